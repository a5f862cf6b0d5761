/*
 * Sealed tags whose type parameter fixes the result type: Bitmap, ByteArray or File. Each tag
 * keeps one shared instance that Java reads as a static field.
 */
package app.media

import android.graphics.Bitmap
import java.io.File

sealed class DecodeTarget<A: Any> {
    class BitmapTarget : DecodeTarget<Bitmap>() {
        companion object {
            @JvmField
            val instance = BitmapTarget()
        }
    }

    class ByteArrayTarget : DecodeTarget<ByteArray>() {
        companion object {
            @JvmField
            val instance = ByteArrayTarget()
        }
    }

    class FileTarget : DecodeTarget<File>() {
        companion object {
            @JvmField
            val instance = FileTarget()
        }
    }
}
