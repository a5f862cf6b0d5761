/*
 * Adapts a pin code result to the home intent stream: the argument is cast to PinCodeInfoUi,
 * wrapped in HomeIntent.PinCodeUpdated and passed to onEvent.
 */
package app.home2;

import home.state.HomeIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.model.PinCodeInfoUi;

public final class LocationInfoAction implements Function1 {
    public final Function1 onEvent;

    public LocationInfoAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object pinCodeObj) {
        // An argument of any other type fails this cast with a ClassCastException, and onEvent is
        // then not called.
        PinCodeInfoUi pinCodeInfoUi = (PinCodeInfoUi) pinCodeObj;
        HomeIntent.PinCodeUpdated pinCodeUpdated = new HomeIntent.PinCodeUpdated(pinCodeInfoUi);
        this.onEvent.invoke(pinCodeUpdated);
        return Unit.INSTANCE;
    }
}
