/*
 * Reruns outlinedEditText with the nine arguments captured from an earlier call, for recomposition
 * restarts.
 */
package bankdetails;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldLambda implements Function2 {
    public final String $value;
    public final Function1 $onValueChange;
    public final String $label;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final String $placeholder;
    public final KeyboardOptions $keyboardOptions;
    public final boolean $singleLine;
    public final TextStyle $textStyle;

    /**
     * Flags of the original call, refreshed with bit 0 set on each rerun so the field is redrawn
     * and not skipped.
     */
    public final int changedFlags;

    public OutlinedTextFieldLambda(String str, Function1 function1, String str2, Modifier modifier, boolean z, String str3, KeyboardOptions keyboardOptions, boolean z2, TextStyle textStyle, int i) {
        this.$value = str;
        this.$onValueChange = function1;
        this.$label = str2;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$placeholder = str3;
        this.$keyboardOptions = keyboardOptions;
        this.$singleLine = z2;
        this.$textStyle = textStyle;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Arguments go in the same order as the constructor's, so a reordered constructor would send
     * values to the wrong parameters.
     */
    public final void invoke(Composer composer, int i) {
        OutlinedEditText.outlinedEditText(
                this.$value,
                this.$onValueChange,
                this.$label,
                this.$modifier,
                this.$enabled,
                this.$placeholder,
                this.$keyboardOptions,
                this.$singleLine,
                this.$textStyle,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
        );
    }
}
