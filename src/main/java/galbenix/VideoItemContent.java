/*
 * Restart block for BsProductCarouselItemView: when Compose recomposes this scope, it calls the
 * item view again with the captured context, item, two callbacks and stored flags.
 */
package galbenix;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvilix.purplle.model.videoCom.Item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoItemContent implements Function2 {
    public final Context context;
    public final Item item;
    public final Function1 onClick;
    public final Function1 onSelect;
    public final int changed;

    public VideoItemContent(Context context, Item item, Function1 function1, Function1 function12, int i) {
        this.context = context;
        this.item = item;
        this.onClick = function1;
        this.onSelect = function12;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the low bit is added to the stored flags, so 0 becomes 1; the flags the composer
        // passes in are discarded.
        BsProductCarouselKt.BsProductCarouselItemView(this.context, this.item, this.onClick, this.onSelect, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
