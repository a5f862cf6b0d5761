/*
 * Keeps one invoice and its save and edit handlers so GSTBottomSheetHost can be invoked again. The
 * boxed Function2 entry unboxes the Integer and defers to the int overload.
 */
package app.gst.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zalvilix.purplle.model.gst.GstInvoice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block that calls GSTBottomSheetHost again with the captured invoice and click handlers on
 * recomposition.
 */
public final class GstInvoiceSummaryContent implements Function2<Composer, Integer, Unit> {
    public final int changed;
    public final GstInvoice invoiceDatum;
    public final Function0<Unit> onEditClick;
    public final Function1<? super GstInvoice, Unit> onSaveClick;

    public GstInvoiceSummaryContent(GstInvoice invoiceDatum, Function1<? super GstInvoice, Unit> onSaveClick, Function0<Unit> onEditClick, int changed) {
        this.invoiceDatum = invoiceDatum;
        this.onSaveClick = onSaveClick;
        this.onEditClick = onEditClick;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Only the captured changed word is used. Bit 0 is ORed in, and the result is run through
        // updateChangedFlags before the host call receives it along with the composer.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GstBottomSheetHostKt.GSTBottomSheetHost(this.invoiceDatum, this.onSaveClick, this.onEditClick, composer, changedFlags);
    }
}
