/*
 * Declares seven operations on values of type T, each receiving the instances as parameters;
 * writeTo may throw h_2.c_2.
 */
package proto.lite;

public interface Schema<T> {

    void mergeFrom(T paramT1, T paramT2);
    void makeImmutable(T paramT);
    void writeTo(T paramT, p1_2 paramp1_2) throws h_2.c_2;
  boolean isInitialized(T paramT);
  boolean equalsMessage(T paramT1, T paramT2);
  int hashCodeOf(T paramT);
  int getSerializedSize(T paramT);
}
