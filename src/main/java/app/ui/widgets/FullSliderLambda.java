/*
 * Restart block for the full-width slider banner. On recomposition it calls FullSliderBanner with
 * the captured modifier, background colour, slider data and header and footer slots, followed by a
 * forced flag word and the stored defaults word.
 */
package app.ui.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.FullSliderWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FullSliderLambda implements Function2 {
    public final Modifier modifier;
    /**
     * The background colour is held as a raw long and passed through unchanged.
     */
    public final long backgroundColour;
    public final FullSliderWidgetView sliderItem;
    public final Function2 header;
    public final Function2 footer;
    public final int changedFlags;
    /**
     * Captured once, so each rerun applies the same set of defaulted parameters.
     */
    public final int defaults;

    public FullSliderLambda(Modifier modifier, long backgroundColour, FullSliderWidgetView sliderItem, Function2 header, Function2 footer, int changedFlags, int defaults) {
        this.modifier = modifier;
        this.backgroundColour = backgroundColour;
        this.sliderItem = sliderItem;
        this.header = header;
        this.footer = footer;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Number) changed).intValue();
        // Only changedFlags gets the force bit, and defaults is forwarded as it stands.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FullSliderBannerKt.FullSliderBanner(this.modifier, this.backgroundColour, this.sliderItem, this.header, this.footer, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
