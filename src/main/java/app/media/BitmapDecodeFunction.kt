/*
 * Implements a one-argument function whose branch is picked by mode. Mode 0 decodes a ByteArray
 * over its full length into a Bitmap, and any other value casts the argument to
 * SemanticsPropertyReceiver and passes it to ButtonKt.a.
 */
package app.media

import android.graphics.BitmapFactory
import androidx.compose.material.ButtonKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class BitmapDecodeFunction : (Any?) -> Any? {
    // Selects the branch taken in invoke; always 1 here.
    val mode: Int = 1

    override fun invoke(property: Any?): Any? {
        when (mode) {
            0 -> {
                val bytes = property as ByteArray
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
            else -> return ButtonKt.a(property as SemanticsPropertyReceiver)
        }
    }
}
