/*
 * Returns the string produced by whatever provider the state holds at call time, reading the state
 * on each invoke rather than once at construction.
 */
package app.compose.common;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateStringGetter implements Function0 {
    public final MutableState<Function0<String>> $stateHolder;

    public StateStringGetter(MutableState stateHolder) {
        this.$stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        return this.$stateHolder.getValue().invoke();
    }
}
