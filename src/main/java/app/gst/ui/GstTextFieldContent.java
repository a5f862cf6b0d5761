/*
 * Stores all inputs of one GstDropdownTextField call so it can be called again with the same
 * eleven values and fresh flags. The Function2 entry unboxes the Integer. The int overload
 * rebuilds both flag words and forwards the captured values in constructor order with the
 * composer.
 */
package app.gst.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import gst.state.GstFieldError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GstTextFieldContent implements Function2<Composer, Integer, Unit> {
    public final String currentValue;
    public final String error;
    public final String helper;
    /**
     * Boxed Boolean, so a null can reach GstDropdownTextField unchanged.
     */
    public final Boolean isError;
    public final TextStyle labelSpec;
    public final String label;
    public final Modifier modifier;
    public final Function1<? super String, Unit> onSelectionChanged;
    public final List<String> options;
    /**
     * A GstFieldError stored under the name state and passed in that argument position.
     */
    public final GstFieldError state;
    public final TextStyle textStyleSpec;
    public final int changed;
    public final int changed1;

    public GstTextFieldContent(Modifier modifier, String currentValue, Function1<? super String, Unit> onSelectionChanged, String label, List<String> options, GstFieldError state, String error, String helper, Boolean isError, TextStyle textStyleSpec, TextStyle labelSpec, int changed, int changed1) {
        this.modifier = modifier;
        this.currentValue = currentValue;
        this.onSelectionChanged = onSelectionChanged;
        this.label = label;
        this.options = options;
        this.state = state;
        this.error = error;
        this.helper = helper;
        this.isError = isError;
        this.textStyleSpec = textStyleSpec;
        this.labelSpec = labelSpec;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Bit 0 goes into the first word only. changed1 goes through updateChangedFlags
        // unmodified, matching the callee's two trailing int arguments.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        GstDropdownTextFieldKt.GstDropdownTextField(this.modifier, this.currentValue, this.onSelectionChanged, this.label, this.options, this.state, this.error, this.helper, this.isError, this.textStyleSpec, this.labelSpec, composer, changedFlags, changedFlags1);
    }
}
