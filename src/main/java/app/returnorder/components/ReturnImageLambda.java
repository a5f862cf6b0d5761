/*
 * Lets the composer re-run one uploaded-image cell by itself. It keeps every argument of the first
 * UploadedImageItem call and passes them back together with the composer it is given.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-runs UploadedImageItem with the arguments captured from the first
 * call.
 */
public final class ReturnImageLambda implements Function2 {
    public final Modifier modifier;
    public final ReturnImage image;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Flags of the first call. invoke sets bit 0 on them so the restarted cell is forced to run.
     * No defaults mask is kept, so every argument is passed explicitly.
     */
    public final int changed;

    public ReturnImageLambda(Modifier modifier, ReturnImage returnImage, boolean z, boolean z2, Function0 function0, int i) {
        this.modifier = modifier;
        this.image = returnImage;
        this.selected = z;
        this.enabled = z2;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Only the composer is taken from the call; the int argument is read and discarded.
        UploadedImageItemKt.UploadedImageItem(this.modifier, this.image, this.selected, this.enabled, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
