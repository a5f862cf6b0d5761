package androidx.compose.foundation;

/** The app's own outlined helper that its build placed in this package: joins the parts of a label into one string. */
public final class PartsJoin {
    private PartsJoin() {
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
