/*
 * Copies a collection's elements into an array by walking its iterator rather than trusting size
 * alone. Both functions start from the reported size. They grow the array by about half when the
 * iterator yields more elements, and trim or null-terminate it when the iterator yields fewer.
 */
package collections

private val EMPTY = arrayOfNulls<Any?>(0)

fun Collection<*>.collectionToArray(): Array<Any?> {
    val size = this.size
    if (size == 0) return EMPTY
    val iterator = iterator()
    if (!iterator.hasNext()) return EMPTY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // Grows the array by roughly 1.5x, for example i = 10 gives 31 ushr 1 = 15; if that is
            // not larger than i, the size is capped at Int.MAX_VALUE - 2.
            val newSize = (i * 3 + 1 ushr 1).takeIf { it > i } ?: run {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            return result.copyOf(i)
        }
    }
}

fun Collection<*>.collectionToArray(otherArray: Array<Any?>): Array<Any?> {
    val size = this.size
    if (size == 0) {
        if (otherArray.size > 0) {
            otherArray[0] = null
        }
    } else {
        val iterator = iterator()
        if (iterator.hasNext()) {
            // Reuses otherArray when it can hold size elements, otherwise allocates a new array
            // with the same runtime component type.
            @Suppress("UNCHECKED_CAST")
            var result = if (size <= otherArray.size) otherArray
                else (java.lang.reflect.Array.newInstance(otherArray.javaClass.componentType, size) as Array<Any?>)
            var i = 0
            while (true) {
                result[i++] = iterator.next()
                if (i >= result.size) {
                    if (!iterator.hasNext()) return result
                    val newSize = (i * 3 + 1 ushr 1).takeIf { it > i } ?: run {
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // When the caller's array was filled with room to spare, the slot after the
                    // last element is set to null to mark the end.
                    if (result === otherArray) {
                        otherArray[i] = null
                    } else {
                        result = result.copyOf(i)
                    }
                    return result
                }
            }
        }
        if (otherArray.size > 0) {
            otherArray[0] = null
        }
    }
    return otherArray
}
