package app.sizing;

import android.graphics.Bitmap;

public final class SizeUtil {
    public static final int ZERO_SIZE = 0;

    /**
     * Bitmaps and byte arrays count in whole KB, rounded down, so anything under 1 KB is 0. Other
     * objects count as 1.
     */
    public static final int getSizeInKb(Object obj) {
        if (obj instanceof Bitmap) {
            return ((Bitmap) obj).getByteCount() / 1024;
        }
        if (obj instanceof byte[]) {
            return ((byte[]) obj).length / 1024;
        }
        // As this is an unknown object lets set count as 1
        return 1;
    }

}
