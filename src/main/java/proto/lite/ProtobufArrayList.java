/*
 * Array-backed list in which elements holds the items in slots 0 to size-1, and slots beyond size
 * are spare capacity. Every mutator calls e() first and increments modCount. get, set and remove
 * check the index against size, not against the array length. m(capacity) returns a copy with a
 * larger array holding the same items. EMPTY_LIST is a shared instance with zero length and p set
 * to false.
 */
package proto.lite;

import java.util.Arrays;
import java.util.RandomAccess;

import app.ads.bidding.sl1;
import a0.a_2;

public final class ProtobufArrayList<E> extends c_2<E> implements RandomAccess {
    
    public static final ProtobufArrayList<Object> EMPTY_LIST;
    public E[] elements;
    public int size;
            
    
    /**
     * The caller must pass a size no larger than the array's length; the constructor does not
     * check it.
     */
    public ProtobufArrayList(E[] paramArrayOfE, int paramInt) {
        this.elements = paramArrayOfE;
        this.size = paramInt;
    }  
    @Override
    public void add(int paramInt, E paramE) {
      e();
      // Insertion is allowed at any index from 0 to size inclusive, where size means append.
      if (paramInt < 0 || paramInt > size)
        throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(paramInt)); 
      if (size < elements.length) {
        // With room left, shifts the tail right by one slot. For example, with size 3 and index 1,
        // items 1 and 2 move to slots 2 and 3.
        System.arraycopy(elements, paramInt, elements, paramInt + 1, size - paramInt);
      } else {
        // With the array full, it allocates a larger array sized by sl1.a and copies around a
        // one-slot gap at paramInt.
        Object[] arrayOfObject = new Object[sl1.a(size, 3, 2, 1)];
        System.arraycopy(elements, 0, arrayOfObject, 0, paramInt);
        System.arraycopy(elements, paramInt, arrayOfObject, paramInt + 1, size - paramInt);
        elements = (E[])arrayOfObject;
      } 
      elements[paramInt] = paramE;
      size++;
      modCount++;
    }
    @Override
    public t_2.d_2 m(int paramInt) {
      // The new capacity must be at least size. For example, with size 3, m(2) throws and m(8)
      // gives an array of 8 slots holding the same 3 items.
      if (paramInt < size)
        throw new IllegalArgumentException(); 
      Object[] arrayOfObject = Arrays.copyOf(elements, paramInt);
      return new ProtobufArrayList(arrayOfObject, size);
    }
    @Override
    public boolean add(E paramE) {
      e();
      int i = size;
      E[] arrayOfObject = elements;
      // Grows a full array to length*3/2+1: 4 becomes 7, and 0 becomes 1, so a zero-length array
      // still gets room.
      if (i == arrayOfObject.length)
        elements = Arrays.copyOf(arrayOfObject, i * 3 / 2 + 1); 
      arrayOfObject = elements;
      i = size;
      size = i + 1;
      arrayOfObject[i] = paramE;
      modCount++;
      return true;
    }
    public final void ensureIndexInRange(int paramInt) {
      if (paramInt < 0 || paramInt >= size)
        throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(paramInt)); 
    }
    @Override
    public E get(int paramInt) {
      ensureIndexInRange(paramInt);
      return elements[paramInt];
    }

    public final String makeOutOfBoundsMessage(int paramInt) {
      StringBuilder stringBuilder = a_2.a("Index:", paramInt, ", Size:");
      stringBuilder.append(size);
      return stringBuilder.toString();
    }
    @Override
    public E remove(int paramInt) {
      e();
      ensureIndexInRange(paramInt);
      Object[] arrayOfObject = elements;
      Object object = arrayOfObject[paramInt];
      int i = size;
      // Shifts only when the removed item is not last. For example, with size 5, removing index 1
      // moves the 3 items at slots 2 to 4 down by one.
      if (paramInt < i - 1)
        System.arraycopy(arrayOfObject, paramInt + 1, arrayOfObject, paramInt, i - paramInt - 1); 
      size--;
      modCount++;
      return (E)object;
    }
    @Override
    public E set(int paramInt, E paramE) {
      e();
      ensureIndexInRange(paramInt);
      Object[] arrayOfObject = elements;
      Object object = arrayOfObject[paramInt];
      arrayOfObject[paramInt] = paramE;
      modCount++;
      return (E)object;
    }
    @Override
    public int size() {
      return size;
    }
    static {
      ProtobufArrayList<Object> arrayList = new ProtobufArrayList(new Object[0], 0);
      EMPTY_LIST = arrayList;
      EMPTY_LIST.p = false;
    }
}
