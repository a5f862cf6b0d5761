/*
 * Composable body of the home screen. It reads the view model's uiEvents flow through the lazy
 * holder and feeds each emitted event to a callback built from the fragment and that holder, using
 * ActionEffect.actionEffect. The callback is kept in the composer's remembered slot, so
 * recompositions reuse it unless the fragment or holder instance changes.
 */
package app.home2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.flow.UiEventFlow;

import com.zalvilix.purplle.presentation.screens.home.HomeScreenFragment;

import home.events.HomeViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeScreenContent implements Function2 {
    public final HomeScreenFragment fragment;
    public final Lazy viewModelHolder;

    public HomeScreenContent(HomeScreenFragment fragment, Lazy viewModelHolder) {
        this.fragment = fragment;
        this.viewModelHolder = viewModelHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        int intValue = ((Number) changed).intValue();
        // The body runs unless the low two bits of changed equal 2 and the composer is able to
        // skip. For example, changed 2 may skip, while 3 fails the equality test and has the low
        // bit set, so it runs.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-315167923, intValue, -1, "com.zalvilix.purplle.presentation.screens.home.HomeScreenFragment.onCreateView.<anonymous>.<anonymous> (HomeScreenFragment.kt:27)");
            }
            Lazy viewModelHolder = this.viewModelHolder;
            // The first getValue on the Lazy creates the view model, and later calls return that
            // same instance.
            UiEventFlow uiEvents = ((HomeViewModel) viewModelHolder.getValue()).uiEvents;
            HomeScreenFragment homeScreenFragment = this.fragment;
            boolean changedInstance = composer.changedInstance(homeScreenFragment) | composer.changedInstance(viewModelHolder);
            Object rememberedValue = composer.rememberedValue();
            // A new callback object is created only when either captured instance changed or
            // nothing has been remembered yet. Otherwise the remembered one is reused, which keeps
            // the argument passed to actionEffect stable across recompositions.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new androidx.compose.foundation.pager.w(2, homeScreenFragment, viewModelHolder);
                composer.updateRememberedValue(rememberedValue);
            }
            ActionEffect.actionEffect(uiEvents, (Function1) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the content emitted by the previous run stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
