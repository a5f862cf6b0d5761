/*
 * Acts as a two-argument Kotlin function whose body is picked by variant. Variant 0 takes a URL
 * annotation as its second argument and returns its url, ignoring the first. Any other variant is
 * a composable body: when the composer decides it must run, it builds a navigation controller, an
 * empty UI state and empty effect and action flows, remembers four do-nothing handlers and renders
 * the screen composable with them; otherwise it skips the group. Trace events wrap the work only
 * while tracing is active.
 */
package androidx.compose.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import app.brividex.BriviDexEffect;
import app.brividex.BriviDexUiState;
import brividex.BriviDexScreenKt;
import brividex.NoOpStringAction;
import home.events.HomeAction;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UrlSaverOrListingLambda implements Function2 {
    /**
     * Chooses the branch invoke runs; set once in the constructor, so one instance always takes
     * the same path.
     */
    public final int variant;

    public UrlSaverOrListingLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // A UrlAnnotation is saved as its url.
                return ((UrlAnnotation) obj2).getUrl();
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The first argument is true unless the low two flag bits equal 2; flags 2 gives 2
                // & 3 = 2, so the composer may skip, while flags 0 asks the body to run.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(470937739, intValue, -1, "com.example.storefront.presentation.screens.briviDex.ComposableSingletons$BriviDexScreenKt.lambda$470937739.<anonymous> (BriviDexScreen.kt:510)");
                    }
                    // The empty array adds no navigators of its own to the remembered controller.
                    NavHostController rememberNavController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
                    BriviDexUiState briviDexUiState = new BriviDexUiState();
                    // Both flows come from empty arrays, so collectors receive no values before
                    // the flows complete.
                    Flow<BriviDexEffect> effects = FlowKt.flowOf(new BriviDexEffect[0]);
                    Flow<HomeAction> actions = FlowKt.flowOf(new HomeAction[0]);
                    // On first composition the slot holds the Empty marker, so a lambda is created
                    // and stored; later recompositions read the same instance back, keeping the
                    // handler stable.
                    Object objRememberedValue = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (objRememberedValue == companion.getEmpty()) {
                        objRememberedValue = (Function1<Object, Unit>) action -> Unit.INSTANCE;
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    Function1 firstHandler = (Function1) objRememberedValue;
                    // Each rememberedValue call reads the next slot in call order, so reordering
                    // these blocks would hand stored handlers to the wrong parameters.
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (objRememberedValue2 == companion.getEmpty()) {
                        objRememberedValue2 = (Function1<Object, Unit>) event -> Unit.INSTANCE;
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    Function1 secondHandler = (Function1) objRememberedValue2;
                    Object objRememberedValue3 = composer.rememberedValue();
                    if (objRememberedValue3 == companion.getEmpty()) {
                        objRememberedValue3 = new NoOpStringAction();
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    Function1 stringAction = (Function1) objRememberedValue3;
                    Object objRememberedValue4 = composer.rememberedValue();
                    if (objRememberedValue4 == companion.getEmpty()) {
                        objRememberedValue4 = (Function1<Object, Unit>) product -> Unit.INSTANCE;
                        composer.updateRememberedValue(objRememberedValue4);
                    }
                    // Every remembered handler returns Unit without acting, so actions the screen
                    // raises here have no effect.
                    BriviDexScreenKt.BriviDexScreen(rememberNavController, briviDexUiState, effects, firstHandler, secondHandler, stringAction, actions, (Function1) objRememberedValue4, composer, 12807168);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the output already composed for this group as it was.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
