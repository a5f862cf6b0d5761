/*
 * Each public getter resolves one font resource through the private font helper. Many role names
 * share one resource: eight roles give the bold cut, three the medium, seventeen the regular, and
 * one role each the semi-bold cut and the icon font. Pointing a role at another cut means changing
 * only its resource id. getTitleSpan wraps the title typeface in a span, so title text styled that
 * way always matches getTitleTypeface.
 */
package app.core2;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;

/**
 * The app's text typefaces, read from res/font: the bold, semi-bold, medium and regular cuts of the
 * text font and the icon font. Each role the screens name maps to one of them.
 */
public final class FontUtils {

    /**
     * Only static getters, so the class is never instantiated.
     */
    private FontUtils() {
    }

    /**
     * Every getter below ends here, so each call resolves the font from the given context's
     * resources.
     */
    private static Typeface font(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    // manrope_bold

    public static Typeface getTypeface(Context context) {
        // The plain getTypeface name gives the bold cut, not the regular one.
        return font(context, R.font.manrope_bold);
    }

    public static Typeface getBoldTypeface(Context context) {
        return font(context, R.font.manrope_bold);
    }

    public static Typeface boldTypeface(Context context) {
        return font(context, R.font.manrope_bold);
    }

    public static Typeface getHeadingTypeface(Context context) {
        return font(context, R.font.manrope_bold);
    }

    public static Typeface getTitleTypeface(Context context) {
        return font(context, R.font.manrope_bold);
    }

    public static Typeface getHighlightTypeface(Context context) {
        return font(context, R.font.manrope_bold);
    }

    public static Typeface getSelectedSizeTypeface(Context context) {
        return font(context, R.font.manrope_bold);
    }

    public static Typeface getAmountTypeface(Context context) {
        return font(context, R.font.manrope_bold);
    }

    // manrope_semibold

    public static Typeface getSemiBoldTypeface(Context context) {
        // The only role that gives the semi-bold cut.
        return font(context, R.font.manrope_semibold);
    }

    // manrope_medium

    public static Typeface getMediumTypeface(Context context) {
        // Medium is shared by the medium, label and primary roles.
        return font(context, R.font.manrope_medium);
    }

    public static Typeface getLabelTypeface(Context context) {
        return font(context, R.font.manrope_medium);
    }

    public static Typeface getPrimaryTypeface(Context context) {
        return font(context, R.font.manrope_medium);
    }

    // manrope_regular

    public static Typeface getFont(Context context) {
        // Despite its name, getFont takes no font id; it always returns the regular cut.
        return font(context, R.font.manrope_regular);
    }

    public static Typeface getRegularTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface regularTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface defaultTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface getDefaultTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface getBodyTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface getTextTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface getSecondaryTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface getHintTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface getFreeTextTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface getTipTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface getTooltipTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface getOriginalPriceTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface getAppTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    /**
     * The light role gives the regular cut; no lighter cut is read here.
     */
    public static Typeface getLightTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    public static Typeface loadTypeface(Context context) {
        return font(context, R.font.manrope_regular);
    }

    // purplle_icon

    public static Typeface getIconTypeface(Context context) {
        // The icon font's glyphs stand for icons, not letters, so it only suits text written for
        // it.
        return font(context, R.font.purplle_icon);
    }

    /** A span that sets a screen title in the title typeface. */
    public static PurplleTypefaceSpan getTitleSpan(Context context) {
        // Built from getTitleTypeface, so changing that role's resource changes this span too.
        return new PurplleTypefaceSpan(getTitleTypeface(context));
    }
}
