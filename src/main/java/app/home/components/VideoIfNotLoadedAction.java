package app.home.components;

import ui.model.RecoItemUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Calls the stored play callback with the captured item, but only when the item's isLoading flag
 * is false.
 */
public final class VideoIfNotLoadedAction implements Function0 {
    public final RecoItemUi video;
    public final Function1 onPlay;

    public VideoIfNotLoadedAction(RecoItemUi recoItemUi, Function1 onPlay) {
        this.video = recoItemUi;
        this.onPlay = onPlay;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RecoItemUi recoItemUi = this.video;
        // While the item is loading, the action returns Unit without calling onPlay, so repeated
        // taps during a load have no effect.
        if (!recoItemUi.isLoading()) {
            this.onPlay.invoke(recoItemUi);
        }
        return Unit.INSTANCE;
    }
}
