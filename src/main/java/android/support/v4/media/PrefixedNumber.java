package android.support.v4.media;

/** The app's own outlined helper that its build placed in this package: a label prefix followed by a number ("Qty " + n). */
public final class PrefixedNumber {
    private PrefixedNumber() {
    }

    public static String text(int number, String prefix) {
        return prefix + number;
    }
}
