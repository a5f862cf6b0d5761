package androidx.camera.core;

/** The app's string helper that its build placed in this package: the two strings joined. */
public final class TextJoin {

    private TextJoin() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
