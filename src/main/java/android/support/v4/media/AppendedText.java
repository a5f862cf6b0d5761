package android.support.v4.media;

/** The app's own outlined helper that its build placed in this package: appends two parts to a builder and returns its text. */
public final class AppendedText {
    private AppendedText() {
    }

    public static String of(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
