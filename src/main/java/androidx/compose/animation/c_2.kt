/*
 * Three static helpers: a appends to a caller-owned builder and returns its whole text, and c
 * updates a remembered value before applying a block on the composer.
 */
package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder
import kotlin.jvm.internal.ReflectionFactory

object c_2 {
    @JvmStatic
    fun a(ext: ReflectionFactory, value1: Class<*>, sb: StringBuilder): String {
        sb.append(ext.b(value1));
        return sb.toString();
    }

    @JvmStatic
    fun b(pathBuilder: PathBuilder, width: Float, height: Float, x: Float, y: Float) {
        pathBuilder.close();
        // The coordinates are absolute despite their names: width is the x and height the y of the
        // new start point, x is the y-coordinate the vertical line ends at, and y is a relative
        // horizontal offset.
        pathBuilder.moveTo(width, height);
        pathBuilder.verticalLineTo(x);
        pathBuilder.horizontalLineToRelative(y);
    }

    @JvmStatic
    fun c(block: Function2<Any?, Int, Unit>, index: Int, composer: Composer, change: Int) {
        composer.updateRememberedValue(index);
        composer.apply(change, block);
    }
}
