package app.reco.ui;

import ui.model.RecoItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Accepts an item and does nothing with it.
 */
public final class NoOpEventHandler implements Function1 {
    @Override
    public final Object invoke(Object o) {
        // The cast still throws for a non-RecoItemUi argument, while null is accepted.
        RecoItemUi it = (RecoItemUi) o;
        return Unit.INSTANCE;
    }
}
