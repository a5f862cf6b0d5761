/*
 * Starts a typeface builder that reads font data from the given file descriptor; calling build
 * yields the typeface.
 */
package androidx.compose.ui.graphics;

import android.graphics.Typeface;

import java.io.FileDescriptor;

public final class TypefaceBuilderFactory {
    public static Typeface.Builder createTypefaceBuilder(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }
}
