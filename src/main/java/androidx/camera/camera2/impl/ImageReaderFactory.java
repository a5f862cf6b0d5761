/*
 * Creates an ImageReader for the given size, format and usage that holds at most one image.
 */
package androidx.camera.camera2.impl;

import android.media.ImageReader;

public final class ImageReaderFactory {
    public static ImageReader newImageReader(int width, int height, int format, long usage) {
        return ImageReader.newInstance(width, height, format, 1, usage);
    }
}
