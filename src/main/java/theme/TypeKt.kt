/*
 * Defines font families from bundled font resources, several Typography sets built on them, and
 * composition locals that supply font-style holder objects. The MaterialTheme extension properties
 * read those locals during composition, so a provider higher in the tree can swap the styles.
 * Without a provider, each local's default factory builds a fresh holder.
 */
@file:JvmName("TypeKt")

package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zalvilix.purplle.R

private val aqleemaBoldFamily: FontFamily = FontFamily(Font(R.font.aqleema_bold, FontWeight.Bold))
private val aqleemaRegularFamily: FontFamily = FontFamily(Font(R.font.aqleema_regular, FontWeight.Normal))

/**
 * Four weights map to separate font files, so a TextStyle's fontWeight picks the matching file.
 */
val manropeFamily: FontFamily = FontFamily(
    Font(R.font.manrope_regular, FontWeight.Normal),
    Font(R.font.manrope_medium, FontWeight.Medium),
    Font(R.font.manrope_semibold, FontWeight.SemiBold),
    Font(R.font.manrope_bold, FontWeight.Bold)
)

val abrilDisplayFamily: FontFamily = FontFamily(
    Font(R.font.abril_display_bold, FontWeight.Bold)
)
/**
 * family2 registers the regular manrope file under FontWeight.Bold, so subtitleTypography's bold
 * request resolves to that regular file.
 */
private val family2 = FontFamily(
    Font(R.font.manrope_regular, FontWeight.Bold)
)

val manropeBoldFamily: FontFamily = FontFamily(
    Font(R.font.manrope_bold, FontWeight.Bold)
)

/**
 * family3 holds only the regular manrope file at normal weight and backs captionTypography.
 */
private val family3 = FontFamily(
    Font(R.font.manrope_regular, FontWeight.Normal)
)

val manropeMediumFamily: FontFamily = FontFamily(
    Font(R.font.manrope_medium, FontWeight.Medium)
)

@JvmField
val iconFontFamily: FontFamily = FontFamily(
    Font(R.font.purplle_icon)
)

/**
 * Each of these Typography values sets only bodyMedium, so every other slot keeps the Material
 * defaults.
 */
val headlineTypography = Typography(
    bodyMedium = TextStyle(
        color = headlineTextColor,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Serif
    )
)

val titleTypography = Typography(
    bodyMedium = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = manropeBoldFamily
    )
)

val subtitleTypography = Typography(
    bodyMedium = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = family2
    )
)

val captionTypography = Typography(
    bodyMedium = TextStyle(
        fontSize = 8.sp,
        letterSpacing = 0.01.sp,
        fontFamily = family3
    )
)

val poppinsBoldFamily = FontFamily(
    Font(R.font.poppins_bold, FontWeight.Bold)
)

/**
 * compositionLocalOf tracks reads, so providing a new value recomposes only the composables that
 * read it; each default lambda runs when a local is read with no provider above it.
 */
val LocalRegularStyles = compositionLocalOf { RegularFontStyles() }
val LocalMediumStyles = compositionLocalOf { MediumFontStyles() }
val LocalSemiBoldStyles = compositionLocalOf { SemiBoldFontStyles() }
val LocalBoldStyles = compositionLocalOf { BoldFontStyles() }
val LocalTypeStyles = compositionLocalOf { AbrilDisplayBold() }
val LocalPopBoldStyles = compositionLocalOf { PoppinsBold() }

val MaterialTheme.boldStyles: BoldFontStyles
    @Composable
    @ReadOnlyComposable
    get() = LocalBoldStyles.current

val MaterialTheme.mediumStyles: MediumFontStyles
    @Composable
    @ReadOnlyComposable
    get() = LocalMediumStyles.current

val MaterialTheme.popBoldStyles: PoppinsBold
    @Composable
    @ReadOnlyComposable
    get() = LocalPopBoldStyles.current

val MaterialTheme.regularStyles: RegularFontStyles
    @Composable
    @ReadOnlyComposable
    get() = LocalRegularStyles.current

val MaterialTheme.semiBoldStyles: SemiBoldFontStyles
    @Composable
    @ReadOnlyComposable
    get() = LocalSemiBoldStyles.current

/* The same styles under the names that callers read (the Java callers reach these getters as TypeKt.getBold ...). */
val MaterialTheme.bold: BoldFontStyles
    @Composable
    @ReadOnlyComposable
    get() = boldStyles

val MaterialTheme.regular: RegularFontStyles
    @Composable
    @ReadOnlyComposable
    get() = regularStyles

val MaterialTheme.medium: MediumFontStyles
    @Composable
    @ReadOnlyComposable
    get() = mediumStyles

val MaterialTheme.semiBold: SemiBoldFontStyles
    @Composable
    @ReadOnlyComposable
    get() = semiBoldStyles
