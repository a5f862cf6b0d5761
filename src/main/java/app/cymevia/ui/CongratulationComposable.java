/*
 * Captures a modifier, a CymeViaCongratulation and a CymeViaProductItem together with the changed
 * flags. When invoked as a restart callback, it replays
 * CymeViaCongratulationsKt.CymeViaCongratulations with them. Every field is final and set once in
 * the constructor, so each replay passes the same objects this instance was built with.
 */
package app.cymevia.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.model.cymeVia.CymeViaCongratulation;
import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CongratulationComposable implements Function2 {
    public final Modifier modifier;
    public final CymeViaCongratulation congratulation;
    public final CymeViaProductItem product;
    public final int flags;

    public CongratulationComposable(Modifier modifier, CymeViaCongratulation congratulation,
            CymeViaProductItem product, int flags) {
        this.modifier = modifier;
        this.congratulation = congratulation;
        this.product = product;
        // flags is stored exactly as given, and bit 0 is added only when invoke runs, so the
        // stored mask stays the same across replays.
        this.flags = flags;
    }

    @Override public Object invoke(Object p0, Object p1) {
        // p0 must be the Composer and p1 is unused. Bit 0 on the saved flags forces the rerun of
        // CymeViaCongratulations.
        CymeViaCongratulationsKt.CymeViaCongratulations(this.modifier, this.congratulation, this.product, (Composer)p0, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
