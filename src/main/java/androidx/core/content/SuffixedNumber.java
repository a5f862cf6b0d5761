package androidx.core.content;

/** The app's own outlined helper that its build placed in this package: a number followed by a suffix (1 + "st", position + ""). */
public final class SuffixedNumber {
    private SuffixedNumber() {
    }

    public static String text(int number, String suffix) {
        return number + suffix;
    }
}
