package androidx.browser.browseractions;

/**
 * The app's string helper that its build placed in this package: a builder holding the text
 * followed by the separator, for the caller to append to.
 */
public final class SeparatedBuilder {

    private SeparatedBuilder() {
    }

    public static StringBuilder start(CharSequence text, String separator) {
        return new StringBuilder(text).append(separator);
    }
}
