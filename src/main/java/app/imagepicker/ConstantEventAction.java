/*
 * A shared no-argument callback whose id picks which fixed event objects are sent to the captured
 * onEvent handler. One class can therefore serve the return-image, bank-details and home screens.
 */
package app.imagepicker;

import bankdetails.ui.BankDetailsEvent;
import home.state.HomeIntent;
import returnimage.ReturnImageReUploadEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConstantEventAction implements Function0 {

    /**
     * An id of 0 sends RetryClicked and 1 sends OnAddBankDetailsClick. Every other value takes the
     * default branch, including negative values.
     */
    public final int id;
    public final Function1 $onEvent;

    public ConstantEventAction(Function1 function1, int i) {
        this.id = i;
        this.$onEvent = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.$onEvent.invoke(ReturnImageReUploadEvent.RetryClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.$onEvent.invoke(BankDetailsEvent.OnAddBankDetailsClick.INSTANCE);
                return Unit.INSTANCE;
            default:
                // The default branch sends two intents in a fixed order, ScreenViewed first and
                // then VoiceSearchClicked.
                HomeIntent.ScreenViewed screenViewed = HomeIntent.ScreenViewed.INSTANCE;
                Function1 function1 = this.$onEvent;
                function1.invoke(screenViewed);
                function1.invoke(HomeIntent.VoiceSearchClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
