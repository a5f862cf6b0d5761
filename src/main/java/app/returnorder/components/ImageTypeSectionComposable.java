/*
 * Restart lambda for ImageUploadBottomSheet: when Compose re-runs the scope, it calls the sheet
 * again with the captured modifier and image type. It also passes three Function0 callbacks in the
 * order onClick, onLongClick, onDismiss.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ImageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageTypeSectionComposable implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final ImageType type;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final int changedFlags;

    public ImageTypeSectionComposable(Modifier modifier, ImageType type, Function0 onClick, Function0 onLongClick, Function0 onDismiss, int changedFlags) {
        this.modifier = modifier;
        this.type = type;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        // Bit 0 is set on the saved flags so the replayed call counts as forced; the trailing 0
        // given to the sheet is a fixed argument, not taken from the flags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ImageUploadBottomSheetKt.ImageUploadBottomSheet(this.modifier, this.type, this.onClick, this.onLongClick, this.onDismiss, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
