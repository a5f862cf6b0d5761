/*
 * A one-argument callback that ignores its argument and always sends ViewMoreLessClicked to the
 * captured handler.
 */
package app.imagepicker;

import returnimage.ReturnImageReUploadEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemClickHandler implements Function1 {
    public final Function1 $onEvent;

    public ItemClickHandler(Function1 function1) {
        this.$onEvent = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        this.$onEvent.invoke(ReturnImageReUploadEvent.ViewMoreLessClicked.INSTANCE);
        return Unit.INSTANCE;
    }
}
