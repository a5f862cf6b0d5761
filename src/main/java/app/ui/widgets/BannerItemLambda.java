/*
 * Restart block that redraws a single banner by calling BannerImage with the captured modifier,
 * item, click callback and item-action callback, plus a forced flag word.
 */
package app.ui.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.BannerItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BannerItemLambda implements Function2 {
    public final Modifier modifier;
    public final BannerItemUi item;
    public final Function0 onClick;
    public final Function1 onItemAction;
    public final int changedFlags;

    public BannerItemLambda(Modifier modifier, BannerItemUi item, Function0 onClick, Function1 onItemAction, int changedFlags) {
        this.modifier = modifier;
        this.item = item;
        this.onClick = onClick;
        this.onItemAction = onItemAction;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Number) changed).intValue();
        // ORing in 1 sets the force bit so BannerImage runs instead of skipping. The changed
        // argument received by invoke is not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // onClick takes no arguments, while onItemAction takes one, so the two callbacks cannot be
        // swapped without a type change.
        BannerImageKt.BannerImage(this.modifier, this.item, this.onClick, this.onItemAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
