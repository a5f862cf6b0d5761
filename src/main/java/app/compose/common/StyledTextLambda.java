/*
 * Stores all arguments of one HighlightedTitleKt.HighlightedTitle call, including both TextStyles
 * and the layout ints, so the call can be repeated on the Composer given to invoke.
 */
package app.compose.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.model.Title;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {
    public final Title $state;
    public final Modifier $modifier;
    public final TextStyle $style;
    public final TextStyle $secondaryStyle;
    public final int $align;
    public final int $overflow;
    public final int $maxLines;
    public final boolean $singleLine;
    public final int $$changed;
    /**
     * Passed through untouched, unlike $$changed, which gets bit 0 set and goes through
     * updateChangedFlags.
     */
    public final int $$default;

    public StyledTextLambda(Title state, Modifier modifier, TextStyle style, TextStyle secondaryStyle, int align, int overflow, int maxLines, boolean singleLine, int changed, int defaultFlags) {
        this.$state = state;
        this.$modifier = modifier;
        this.$style = style;
        this.$secondaryStyle = secondaryStyle;
        this.$align = align;
        this.$overflow = overflow;
        this.$maxLines = maxLines;
        this.$singleLine = singleLine;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        // The arguments go in field order: title, modifier, style, secondary style, align,
        // overflow, maxLines and singleLine, then the composer and the two flag words. With a
        // stored $$changed of 4, the forwarded value is derived from 5.
        HighlightedTitleKt.HighlightedTitle(this.$state, this.$modifier, this.$style, this.$secondaryStyle, this.$align, this.$overflow, this.$maxLines, this.$singleLine, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
