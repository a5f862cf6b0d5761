/*
 * Holds a modifier, a text, a click action and a change mask so that a later call can run the
 * section again with a new Composer. The Integer argument only has to be non-null.
 */
package app.returnorder.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for SwitchReasonSection, replaying the captured text and onClick.
 */
public final class TextButtonLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final Function0 onClick;
    /**
     * Mask from the first call; ORing 1 sets bit 0, so 4 becomes 5.
     */
    public final int flags;

    public TextButtonLambda(Modifier modifier, String text, Function0 onClick, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // The text and click action go in exactly as captured, so the section sees the values from
        // construction time.
        SwitchReasonComponentKt.SwitchReasonSection(modifier, text, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
