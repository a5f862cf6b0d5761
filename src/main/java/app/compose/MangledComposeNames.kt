// Java code of the app calls these Compose library functions by their JVM names, which the Kotlin compiler mangles
// with a '-' (inline-class parameters) that Java can't write. Each object carries the name its Java callers use
// (@JvmName) and calls the library function; the Java files import these objects instead of the library facades.
package app.compose

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.foundation.layout.padding as libraryPadding
import androidx.compose.foundation.layout.size as librarySize
import androidx.compose.foundation.layout.width as libraryWidth
import androidx.compose.ui.semantics.Role as LibraryRole

object TextKt {
    @JvmStatic
    @JvmName("Text_Nvy7gAk")
    @Composable
    fun text(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        autoSize: TextAutoSize? = null,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontStyle: FontStyle? = null,
        fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        style: TextStyle = LocalTextStyle.current,
    ) = Text(
        text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
    )
}

/**
 * Both overloads carry the same JVM name. They stay distinct on the JVM because their first
 * parameters differ: ImageVector here, Painter below.
 */
object IconKt {
    @JvmStatic
    @JvmName("Icon_ww6aTOc")
    @Composable
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
        Icon(imageVector, contentDescription, modifier, tint)

    /**
     * Same as the vector overload, but draws a Painter; tint defaults to the ambient content color
     * for both.
     */
    @JvmStatic
    @JvmName("Icon_ww6aTOc")
    @Composable
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
        Icon(painter, contentDescription, modifier, tint)
}

/**
 * Thickness and color default to DividerDefaults, so a Kotlin caller that omits them gets the
 * library's standard divider.
 */
object DividerKt {
    @JvmStatic
    @JvmName("HorizontalDivider_9IZ8Weo")
    @Composable
    fun horizontalDivider(modifier: Modifier = Modifier, thickness: Dp = DividerDefaults.Thickness, color: Color = DividerDefaults.color) =
        HorizontalDivider(modifier, thickness, color)
}

/**
 * Java has no extension calls, so the receiver Modifier comes in as the first argument. Each
 * function returns that modifier with one more element chained on.
 */
object SizeKt {
    /**
     * Sets width and height to the same Dp, so size 24 gives a 24 by 24 box.
     */
    @JvmStatic
    @JvmName("size_3ABfNKs")
    fun size(modifier: Modifier, size: Dp): Modifier = modifier.librarySize(size)

    /**
     * Fixes only the width; the height is still decided by the content and the incoming
     * constraints.
     */
    @JvmStatic
    @JvmName("width_3ABfNKs")
    fun width(modifier: Modifier, width: Dp): Modifier = modifier.libraryWidth(width)
}

/**
 * One Dp for all four sides: padding 8 insets each edge by 8.
 */
object PaddingKt {
    @JvmStatic
    @JvmName("padding_3ABfNKs")
    fun padding(modifier: Modifier, all: Dp): Modifier = modifier.libraryPadding(all)

    /**
     * Start and end, not left and right, so the insets swap sides in a right-to-left layout.
     */
    @JvmStatic
    @JvmName("padding_qDBjuR0")
    fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier =
        modifier.libraryPadding(start, top, end, bottom)
}

/**
 * Java can't use Kotlin's property assignment on a SemanticsPropertyReceiver, so these setters do
 * that assignment for it.
 */
object SemanticsPropertiesKt {
    @JvmStatic
    fun setContentDescription(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }

    /**
     * Role is an inline class, which is why this setter carries a JVM name Java can call.
     */
    @JvmStatic
    @JvmName("setRole_kuIjeqM")
    fun setRole(receiver: SemanticsPropertyReceiver, value: LibraryRole) {
        receiver.role = value
    }
}

/**
 * The private constructor means no instance is ever made; the class only holds a companion.
 */
class Role private constructor() {
    companion object {
        val image: LibraryRole
            @JvmName("getImage_o7Vup1c") get() = LibraryRole.Image
    }
}
