/*
 * A Compose restart function that calls JourneyStepSection again with the captured modifier,
 * return journey step and expanded flag whenever it is invoked with a Composer.
 */
package app.returns;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReturnJourneyStepLambda implements Function2 {

    public final Modifier modifier;

    public final ReturnJourneyStep step;

    public final boolean expanded;

    public final int changedFlags;

    public ReturnJourneyStepLambda(Modifier modifier, ReturnJourneyStep returnJourneyStep, boolean z, int i) {
        this.modifier = modifier;
        this.step = returnJourneyStep;
        this.expanded = z;
        this.changedFlags = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags, with their lowest bit set, go through updateChangedFlags, and the
        // result becomes the flags argument for JourneyStepSection.
        int updateChangedFlags =
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        JourneyStepSectionKt.JourneyStepSection(this.modifier, this.step, this.expanded, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
