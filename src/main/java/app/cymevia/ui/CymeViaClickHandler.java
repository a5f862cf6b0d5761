/*
 * Turns an Integer tab index into a QuickViewEvent.TabChanged and forwards it to the wrapped
 * onClick, then returns Unit. p0 must be an Integer, or the cast throws ClassCastException.
 */
package app.cymevia.ui;

import app.quickview.state.QuickViewEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CymeViaClickHandler implements Function1 {
    public final Function1 onClick;

    public CymeViaClickHandler(Function1 onClick) {
        this.onClick = onClick;
    }

    @Override public Object invoke(Object p0) {
        QuickViewEvent.TabChanged event = new QuickViewEvent.TabChanged((Integer)p0);
        this.onClick.invoke(event);
        return Unit.INSTANCE;
    }
}
