/*
 * Replays BottomSheetHeader with the captured modifier, text, click action and text style. Two
 * masks are kept: changedFlags goes through updateChangedFlags with bit 0 set, while defaultFlags
 * is passed as-is as the last argument.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextStyleLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final Function0 onClick;
    public final TextStyle style;
    public final int changedFlags;
    /**
     * Never altered here; it goes straight to BottomSheetHeader's final int parameter.
     */
    public final int defaultFlags;

    public TextStyleLambda(Modifier modifier, String text, Function0 onClick, TextStyle style, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.style = style;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // ORing 1 turns changedFlags of 48 into 49 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BottomSheetHeaderKt.BottomSheetHeader(modifier, text, this.onClick, style, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
