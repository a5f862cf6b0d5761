/*
 * Restart block for GalbeNixWidgetRenderer: when Compose recomposes this scope, it calls the
 * renderer again with the same eight captured arguments and the stored flags.
 */
package galbenix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvilix.purplle.data.model.EventData;
import com.zalvilix.purplle.domain.models.WidgetView;

import pritetra.GalbeNixUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HorizontalImageWidget2 implements Function2 {
    public final GalbeNixUiState state;
    public final WidgetView wv;
    public final Function1 onAction;
    public final Function1 onRetry;
    public final int index;
    public final Function1 onOpen;
    /**
     * Holds an EventData value, not a callback, and is passed through unchanged as the seventh
     * renderer argument.
     */
    public final EventData onImpression;
    public final Function1 onEvent;
    public final int changed;

    /**
     * Constructor order matches the call order, with the flags last; reordering either side would
     * shift the argument mapping.
     */
    public HorizontalImageWidget2(GalbeNixUiState galbeNixUiState, WidgetView widgetView, Function1 function1, Function1 function12, int i, Function1 function13, EventData eventData, Function1 function14, int i2) {
        this.state = galbeNixUiState;
        this.wv = widgetView;
        this.onAction = function1;
        this.onRetry = function12;
        this.index = i;
        this.onOpen = function13;
        this.onImpression = eventData;
        this.onEvent = function14;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The composer's own flags are ignored; the stored flags get the low bit set, for example
        // 6 becoming 7.
        GalbeNixWidgetRendererKt.GalbeNixWidgetRenderer(this.state, this.wv, this.onAction, this.onRetry, this.index, this.onOpen, this.onImpression, this.onEvent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
