/*
 * Orders byte arrays by length only, ignoring their contents.
 */
package app.util;

import java.util.Comparator;

// Orders byte arrays by their length, shortest first.
final class ByteArrayLengthComparator implements Comparator<byte[]> {
    ByteArrayLengthComparator() {
    }

    @Override
    public int compare(byte[] first, byte[] second) {
        return compareByLength(first, second);
    }

    public final int compareByLength(byte[] first, byte[] second) {
        // Lengths are never negative, so this difference cannot overflow; lengths 3 and 5 give -2,
        // and equal lengths give 0.
        return first.length - second.length;
    }
}
