/*
 * Holds a default instance, an info string and an object array, and decodes an int flags from the
 * leading chars of info. a() and b() each read one bit of flags, and c() returns the default
 * instance.
 */
package proto.lite;

public final class RawMessageInfo implements j0_2 {
  public final l0_2 defaultInstance;
  
  public final int flags;
  
  public final String info;
  
  public final Object[] objects;
  
  public RawMessageInfo(l0_2 paraml0_2, String paramString, Object[] paramArrayOfObject) {
    this.defaultInstance = paraml0_2;
    this.info = paramString;
    this.objects = paramArrayOfObject;
    // info must be non-empty, or charAt(0) throws StringIndexOutOfBoundsException.
    char c = paramString.charAt(0);
    // A first char below 0xD800 is the whole value; for example, 'A' gives flags 65.
    if (c < '\uD800') {
      this.flags = c;
    } else {
      // flags are spread over several chars, 13 bits each
      int i = c & 0x1FFF;
      int j = 13;
      int index = 1;
      while (true) {
        int k = index + 1;
        c = paramString.charAt(index);
        if (c >= '\uD800') {
          i |= (c & 0x1FFF) << j;
          j += 13;
          index = k;
          continue;
        } 
        // The first char below 0xD800 ends the run and supplies the top bits. For example, info
        // starting 0xD801, 0x0002 gives 1 | 2 << 13 = 16385.
        this.flags = i | c << j;
        return;
      } 
    } 
  }
  
  @Override
  public int a() {
    // Returns 1 when bit 0 of flags is set and 2 otherwise. For example, flags 16385 gives 1,
    // while b() is false because bit 1 is clear.
    return ((this.flags & 0x1) == 1) ? 1 : 2;
  }
  
  @Override
  public l0_2 c() {
    return this.defaultInstance;
  }
  
  @Override
  public boolean b() {
    return ((this.flags & 0x2) == 2);
  }
}
