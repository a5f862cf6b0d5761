/*
 * Turns the three form strings into a GstInvoice and hands it to onSave. It carries over the GST
 * list from formState's current invoice, read at call time rather than at construction, and sets
 * the Boolean argument to true.
 */
package app.gst.ui;

import app.constants.GstValidationViewModel;

import com.zalvilix.purplle.model.gst.GstInvoice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class GstInvoiceCreator implements Function3<String, String, String, Unit> {
    public final GstValidationViewModel formState;
    public final Function1<? super GstInvoice, Unit> onSave;

    public GstInvoiceCreator(GstValidationViewModel formState, Function1<? super GstInvoice, Unit> onSave) {
        this.formState = formState;
        this.onSave = onSave;
    }

    @Override
    public Unit invoke(String businessName, String email, String businessAddress) {
        saveInvoice(businessName, email, businessAddress);
        return Unit.INSTANCE;
    }

    public final void saveInvoice(String businessName, String email, String businessAddress) {
        GstInvoice it;
        Function1<? super GstInvoice, Unit> function1 = this.onSave;
        GstInvoice gstInvoice = this.formState.gstInvoice;
        try {
            // When formState holds no invoice, the list argument is null. Any Exception from the
            // constructor makes onSave receive null, so onSave must accept a null invoice.
            it = new GstInvoice(gstInvoice != null ? gstInvoice.getGstList() : null, businessName, email, businessAddress, Boolean.TRUE, null);
        } catch (Exception e) {
            it = null;
        }
        function1.invoke(it);
    }
}
