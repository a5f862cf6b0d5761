/*
 * Defines the app's text style sets as plain classes, each grouping TextStyle values by weight and
 * font family, with sizes drawn from a small scale of 10, 12, 14, 16, 18 and 20 sp. Every property
 * is a val built once when its set is constructed. The theme accessors in this package hand these
 * sets to composables, and @JvmField lets Java code read each style as a plain field. Many members
 * repeat the same family, weight and size under different names, but each has its own TextStyle,
 * so editing one name leaves the others as they are.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/* The app's text styles by weight; each member is one a caller reads. */

class BoldFontStyles {
    @JvmField val a: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    /**
     * 12.sp scales with density and the user's font scale: at density 3.0 and font scale 1.0 it
     * draws 36 px, while the 14.sp members draw 42 px.
     */
    @JvmField val actionLabel: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 12.sp)
    /**
     * Same family, weight and size as a; TextStyle compares by value, so a == b is true even
     * though they are two objects.
     */
    @JvmField val b: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val bankNameStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val base: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val body: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val body1: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val bodyStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val boldStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val button: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val buttonLabel: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 12.sp)
    @JvmField val buttonStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val buttonText: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    /**
     * 10.sp is the bottom of the bold scale; caption, captionStyle and tag are the only bold
     * members at that size.
     */
    @JvmField val caption: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 10.sp)
    @JvmField val captionStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 10.sp)
    @JvmField val d: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val discountStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val e: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val emphasis: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val f: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val fieldText: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val freeStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val g: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    /**
     * headerLabelStyle, label, labelStyle, actionLabel and buttonLabel make up the bold set's
     * 12.sp tier.
     */
    @JvmField val headerLabelStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 12.sp)
    /**
     * heading is one of only two 18.sp styles in this file, the other being
     * MediumFontStyles.heading.
     */
    @JvmField val heading: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 18.sp)
    /**
     * 20.sp is the largest size in the bold set; only AbrilDisplayBold.style shares it elsewhere
     * in the file.
     */
    @JvmField val headline: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 20.sp)
    @JvmField val itemText: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val label: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 12.sp)
    @JvmField val labelStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 12.sp)
    @JvmField val link: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val medium: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val pageIndexStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val pinCodeTextStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val priceStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val secondary: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val style: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    /**
     * subtitle, title, titleStyle and titleTypography all come out as 16.sp bold here, so in this
     * set a subtitle and a title look the same.
     */
    @JvmField val subtitle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    @JvmField val tag: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 10.sp)
    @JvmField val textStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val title: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    @JvmField val titleStyle: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    @JvmField val titleTypography: TextStyle = TextStyle(fontFamily = manropeBoldFamily, fontWeight = FontWeight.Bold, fontSize = 16.sp)
}

/**
 * RegularFontStyles mirrors the bold set on manropeFamily with FontWeight.Normal, but the names
 * overlap only in part: moving a caller from bold to regular compiles where both define the name,
 * such as label, and fails for names like headline.
 */
class RegularFontStyles {
    @JvmField val b: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val body: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val bodyStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val bulletText: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val c: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    /**
     * caption and captionStyle at 10.sp are this set's smallest styles.
     */
    @JvmField val caption: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 10.sp)
    @JvmField val captionStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 10.sp)
    @JvmField val d: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val e: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val email: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val f: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    /**
     * hint, label, labelStyle and small make up the regular 12.sp tier.
     */
    @JvmField val hint: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 12.sp)
    @JvmField val itemText: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val label: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 12.sp)
    @JvmField val labelStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 12.sp)
    @JvmField val medium: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val pageCountStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val priceStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val ratingCountStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val regularStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val small: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 12.sp)
    @JvmField val statusMessageStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val style: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    /**
     * subtitle, subtitleStyle, title and titleStyle are the regular set's 16.sp members; nothing
     * in this set goes above 16.sp.
     */
    @JvmField val subtitle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp)
    @JvmField val subtitleStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp)
    @JvmField val taxStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val textStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val title: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp)
    @JvmField val titleStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp)
    /**
     * value ends the set at the common 14.sp; the regular set has no 18.sp or 20.sp member, so a
     * style at those sizes has to come from another set.
     */
    @JvmField val value: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
}

