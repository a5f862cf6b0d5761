/*
 * Packs two no-argument actions into one class, chosen by actionId: 0 turns a text state into a
 * remaining word allowance, and any other id just runs a stored callback.
 */
package app.returnorder.components;

import androidx.compose.runtime.MutableState;

import app.common.ExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CharCounterAction implements Function0 {
    public final int actionId;
    public final Object target;

    public CharCounterAction(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // Remaining allowance out of 100, never below zero.
                int remaining = 100 - ExtensionsKt.countWords((String) ((MutableState) this.target).getValue());
                // Example: 30 words gives 70, while 130 words gives -30, which is returned as 0.
                return Integer.valueOf(remaining < 0 ? 0 : remaining);
            // Any id other than 0 lands here, so target must then be a Function0 or the cast
            // throws.
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
