/*
 * Lists each input the thank-you flow can receive as a sealed set, so an exhaustive when over
 * ThankYouEvent must handle every kind. Some variants carry data, and the rest are singletons
 * compared by identity.
 */
package events

import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.thank_you.ChipAnswer
import com.zalvilix.purplle.domain.models.thank_you.QuestionItem
import ui.model.RecoItemUi

sealed interface ThankYouEvent {
    data class LoadAsync(val widgetId: String): ThankYouEvent
    /**
     * featurePosition, itemPosition and widgetView are all nullable, so handlers must cope with
     * any of them missing.
     */
    data class AddToCart(val recoItemUi: RecoItemUi, val widgetView: WidgetView?, val featurePosition: Int?,val itemPosition: Int?): ThankYouEvent

    data object Refresh: ThankYouEvent

    /**
     * Plain objects, unlike data objects, get no generated toString, so logs show the class name
     * with a hash.
     */
    object CloseClicked: ThankYouEvent

    object DialogDismissed: ThankYouEvent

    object FeedbackDismissed: ThankYouEvent

    data class ExperienceSelected(val selectedExperience: QuestionItem): ThankYouEvent

    data class ChipSelected(val chipAnswer: ChipAnswer): ThankYouEvent

    data class ShipmentItemClicked(val shipmentPosition: Int): ThankYouEvent

    data object ViewDetailsClicked: ThankYouEvent

    object SubmitFeedback: ThankYouEvent

    data object ActiveEliteAnimationFinished: ThankYouEvent

    object ShowBirthdayPicker : ThankYouEvent

    /**
     * The picked date comes as a raw millisecond Long, not as a formatted string.
     */
    data class BirthDaySelected(val dateInMillis: Long) : ThankYouEvent

    data object BirthdaySubmittedAnimationFinished: ThankYouEvent

    data object ResumeThankYouPage: ThankYouEvent
}
