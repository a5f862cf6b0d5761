package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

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
