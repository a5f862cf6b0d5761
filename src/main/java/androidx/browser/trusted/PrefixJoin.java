package androidx.browser.trusted;

/** The app's own outlined helper that its build placed in this package: joins two strings (a path prefix and its rest). */
public final class PrefixJoin {
    private PrefixJoin() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
