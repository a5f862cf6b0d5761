/*
 * Restart callback for the rating view. It replays it with the stored modifier, label and value
 * strings. invoke casts the first argument to Composer and ignores the value of the second,
 * non-null Integer argument.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelValueComposable implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final String value;
    public final int changedFlags;

    public LabelValueComposable(
            Modifier modifier,
            String label,
            String value,
            int changedFlags
    ) {
        this.modifier = modifier;
        this.label = label;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The forced flag bit makes the rerun execute. The trailing 0 means every parameter is
        // explicitly supplied.
        RatingViewKt.RatingView(this.modifier, this.label, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
