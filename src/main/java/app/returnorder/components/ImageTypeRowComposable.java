/*
 * Holds every argument AddImageSection needs so Compose can replay the call. Nothing is
 * recomputed, so a replay always sees the values captured when this object was built.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ImageType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes AddImageSection with the captured index, type and callbacks when
 * this scope recomposes.
 */
public final class ImageTypeRowComposable implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    /**
     * index and type reach AddImageSection unchanged; this class does no bounds or null checks on
     * them.
     */
    public final int index;
    public final ImageType type;
    public final Function1 onTypeSelected;
    public final Function2 onImageAction;
    public final int changedFlags;

    public ImageTypeRowComposable(Modifier modifier, int index, ImageType type, Function1 onTypeSelected, Function2 onImageAction, int changedFlags) {
        this.modifier = modifier;
        this.index = index;
        this.type = type;
        this.onTypeSelected = onTypeSelected;
        this.onImageAction = onImageAction;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        // ORing 1 marks the replay as forced before updateChangedFlags processes the flags for the
        // new call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AddImageSectionKt.AddImageSection(this.modifier, this.index, this.type, this.onTypeSelected, this.onImageAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
