/*
 * A Compose restart function that calls ThankYouSection again with the captured modifier, content
 * and change flags whenever it is invoked with a Composer.
 */
package app.returns;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentWrapperLambda implements Function2 {

    public final Modifier modifier;

    public final Function2 content;

    public final int changedFlags;

    public ContentWrapperLambda(Modifier modifier, Function2 function2, int i) {
        this.modifier = modifier;
        this.content = function2;
        this.changedFlags = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags, with their lowest bit set, are passed through updateChangedFlags
        // before the call.
        int updateChangedFlags =
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ThankYouSectionKt.ThankYouSection(this.modifier, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
