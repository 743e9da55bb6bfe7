/*
 * Holds a l0_2 value and its f_2 form, both volatile and filled lazily by double-checked locking
 * on this. getLazyValue fills an empty value from a default, and getLazyBytes derives bytes from
 * the value through k(). equals compares whichever form both sides already have.
 */
package proto.lite;

public class LazyFieldBase {

	public volatile l0_2 value;
	
	public volatile f_2 bytes;
	
	
	static {
		k_2.a();
	}
	
	/**
	 * Only the first call that finds value null stores its default; after that, later defaults are
	 * ignored and the stored value is returned.
	 */
	public l0_2 getLazyValue(l0_2 defaultValue) {
		if(this.value == null)
			synchronized(this) {
				if(this.value == null)
					try{
						if (false) {
							throw (v_2) null;
						}
						this.value = defaultValue;
						this.bytes = f_2.q;
					}catch(v_2 v2) {
						this.value = defaultValue;
						this.bytes = f_2.q;
					}
			}
		return this.value;
	}
	
	/**
	 * Reads bytes without the lock first, then checks again under the lock in case another thread
	 * filled it in between. A null value yields f_2.q.
	 */
	public f_2 getLazyBytes() {
		if(this.bytes != null) 
			return this.bytes;
		synchronized(this) {
			if(this.bytes != null)
				return this.bytes;
			if(this.value == null)
				this.bytes = f_2.q;
			else
				this.bytes = this.value.k();
			return this.bytes;
		}
	}
	
	
    @Override
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(!(o instanceof LazyFieldBase))
			return false;
		LazyFieldBase field = (LazyFieldBase)o;
		m0_2 valueA = this.value;
		m0_2 valueB = field.value;
		// If only one side has a value, the other side is first filled from that value's c() and
		// the two values are then compared.
		if(valueA == null && valueB == null)
			return this.getLazyBytes().equals(field.getLazyBytes());
		else if(valueA != null && valueB != null)
			return valueA.equals(valueB);
		else if(valueA != null)
			return valueA.equals(field.getLazyValue((l0_2)valueA.c()));
		else
			return this.getLazyValue((l0_2)valueB.c()).equals(valueB);
	}
	@Override
	public int hashCode() {
		// Constant, so fields that are equal always share a hash code.
		return 1;
	}
}
