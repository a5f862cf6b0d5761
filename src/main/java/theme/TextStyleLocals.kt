/*
 * Serves the style sets to composables through extension properties on MaterialTheme and
 * Typography. appTypography reads LocalAppTypography, which falls back to a fresh AppTypography()
 * when nothing above the reader provides one, and most other MaterialTheme properties here return
 * that value, or the bold, regular and semibold sets, under further names.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/* The style sets under the further names that callers read. */
val LocalAppTypography = compositionLocalOf { AppTypography() }

/**
 * ReadOnlyComposable suits a getter that only reads a local; the read subscribes the caller, so
 * providing a new AppTypography recomposes it.
 */
val MaterialTheme.appTypography: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = LocalAppTypography.current

val MaterialTheme.textStyles: AppTypography
    @Composable
    @ReadOnlyComposable
    get() = appTypography

/** The weight sets side by side, as MaterialTheme.type.bold.label reads them. */
class TypeStyles(@JvmField val bold: BoldFontStyles, @JvmField val regular: RegularFontStyles)

/**
 * Builds a new TypeStyles on each read, wrapping whatever boldStyles and regularStyles return.
 */
val MaterialTheme.type: TypeStyles
    @Composable
    @ReadOnlyComposable
    get() = TypeStyles(boldStyles, regularStyles)

/* Material's body style in the app's bold and regular faces. */
val Typography.bold: TextStyle
    get() = bodyMedium.copy(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold)

/**
 * A plain getter, not composable: it copies bodyMedium of the given Typography, keeping its size
 * and line height; with Material 3's default that size is 14.sp.
 */
val Typography.regular: TextStyle
    get() = bodyMedium.copy(fontFamily = manropeFamily, fontWeight = FontWeight.Normal)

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
