/*
 * Click handler that hands one fixed ChipAnswer to a selection callback. Each chip gets its own
 * instance, so the callback learns which chip was pressed without any lookup.
 */
package app.thankyou3;

import com.zalvilix.purplle.domain.models.thank_you.ChipAnswer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChipAnswerClick implements Function0 {
    public final Function1<? super ChipAnswer, Unit> $onChipSelected;
    public final ChipAnswer $answer;

    public ChipAnswerClick(Function1<? super ChipAnswer, Unit> function1, ChipAnswer chipAnswer) {
        this.$onChipSelected = function1;
        this.$answer = chipAnswer;
    }

    @Override
    public final Object invoke() {
        this.$onChipSelected.invoke(this.$answer);
        return Unit.INSTANCE;
    }
}
