/*
 * Lets the Compose runtime restart a FlashDeliverySection call on its own, outside the parent
 * composition, with no extra state.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that replays FlashDeliverySection with the arguments it captured. The
 * constructor takes changeFlags third, unlike the field order.
 */
public final class ComposableInvoker implements Function2 {
    public final String title;
    public final String subtitle;
    public final String actionLabel;
    public final boolean enabled;
    /**
     * changeFlags holds the caller's changed bits and is adjusted on each replay, not stored back.
     */
    public final int changeFlags;

    public ComposableInvoker(String title, String subtitle, int changeFlags, String actionLabel, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.actionLabel = actionLabel;
        this.enabled = enabled;
        this.changeFlags = changeFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit before updateChangedFlags. For example, stored flags 6 become 7
        // before the runtime adjusts them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        FlashDeliverySectionKt.FlashDeliverySection(this.title, this.subtitle, this.actionLabel, this.enabled, composer, updateChangedFlags);
        // Function2 must return an object, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
