/*
 * Replays a ShoppingExperienceWidget call with its captured modifier, widget, question and three
 * callbacks when the composer reruns that scope. The values are stored at construction and passed
 * back unchanged, in the same order. So a rerun through this instance always shows the question it
 * captured. The int the composer passes is replaced by flags from $$changed with the force bit
 * set.
 */
package app.thankyou3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalvilix.purplle.domain.models.thank_you.QuestionItem;
import com.zalvilix.purplle.domain.models.thank_you.ShoppingExperienceWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuestionItemUpdater implements Function2 {
    public final Modifier $modifier;
    public final ShoppingExperienceWidgetView $widget;
    public final QuestionItem $question;
    public final Function1<? super QuestionItem, Unit> $onChipSelected;
    /**
     * The skip and chip-selection callbacks share one type and both take the question they act on.
     * Keep their order in the constructor and the call, because swapping them would send skips to
     * selection.
     */
    public final Function1<? super QuestionItem, Unit> $onSkip;
    public final Function0<Unit> $onDone;
    public final int $$changed;

    public QuestionItemUpdater(Modifier modifier, ShoppingExperienceWidgetView shoppingExperienceWidgetView, QuestionItem questionItem, Function1<? super QuestionItem, Unit> function1, Function1<? super QuestionItem, Unit> function12, Function0<Unit> function0, int n) {
        this.$modifier = modifier;
        this.$widget = shoppingExperienceWidgetView;
        this.$question = questionItem;
        this.$onChipSelected = function1;
        this.$onSkip = function12;
        this.$onDone = function0;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        this.invoke((Composer)object, ((Integer)object2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int n) {
        n = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ShoppingExperienceWidgetKt.ShoppingExperienceWidget(this.$modifier, this.$widget, this.$question, this.$onChipSelected, this.$onSkip, this.$onDone, composer, n);
    }
}
