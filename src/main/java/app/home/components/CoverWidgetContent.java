/*
 * Holds every argument of one CoverWidget call and replays that call when Compose invokes it with
 * a Composer. The arguments include both slot lambdas, the dimension, the color and the action
 * callback. The second invoke argument is ignored; the stored changed flags are used instead.
 */
package app.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.zalvilix.purplle.domain.models.CoverWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoverWidgetContent implements Function2 {
    public final Modifier modifier;
    public final CoverWidgetView widget;
    public final Function2 firstSlot;
    public final Function2 secondSlot;
    public final float dimension;
    /**
     * Held as a boxed Color object and handed to CoverWidget as it is.
     */
    public final Color color;
    public final Function1 onAction;
    public final int changed;

    public CoverWidgetContent(Modifier modifier, CoverWidgetView widget, Function2 firstSlot, Function2 secondSlot, float dimension, Color color, Function1 onAction, int changed) {
        this.modifier = modifier;
        this.widget = widget;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.dimension = dimension;
        this.color = color;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Setting bit 1 marks the replay as forced; for example, stored flags 6 become 7 before
        // updateChangedFlags adjusts them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CoverWidgetKt.CoverWidget(modifier, widget, firstSlot, secondSlot, dimension, color, onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
