/*
 * Re-invokes the price row with a modifier and three strings when Compose restarts the scope.
 * Flags are the saved ones with the force bit added. The second invoke argument must be a non-null
 * Integer but contributes nothing.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final int changedFlags;

    public LabelComposable(
            Modifier modifier,
            String title,
            String subtitle,
            String caption,
            int changedFlags
    ) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The three strings go in title, subtitle, caption order. The trailing 0 is the default
        // mask, so none of them falls back to a default.
        PriceRowKt.PriceRow(this.modifier, this.title, this.subtitle, this.caption, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
