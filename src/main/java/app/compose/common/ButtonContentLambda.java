/*
 * Holds every argument of one RoutineButton.Button call so that call can be run again later with
 * whichever Composer is handed to invoke. The constructor stores the values unchanged, and invoke
 * forwards them in the same order and returns Unit. The second invoke argument is never read.
 */
package app.compose.common;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContentLambda implements Function2 {
    public final Modifier $modifier;
    public final PaddingValues $contentPadding;
    public final String $text;
    public final TextStyle $textStyle;
    public final boolean $enabled;
    public final float $elevation;
    public final Function0<Unit> $onClick;
    public final Shape $shape;
    /**
     * Flag bits from the call being repeated; invoke ORs in 1 before passing them through
     * updateChangedFlags.
     */
    public final int $$changed;

    public ButtonContentLambda(Modifier modifier, PaddingValues contentPadding, String text, TextStyle textStyle, boolean enabled, float elevation, Function0 onClick, Shape shape, int changed) {
        this.$modifier = modifier;
        this.$contentPadding = contentPadding;
        this.$text = text;
        this.$textStyle = textStyle;
        this.$enabled = enabled;
        this.$elevation = elevation;
        this.$onClick = onClick;
        this.$shape = shape;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        // Setting bit 0 marks the repeated call as forced, which is the same bit the shouldExecute
        // checks in this package read as the force flag; for example, a stored 6 becomes 7.
        RoutineButton.Button(this.$modifier, this.$contentPadding, this.$text, this.$textStyle, this.$enabled, this.$elevation, this.$onClick, this.$shape, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
