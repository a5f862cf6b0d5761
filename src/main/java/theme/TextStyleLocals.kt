package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/* The style sets under the further names that callers read. */
val LocalAppTypography = compositionLocalOf { AppTypography() }

val MaterialTheme.appTypography: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = LocalAppTypography.current

val MaterialTheme.textStyles: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = appTypography

val MaterialTheme.type: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = appTypography

val MaterialTheme.titleStyles: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = appTypography

val MaterialTheme.labelStyles: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = appTypography

val MaterialTheme.bodyStyles: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = appTypography

val MaterialTheme.headingTypography: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = appTypography

val MaterialTheme.bodyTypography: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = appTypography

val MaterialTheme.boldType: BoldFontStyles
    @Composable
    @ReadOnlyComposable
    get() = boldStyles

val MaterialTheme.boldTypography: BoldFontStyles
    @Composable
    @ReadOnlyComposable
    get() = boldStyles

val MaterialTheme.regularType: RegularFontStyles
    @Composable
    @ReadOnlyComposable
    get() = regularStyles

val MaterialTheme.regularTypography: RegularFontStyles
    @Composable
    @ReadOnlyComposable
    get() = regularStyles

val MaterialTheme.semiBoldTypography: SemiBoldFontStyles
    @Composable
    @ReadOnlyComposable
    get() = semiBoldStyles
