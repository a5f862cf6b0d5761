/*
 * Two unrelated helpers: one returns the ordinal of ColorSpace.Named.BT2020, and the other passes
 * its arguments through to Files.copy.
 */
package androidx.compose.material3.internal;

import android.graphics.ColorSpace;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ColorSpaceFileCopyKt {
    public static final int getBt2020Ordinal() {
        return ColorSpace.Named.BT2020.ordinal();
    }

    /**
     * If the options omit REPLACE_EXISTING, copying onto an existing target throws
     * FileAlreadyExistsException.
     */
    public static final void copyPath(Path path, Path path2, CopyOption[] copyOptionArr) throws IOException {
        Files.copy(path, path2, copyOptionArr);
    }
}
