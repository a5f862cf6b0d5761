package androidx.camera.view;

/** The app's own outlined helper that its build placed in this package: the message followed by the tag. */
public final class m {
    private m() {
    }

    public static String a(Object tag, String message) {
        return message + tag;
    }
}
