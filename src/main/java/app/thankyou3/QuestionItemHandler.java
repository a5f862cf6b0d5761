/*
 * Handler that wraps a selected question item in an ExperienceSelected event, passes it to the
 * captured callback, and returns Unit.
 */
package app.thankyou3;

import com.zalvilix.purplle.domain.models.thank_you.QuestionItem;

import events.ThankYouEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuestionItemHandler implements Function1 {
    public final Function1 $onItemClick;

    public QuestionItemHandler(Function1 function1) {
        this.$onItemClick = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        QuestionItem selectedExperience = (QuestionItem) obj;
        // A null selection sends no event but still returns Unit. A non-QuestionItem argument
        // throws on the cast above.
        if (selectedExperience != null) {
            ThankYouEvent.ExperienceSelected targetBlank = new ThankYouEvent.ExperienceSelected(selectedExperience);
            this.$onItemClick.invoke(targetBlank);
        }
        return Unit.INSTANCE;
    }
}
