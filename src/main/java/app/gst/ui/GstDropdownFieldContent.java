/*
 * Holds every argument of one GstDropdownField call so the composable can be invoked again with
 * the same inputs on recomposition. The boxed Function2 entry unboxes the Integer and delegates to
 * the int overload. That overload rebuilds both flag words and forwards the nine captured values,
 * the supplied composer and the two flag words.
 */
package app.gst.ui;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import gst.state.ValidationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GstDropdownFieldContent implements Function2<Composer, Integer, Unit> {
    /**
     * Two flag words from the original call, forwarded to GstDropdownField's two trailing int
     * arguments after passing through updateChangedFlags.
     */
    public final int changed;
    public final int changed1;
    public final ValidationState choices;
    public final boolean enabled;
    public final TextStyle labelSpec;
    public final String label;
    public final Modifier modifier;
    public final Function1<? super String, Unit> onValueChange;
    public final KeyboardOptions optionKeyboardControllerCompat;
    public final TextStyle textStyleSpec;
    public final String value;

    public GstDropdownFieldContent(String value, Function1<? super String, Unit> onValueChange, String label, Modifier modifier, ValidationState choices, KeyboardOptions keyboardOptions, boolean enabled, TextStyle textStyleSpec, TextStyle labelSpec, int changed, int changed1) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.modifier = modifier;
        this.choices = choices;
        // The KeyboardOptions argument is stored as optionKeyboardControllerCompat, which is the
        // field the forwarding call reads.
        this.optionKeyboardControllerCompat = keyboardOptions;
        this.enabled = enabled;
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
        // Only the first word has 1 ORed in before updateChangedFlags. changed1 goes through
        // updateChangedFlags as it was captured.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        String value = this.value;
        Function1 onValueChange = this.onValueChange;
        String label = this.label;
        Modifier modifier = this.modifier;
        GstDropdownFieldKt.GstDropdownField(value, onValueChange, label, modifier, this.choices, this.optionKeyboardControllerCompat, this.enabled, this.textStyleSpec, this.labelSpec, composer, changedFlags, changedFlags1);
    }
}
