/*
 * Tests CollectionToArrayKt.collectionToArray with collections whose size() disagrees with their
 * iterator, showing that the result holds exactly the iterated elements whether the reported size
 * is too large or too small.
 */
package collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class CollectionToArrayTest {

    /** Yields its elements but reports a size of its own. */
    private static AbstractCollection<Object> misreporting(int size, Object... elements) {
        return new AbstractCollection<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return List.of(elements).iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Test
    public void arrayHoldsWhatTheIteratorYields() {
        assertArrayEquals(new Object[] {"a", "b"},
                CollectionToArrayKt.collectionToArray(misreporting(10, "a", "b")));
        assertArrayEquals(new Object[] {"a", "b", "c", "d", "e"},
                CollectionToArrayKt.collectionToArray(misreporting(1, "a", "b", "c", "d", "e")));
    }

    @Test
    public void givenArrayReusedOrReplaced() {
        Object[] target = {"x", "x", "x", "x"};
        // The four-slot array has room for the three elements, so it is filled and returned, and
        // the slot after the last element is set to null.
        Object[] result = CollectionToArrayKt.collectionToArray(misreporting(2, "a", "b", "c"), target);
        assertSame(target, result);
        assertArrayEquals(new Object[] {"a", "b", "c", null}, result);

        // A two-slot array is too small for three elements, so a new array comes back.
        target = new String[2];
        result = CollectionToArrayKt.collectionToArray(misreporting(1, "a", "b", "c"), target);
        assertNotSame(target, result);
        assertArrayEquals(new Object[] {"a", "b", "c"}, result);

        // Reported size 9 exceeds both given arrays, yet the results have length one and two: the
        // array is cut to what the iterator yielded.
        result = CollectionToArrayKt.collectionToArray(misreporting(9, "a"), new String[2]);
        assertArrayEquals(new String[] {"a"}, result);
        result = CollectionToArrayKt.collectionToArray(misreporting(9, "a", "b"), new String[1]);
        assertArrayEquals(new String[] {"a", "b"}, result);
    }
}
