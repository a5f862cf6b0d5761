/*
 * Sets a captured MutableState to true when invoked.
 */
package app.cymevia.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetTrueAction implements Function0 {
    public final MutableState state;

    public SetTrueAction(MutableState state) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        MutableState mutableState = this.state;
        Boolean bool = Boolean.TRUE;
        // Always writes TRUE, so repeated calls leave the state true and it is never reset here.
        mutableState.setValue(bool);
        return Unit.INSTANCE;
    }
}
