/*
 * Captures the modifier, toggle callback, error flag, invoice and change flags of one
 * GstInvoiceUiComponent call. The boxed Function2 entry unboxes its Integer and delegates to the
 * int overload. That overload forwards the captured values in constructor order, together with the
 * given composer and a recomputed flag word.
 */
package app.gst.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.model.gst.GstInvoice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart block that calls GstInvoiceUiComponent again with the captured arguments on
 * recomposition.
 */
public final class GstInvoiceEditContent implements Function2<Composer, Integer, Unit> {
    public final GstInvoice gstData;
    public final int changed;
    /**
     * Boxed Boolean, so a null is forwarded to GstInvoiceUiComponent as it is.
     */
    public final Boolean isError;
    public final Function0<Unit> onToggleExpanded;
    public final Modifier modifier;

    public GstInvoiceEditContent(Modifier modifier, Function0<Unit> onToggleExpanded, Boolean isError, GstInvoice gstData, int changed) {
        this.modifier = modifier;
        this.onToggleExpanded = onToggleExpanded;
        this.isError = isError;
        this.gstData = gstData;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Bit 0 is ORed into the captured word before updateChangedFlags. The result is the only
        // flag word the callee receives.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GstInvoiceUiComponentKt.GstInvoiceUiComponent(this.modifier, this.onToggleExpanded, this.isError, this.gstData, composer, changedFlags);
    }
}
