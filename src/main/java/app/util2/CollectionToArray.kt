/*
 * Copies a collection into an Object array, sizing it from collection.size but trusting the
 * iterator. If extra elements appear, the array grows by about half; if fewer appear, it is
 * trimmed. toArray returns a fresh array, or the shared EMPTY_ARRAY when empty. toArrayTyped
 * reuses the caller's array when it is big enough and writes null after the last element when room
 * remains.
 */
package app.util2

object CollectionToArray {

  @JvmStatic
  fun toArray(collection: Collection<*>): Array<Any> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY

    val it: Iterator<*> = collection.iterator() as Iterator<*>
    if (!it.hasNext()) return EMPTY_ARRAY

    var i = 0
    var r = arrayOfNulls<Any?>(size) as Array<Any?>
    while (true) {
      r[i++] = it.next()
      if (i >= r.size) {
        if (!it.hasNext()) @Suppress("UNCHECKED_CAST") return r as Array<Any>
        val oldLength = r.size
        // Growth example: a length of 4 gives 13 ushr 1 = 6. If the multiplication overflows so
        // the new length is not larger, the length jumps to Int.MAX_VALUE - 2, and an array
        // already at that size throws OutOfMemoryError.
        var newLength = (oldLength * 3 + 1) ushr 1
        if (newLength <= oldLength) {
          if (oldLength < Int.MAX_VALUE - 2) newLength = Int.MAX_VALUE - 2
          else throw OutOfMemoryError()
        }
        r = java.util.Arrays.copyOf(r, newLength)
      } else {
        if (!it.hasNext()) r = java.util.Arrays.copyOf(r, i) else continue
        @Suppress("UNCHECKED_CAST") return r as Array<Any>
      }
    }
  }

  @JvmStatic
  fun toArrayTyped(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
      if (array.size > 0) array[0] = null
      return array
    }

    val it: Iterator<*> = collection.iterator() as Iterator<*>
    if (!it.hasNext()) {
      if (array.size > 0) array[0] = null
      return array
    }

    var i = 0
    var r = array
    // The replacement array uses the caller's component type, so the result keeps that runtime
    // type.
    if (size > r.size) {
      @Suppress("UNCHECKED_CAST")
      r = java.lang.reflect.Array
          .newInstance(r.javaClass.componentType, size) as Array<Any?>
    }
    while (true) {
      r[i++] = it.next()
      if (i >= r.size) {
        if (!it.hasNext()) return r
        val oldLength = r.size
        var newLength = (oldLength * 3 + 1) ushr 1
        if (newLength <= oldLength) {
          if (oldLength < Int.MAX_VALUE - 2) newLength = Int.MAX_VALUE - 2
          else throw OutOfMemoryError()
        }
        r = java.util.Arrays.copyOf(r, newLength)
      } else {
        if (!it.hasNext()) {
          // The caller's own array gets a null marker after the last element instead of being
          // trimmed; a replaced or grown array is trimmed to exactly i elements.
          if (r !== array) r = java.util.Arrays
            .copyOf(r, i) else array[i] = null
          return r
        }
      }
    }
  }

  /**
   * One zero-length instance is shared, so every empty input returns the same object.
   */
  @JvmField
  val EMPTY_ARRAY: Array<Any> = arrayOf()
}
