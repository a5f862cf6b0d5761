package androidx.camera.view;

/** The app's own outlined helper that its build placed in this package: the message followed by the tag. */
public final class TagMessage {
    private TagMessage() {
    }

    public static String of(Object tag, String message) {
        return message + tag;
    }
}
