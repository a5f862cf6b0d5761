/*
 * Click handler that looks up a question by position and passes it to a selection callback.
 */
package app.thankyou3;

import com.zalvilix.purplle.domain.models.thank_you.QuestionItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

public final class QuestionAtIndexClick implements Function0 {
    public final List<QuestionItem> $questions;
    public final int $index;
    public final Function1<? super QuestionItem, Unit> $onChipSelected;

    public QuestionAtIndexClick(List<QuestionItem> list, int n, Function1<? super QuestionItem, Unit> function1) {
        this.$questions = list;
        this.$index = n;
        this.$onChipSelected = function1;
    }

    @Override
    public final Object invoke() {
        // getOrNull returns null for an index below zero or at or past the size. For example, with
        // three questions, index 3 sends null, so the callback must accept null.
        QuestionItem questionItem = CollectionsKt.getOrNull(this.$questions, this.$index);
        this.$onChipSelected.invoke(questionItem);
        return Unit.INSTANCE;
    }
}
