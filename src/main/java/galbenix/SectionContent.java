/*
 * Calls GalbeNixScreen again with the captured state, three callbacks and a Flow whenever Compose
 * recomposes this scope.
 */
package galbenix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import pritetra.GalbeNixUiState;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for GalbeNixScreen. It works like ButtonsSection but also passes the
 * Flow config; the changed flags get the low bit set.
 */
public final class SectionContent implements Function2 {
    public final GalbeNixUiState state;
    public final Function1 onAction;
    public final Function1 onSelect;
    public final Function1 onRetry;
    /**
     * Passed to GalbeNixScreen as its fifth argument, after the three callbacks.
     */
    public final Flow config;
    public final int changed;

    /**
     * Constructor arguments match the call order, with the flags last.
     */
    public SectionContent(GalbeNixUiState galbeNixUiState, Function1 function1, Function1 function12, Function1 function13, Flow flow2, int i) {
        this.state = galbeNixUiState;
        this.onAction = function1;
        this.onSelect = function12;
        this.onRetry = function13;
        this.config = flow2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The composer's own flags are ignored; the stored flags, with the low bit set (for
        // example 4 becoming 5), go through updateChangedFlags.
        GalbeNixScreenKtKt.GalbeNixScreen(this.state, this.onAction, this.onSelect, this.onRetry, this.config, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
