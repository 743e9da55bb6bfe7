/*
 * List whose backing store may hold String, f_2 or byte[] elements. get converts an element to a
 * String only when it is read, and may write that String back so later reads skip the conversion.
 * Every mutator calls e() first. add, addAll, clear, remove and x also increment modCount.
 */
package proto.lite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public class LazyStringArrayList
extends c_2
implements a0_2, RandomAccess {

	static{
		new LazyStringArrayList(10).p = false;
	}
	
	/**
	 * Raw elements of mixed types; s and t expose them without conversion.
	 */
	public final List<Object> list;
	public LazyStringArrayList(int capacity){
		this(new ArrayList<>(capacity));
	}
	public LazyStringArrayList(ArrayList<Object> arrayList){
		this.list = arrayList;
	}
	@Override
	public a0_2 q() {
		return this.p ? new j1_2(this) : this;
	}
	
	@Override
	public Object s(int index) {
		return this.list.get(index);
	}
	@Override
	public List<?> t() {
		return Collections.unmodifiableList(list);
	}
	@Override
	public void x(f_2 byteString) {
		e();
		this.list.add(byteString);
		modCount++;
	}

	@Override
	public boolean addAll(Collection c) {
		return addAll(size(), c);
	}
	@Override
	public boolean addAll(int index, Collection c) {
		e();
		// Copies the other list's raw elements through t(), so f_2 and byte[] entries are not
		// converted on the way in.
		if(c instanceof a0_2)
			c = ((a0_2)c).t();
		boolean ret = list.addAll(index, c);
		modCount++;
		return ret;
	}
	@Override
	public void clear() {
		e();
		list.clear();
		modCount++;
	}
	@Override
	public Object get(int index) {
		Object ret = list.get(index);
		if(ret instanceof String) {
			return (String)ret;
		}else if (ret instanceof f_2){
			f_2 bs = (f_2)ret;
			// An f_2 of size 0 becomes "" without calling n; the String is cached only when bs.i()
			// is true.
			String s = bs.size() == 0 ? "" : bs.n(t_2.a);
			if(bs.i()) {
				list.set(index, s);
			}
			return (String)s;
		}else {
			byte[] bs = (byte[])ret;
			String s = new String(bs, t_2.a);
			// A byte[] is always decoded, but the result replaces it only when this check returns
			// 0.
			if(l1_2.a.b(0, bs, 0, bs.length) == 0) {
				list.set(index, s);
			}
			return s;
		}
	}
	
	@Override
	public Object remove(int index) {
		e();
		Object ret = list.remove(index);
		modCount++;
		// Returns the removed element in String form, whatever type it was stored as.
		return asUtf8String(ret);
	}
	
	@Override
	public Object set(int index, Object element) {
		// Throws ClassCastException for any element that is not a String.
		String s = (String)element;
		e();
		return asUtf8String(list.set(index, s));
	}
	@Override
	public int size() {
		return list.size();
	}
	@Override
	public void add(int index, Object element) {
		String s = (String)element;
		e();
		list.add(index, s);
		modCount++;
	}
	
	/**
	 * Copies the raw elements into a new list with the given capacity; a capacity below size
	 * throws IllegalArgumentException.
	 */
	@Override
	public t_2.d_2 m(int capacity) {
		if(capacity < size()) {
			throw new IllegalArgumentException();
		}
		ArrayList<Object> list = new ArrayList<>(capacity);
		list.addAll(this.list);
		return new LazyStringArrayList(list);
	}
	
	/**
	 * An f_2 of size 0 gives "", and other f_2 values are decoded with n(t_2.a). Anything that is
	 * neither a String nor an f_2 is cast to byte[] and decoded with the charset t_2.a.
	 */
	public static String asUtf8String(Object o){
        if (o instanceof String) {
            return (String) o;
        } else if (o instanceof f_2) {
            return ((f_2) o).size() == 0 ? "" : ((f_2) o).n(t_2.a);
        } else {
            return new String((byte[]) o, t_2.a);
        }
    }
}
