package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The size scale; the default is used wherever no provider supplies one above the reader. */
val LocalSizes = compositionLocalOf { Sizes() }

val MaterialTheme.size: Sizes
    @Composable
    @ReadOnlyComposable
    get() = LocalSizes.current

/* The same scale under the other names that callers read. */
val MaterialTheme.dimens: Sizes
    @Composable
    @ReadOnlyComposable
    get() = size

val MaterialTheme.dimensions: Sizes
    @Composable
    @ReadOnlyComposable
    get() = size

val MaterialTheme.dimension: Sizes
    @Composable
    @ReadOnlyComposable
    get() = size

val MaterialTheme.sizes: Sizes
    @Composable
    @ReadOnlyComposable
    get() = size

val MaterialTheme.poSpacing: Sizes
    @Composable
    @ReadOnlyComposable
    get() = size

/** The text size scale, read as TextSizeLocal.current. */
class TextSizes {
    val large: TextUnit = 18.sp
}

val TextSizeLocal = compositionLocalOf { TextSizes() }
