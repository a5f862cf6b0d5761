package android.support.v4.media;

/** The app's own outlined helper that its build placed in this package: a label prefix followed by a number ("Qty " + n). */
public final class d_2 {
    private d_2() {
    }

    public static String a(int number, String prefix) {
        return prefix + number;
    }
}
