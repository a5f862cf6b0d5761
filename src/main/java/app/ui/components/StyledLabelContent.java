/*
 * Restarts styledText with the text, style, color and background longs, and flags captured at
 * construction. invoke unboxes and ignores its Integer argument, then passes the stored values on
 * together with the composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledLabelContent implements Function2 {
    public final String text;
    public final TextStyle textStyle;
    public final long color;
    public final long background;
    public final int changedFlags;
    public final int mask;
    
    public StyledLabelContent(String str, TextStyle textStyle, long l, long l2, int i, int i2) {
        this.text = str;
        this.textStyle = textStyle;
        this.color = l;
        this.background = l2;
        this.changedFlags = i;
        this.mask = i2;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the changed flags get bit 0 set and updated, while mask is passed on unmodified.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ViewUtilKt.styledText(text, textStyle, color, background, composer, updateChangedFlags, mask);
        return Unit.INSTANCE;
    }
}
