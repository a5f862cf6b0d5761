/*
 * Replays ImageVerificationBottomSheet with the captured modifier, verification state, image type
 * and click handler. Each call takes a Composer and a boxed Integer; beyond a null check, only the
 * Composer is used.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ImageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import returnorder.ui.VerificationState;

public final class ImageTypeLambda implements Function2 {
    public final Modifier modifier;
    public final VerificationState state;
    public final ImageType imageType;
    public final Function0 onClick;
    /**
     * Change mask saved from the first call; each replay ORs in bit 0, so 2 becomes 3 before
     * updateChangedFlags.
     */
    public final int flags;

    public ImageTypeLambda(Modifier modifier1, VerificationState state, ImageType imageType, Function0 onClick, int flags) {
        this.modifier = modifier1;
        this.state = state;
        this.imageType = imageType;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The trailing 0 goes unchanged to the sheet's last int parameter, and the recomputed mask
        // fills the one before it.
        ImageVerificationBottomSheetKt.ImageVerificationBottomSheet(modifier, state, this.imageType, onClick, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
