/*
 * Holds the arguments of one AddGstDetailsBottomSheet call so the bottom sheet can be composed
 * again with identical inputs. The Function2 entry unboxes the Integer and delegates to the int
 * overload. That overload ORs 1 into the captured flags and runs them through updateChangedFlags.
 * It then forwards the modifier, UI state, current invoice, save callback, slot content and toggle
 * callback, along with the given composer.
 */
package app.gst.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.model.gst.GstInvoice;

import gst.state.GstUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class GstInvoiceFormContent implements Function2<Composer, Integer, Unit> {
    public final int changed;
    public final GstInvoice currentGstData;
    public final Function1<? super GstInvoice, Unit> onSave;
    public final Function0<Unit> onToggleExpanded;
    public final Modifier modifier;
    public final GstUiState state;
    /**
     * Raw Function3, forwarded unchanged in the bottom sheet's slot position between onSave and
     * onToggleExpanded.
     */
    public final Function3 slotContent;

    public GstInvoiceFormContent(Modifier modifier, GstUiState state, GstInvoice currentGstData, Function1<? super GstInvoice, Unit> onSave, Function3 slotContent, Function0<Unit> onToggleExpanded, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.currentGstData = currentGstData;
        this.onSave = onSave;
        this.slotContent = slotContent;
        this.onToggleExpanded = onToggleExpanded;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GstDetailsBottomSheetKt.AddGstDetailsBottomSheet(this.modifier, this.state, this.currentGstData, this.onSave, this.slotContent, this.onToggleExpanded, composer, changedFlags);
    }
}