/**
 * MediumFontStyles uses manropeMediumFamily with FontWeight.Medium and holds 14 members, from
 * 10.sp for caption up to 18.sp for heading.
 */
class MediumFontStyles {
    @JvmField val b: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp)
    @JvmField val body: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp)
    /**
     * caption is the medium set's only 10.sp style.
     */
    @JvmField val caption: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 10.sp)
    @JvmField val d: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp)
    @JvmField val detailStyle: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp)
    /**
     * heading at 18.sp is the medium set's largest size, matching BoldFontStyles.heading in size
     * but not in family or weight.
     */
    @JvmField val heading: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 18.sp)
    @JvmField val label: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 12.sp)
    @JvmField val labelStyle: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 12.sp)
    @JvmField val recentStyle: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp)
    /**
     * sectionTitle, subtitle, title and titleStyle give the medium set four names for one 16.sp
     * look.
     */
    @JvmField val sectionTitle: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 16.sp)
    @JvmField val subtitle: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 16.sp)
    @JvmField val textStyle: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp)
    @JvmField val title: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 16.sp)
    @JvmField val titleStyle: TextStyle = TextStyle(fontFamily = manropeMediumFamily, fontWeight = FontWeight.Medium, fontSize = 16.sp)
}

/**
 * Unlike the bold and medium sets, SemiBoldFontStyles takes manropeFamily, the regular set's
 * family, so its weight is set only by FontWeight.SemiBold rather than by a separate family.
 */
class SemiBoldFontStyles {
    @JvmField val b: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val body: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val button: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val buttonStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val d: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val defaultStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val e: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val errorStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val f: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    /**
     * label and labelStyle are the only 12.sp semibold styles, and this set has no 10.sp member.
     */
    @JvmField val label: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
    @JvmField val labelStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
    /**
     * large and title are both 16.sp, the top of the semibold scale.
     */
    @JvmField val large: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
    @JvmField val primary: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val statusStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val textStyle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val title: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
}

/**
 * PoppinsBold holds two 14.sp bold styles on poppinsBoldFamily, the only Poppins-named family in
 * this file.
 */
class PoppinsBold {
    /**
     * base and strong compare equal by value, so either name renders the same text.
     */
    @JvmField val base: TextStyle = TextStyle(fontFamily = poppinsBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    @JvmField val strong: TextStyle = TextStyle(fontFamily = poppinsBoldFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
}

/**
 * AppTypography mixes weights on the one family manropeFamily: bold is its only Bold member,
 * buttonLabel, emphasized, label and semiBold are SemiBold, and the rest are Normal.
 * LocalAppTypography constructs one of these as its default.
 */
class AppTypography {
    /**
     * body, medium and regular have the same family, weight and size as RegularFontStyles.body, so
     * they compare equal to it by value.
     */
    @JvmField val body: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val bodySmall: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 12.sp)
    /**
     * bold pairs manropeFamily with FontWeight.Bold, whereas BoldFontStyles uses
     * manropeBoldFamily, so the two 14.sp bold styles differ by value.
     */
    @JvmField val bold: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Bold, fontSize = 14.sp)
    /**
     * buttonLabel is 12.sp SemiBold here but 12.sp Bold in BoldFontStyles; the same name does not
     * mean the same style across sets.
     */
    @JvmField val buttonLabel: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
    /**
     * caption at 10.sp is this set's only style below 12.sp.
     */
    @JvmField val caption: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 10.sp)
    @JvmField val emphasized: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val label: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 12.sp)
    /**
     * large, subtitle and title are all 16.sp Normal, the largest size in AppTypography.
     */
    @JvmField val large: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp)
    @JvmField val medium: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val regular: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp)
    @JvmField val semiBold: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
    @JvmField val small: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 12.sp)
    @JvmField val subtitle: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp)
    @JvmField val title: TextStyle = TextStyle(fontFamily = manropeFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp)
}

/** The display face, read through LocalTypeStyles. */
class AbrilDisplayBold {
    /**
     * A single 20.sp bold style on abrilDisplayFamily; together with BoldFontStyles.headline it is
     * one of the two 20.sp styles in the file.
     */
    @JvmField val style: TextStyle = TextStyle(fontFamily = abrilDisplayFamily, fontWeight = FontWeight.Bold, fontSize = 20.sp)
}
