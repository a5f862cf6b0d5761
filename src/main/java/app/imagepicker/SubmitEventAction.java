/*
 * A no-argument callback that always sends HideUploadImageBottomSheet to the captured handler.
 */
package app.imagepicker;

import returnimage.ReturnImageReUploadEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubmitEventAction implements Function0 {
    public final Function1 $onEvent;

    public SubmitEventAction(Function1 function1) {
        this.$onEvent = function1;
    }

    @Override
    public final Object invoke() {
        // The same shared event instance is sent every time, so repeated calls produce identical
        // events.
        this.$onEvent.invoke(ReturnImageReUploadEvent.HideUploadImageBottomSheet.INSTANCE);
        return Unit.INSTANCE;
    }
}
