/*
 * Exposes the value held in LazyFieldBase through getValue2, which calls getLazyValue(null), and
 * forwards equals, hashCode and toString to that value, so those calls need a value to be present.
 * LazyEntry and LazyIterator wrap map entries, so iterating a map whose values are LazyField
 * yields the held values rather than the fields.
 */
package proto.lite;

import java.util.Iterator;
import java.util.Map;

public class LazyField
  extends LazyFieldBase {

  public l0_2 getValue2(){
		return getLazyValue(null);
	}
	@Override
	public boolean equals(Object o) {
		return getValue2().equals(o);
	}
	@Override
	public int hashCode() {
		return getValue2().hashCode();
	}
	@Override
	public String toString() {
		return getValue2().toString();
	}
	
	
	public static class LazyEntry<K> implements Map.Entry<K, Object> {

		public Map.Entry<K, LazyField> entry;
		
		public LazyEntry(Map.Entry entry) {
			this.entry = entry;
		}

		public K getKey() {
			return entry.getKey();
		}
		public Object getValue() {
			LazyField value = entry.getValue();
			// A null field gives null; otherwise the field's current value is returned.
			return value == null ? null : value.getValue2();
		}
		
		/**
		 * Accepts only l0_2 values. It swaps in the new value and clears bytes, so getLazyBytes
		 * rebuilds bytes from the new value. It returns the previous value, which may be null.
		 */
		public Object setValue(Object value) {
			if(!(value instanceof l0_2))
				throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
			LazyField field = entry.getValue();
			l0_2 origin = field.value;
			field.bytes = null;
			field.value = (l0_2)value;
			return origin;
		}
	}

	public static class LazyIterator<K> implements Iterator {

		public Iterator<Map.Entry<K, Object>> iterator;
		
		public LazyIterator(Iterator<Map.Entry<K, Object>> iterator) {
			this.iterator = iterator;
		}

		@Override
		public boolean hasNext() {
			return this.iterator.hasNext();
		}
		@Override
		public void remove() {
			this.iterator.remove();
		}
		
		/**
		 * Wraps an entry only when its value is a LazyField, creating a new LazyEntry on each
		 * call; every other entry is returned unchanged.
		 */
		@Override
		public Object next() {
			Map.Entry<K, Object> entry = this.iterator.next();
			if(entry.getValue() instanceof LazyField)
				return new LazyEntry<>(entry);
			return entry;
		}
	}
}
