package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.model.cymeVia.CymeViaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for CymeViaCard that replays the captured arguments in their original order.
 */
public final class CymeViaSectionRecomposer implements Function2 {
    public final Modifier modifier;
    public final CymeViaItem item;
    public final int index;
    public final Function1 onClick;
    public final Function1 onSelect;
    public final Function1 onItemClick;
    public final Function2 onAction;
    public final int changedBits;
    public final Function2 content;
    public final boolean enabled;
    /**
     * This field, not changedBits, is what goes to updateChangedFlags.
     */
    public final int flags;

    public CymeViaSectionRecomposer(Modifier modifier, CymeViaItem item, int index, Function1<? super CymeViaItem, Unit> onClick, Function1<? super CymeViaItem, Unit> onSelect, Function1 onItemClick, Function2 onAction, int changedBits, Function2<? super Composer, ? super Integer, Unit> content, boolean enabled, int flags) {
        this.modifier = modifier;
        this.item = item;
        this.index = index;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
        this.changedBits = changedBits;
        this.content = content;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        ((Number) changed).intValue();
        // changedBits is passed to CymeViaCard as an ordinary argument in its parameter
        // position. The restart flags come from flags, with bit 0 set so the card re-runs instead
        // of skipping.
        CymeViaCardKt.CymeViaCard(this.modifier, this.item, this.index, this.onClick, this.onSelect, this.onItemClick, this.onAction, this.changedBits, this.content, this.enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
