package androidx.media3.extractor.mkv;

import java.util.HashMap;

/** The app's own outlined helper that its build placed in this package: puts two layout tags with their ids. */
public final class LayoutKeyPair {
    private LayoutKeyPair() {
    }

    public static void put(int firstLayout, HashMap<String, Integer> keys, String firstTag, int secondLayout, String secondTag) {
        keys.put(firstTag, firstLayout);
        keys.put(secondTag, secondLayout);
    }
}
