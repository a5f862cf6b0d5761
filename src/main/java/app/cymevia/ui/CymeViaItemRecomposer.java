/*
 * Captures the seven arguments of a QuickViewRoot call so that call can be repeated when Compose
 * restarts its scope. Each invoke passes the modifier, item, UI state, palette flow and three
 * callbacks back unchanged, together with the composer it receives and the stored changed flags
 * with bit 0 set.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.model.cymeVia.CymeViaItem;
import flow.Flow2;
import app.quickview.state.QuickViewUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CymeViaItemRecomposer implements Function2 {
    public final Modifier modifier;
    public final CymeViaItem item;
    public final QuickViewUiState style;
    public final Flow2 palette;
    public final Function1 onClick;
    public final Function2 onAction;
    public final Function1 onItemSelected;
    /**
     * Flags recorded when QuickViewRoot first ran; they are reused on every restart rather than
     * recomputed.
     */
    public final int changedBits;

    public CymeViaItemRecomposer(Modifier modifier, CymeViaItem item, QuickViewUiState style, Flow2 palette, Function1<? super CymeViaItem, Unit> onClick, Function2 onAction, Function1 onItemSelected, int changedBits) {
        this.modifier = modifier;
        this.item = item;
        this.style = style;
        this.palette = palette;
        this.onClick = onClick;
        this.onAction = onAction;
        this.onItemSelected = onItemSelected;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        // The argument order must match QuickViewRoot's parameters exactly; for example, swapping
        // onClick and onItemSelected would still compile because both are Function1.
        QuickViewRootViewKt.QuickViewRoot(this.modifier, this.item, this.style, this.palette, this.onClick, this.onAction, this.onItemSelected, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
