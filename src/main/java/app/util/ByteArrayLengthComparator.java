package app.util;

import java.util.Comparator;

// Orders byte arrays by their length, shortest first.
final class ByteArrayLengthComparator implements Comparator<byte[]> {
    ByteArrayLengthComparator() {
    }

    @Override
    public int compare(byte[] obj, byte[] obj2) {
        return compareByLength(obj, obj2);
    }

    public final int compareByLength(byte[] bArr, byte[] bArr2) {
        // Array lengths are never negative, so the difference cannot overflow; a null array
        // throws.
        return bArr.length - bArr2.length;
    }
}
