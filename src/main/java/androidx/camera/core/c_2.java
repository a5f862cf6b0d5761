package androidx.camera.core;

/** The app's string helper that its build placed in this package: the two strings joined. */
public final class c_2 {

    private c_2() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
