/*
 * Restarts styledTextField with the thirteen values captured at construction, so the composition
 * can rerun the text field without its caller. invoke unboxes and ignores its Integer argument. It
 * then forwards the stored values in constructor order, followed by the composer, two updated flag
 * words and the unchanged mask.
 */
package app.ui.components;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextFieldContent implements Function2 {
    public final String text;
    public final String hint;
    public final TextStyle textStyle;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final String placeholder;
    public final boolean isError;
    public final TextStyle valueStyle;
    public final long fontSize;
    public final MutableLiveData liveData;
    public final int maxLines;
    public final KeyboardOptions keyboardOptions;
    /**
     * The change flags are split across two ints because the call takes more parameters than one
     * flag word covers.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int mask;
    
    public StyledTextFieldContent(String str, String str2, TextStyle textStyle, boolean z,
        boolean z2, boolean z3, String str3, boolean z4, TextStyle textStyle2, long j,
        MutableLiveData mutableLiveData, int i, KeyboardOptions keyboardOptions, int i2,
        int i3, int i4) {
        this.text = str;
        this.hint = str2;
        this.textStyle = textStyle;
        this.enabled = z;
        this.readOnly = z2;
        this.singleLine = z3;
        this.placeholder = str3;
        this.isError = z4;
        this.valueStyle = textStyle2;
        this.fontSize = j;
        // The LiveData holder is passed by reference, so this field and the caller share one
        // instance.
        this.liveData = mutableLiveData;
        this.maxLines = i;
        this.keyboardOptions = keyboardOptions;
        this.changedFlags = i2;
        this.changedFlags1 = i3;
        this.mask = i4;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets bit 0, which forces the restart; the second is updated
        // without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        ViewUtilKt.styledTextField(text, hint, textStyle, enabled, readOnly, singleLine,
            placeholder, isError, valueStyle, fontSize, liveData, maxLines, keyboardOptions,
            composer, updateChangedFlags, updateChangedFlags1, mask);
        return Unit.INSTANCE;
    }
}
