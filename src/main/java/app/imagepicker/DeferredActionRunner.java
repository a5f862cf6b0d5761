/*
 * A no-argument callback whose id selects the action. Ids 0 and 1 send a fixed event to a
 * Function1 handler. Any other id passes the stored object to a utility call and returns that
 * call's result instead of Unit.
 */
package app.imagepicker;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.ui.tooling.animation.clock.Utils_androidKt;

import home.state.HomeIntent;

import returnimage.ReturnImageReUploadEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredActionRunner implements Function0 {

    public final int id;
    /**
     * This field is held as Object because it is a Function1 for ids 0 and 1 and an AnimationSpec
     * otherwise. A mismatched id and object throws ClassCastException in invoke.
     */
    public final Object $onEvent;

    public DeferredActionRunner(Object obj, int i) {
        this.id = i;
        this.$onEvent = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ((Function1) this.$onEvent).invoke(ReturnImageReUploadEvent.DismissProgressDialog.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.$onEvent).invoke(new HomeIntent.Refresh(true));
                return Unit.INSTANCE;
            default:
                return Utils_androidKt.b((AnimationSpec) this.$onEvent);
        }
    }
}
