/*
 * Draws one thank-you list entry by choosing a composable from the view's runtime type and wiring
 * its callbacks. Several branches read uiState for the birthday date and error, feedback status,
 * chosen experience and the full widget list, so a state change recomposes them. Click and
 * impression handlers are remembered with their inputs as keys, so recompositions reuse one
 * instance until an input changes. Each branch gets the same full-width modifier.
 */
package app.thankyou3

import analytics.AnalyticsEvent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.home.components.CircularThumbnailWidget
import app.home.components.HorizontalImageWidget
import app.home.components.RecoSliderWidget
import app.home.components.ThumbnailSliderWidget
import app.ui.widgets.FullSliderBanner
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.FullSliderWidgetView
import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView
import com.zalvilix.purplle.domain.models.RecoWidgetView
import com.zalvilix.purplle.domain.models.ThumbnailItemUi
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.order_details.UserInfoWidgetView
import com.zalvilix.purplle.domain.models.thank_you.BirthdayGiftWidgetView
import com.zalvilix.purplle.domain.models.thank_you.EliteWidgetView
import com.zalvilix.purplle.domain.models.thank_you.GstWidgetView
import com.zalvilix.purplle.domain.models.thank_you.JoinEliteWidgetView
import com.zalvilix.purplle.domain.models.thank_you.ShoppingExperienceWidgetView
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView
import com.zalvilix.purplle.domain.models.thank_you.TrackOrderWidgetView
import events.ThankYouEvent
import events.ThankYouUiState

/**
 * One entry of the thank-you list (ThankYouItemContent): the widget that draws the view's type.
 * An async widget view still loading asks for its data (onWidgetClicked with its id); deep links go to
 * onSubmitClick, screen events to onPayWidgetClicked and analytics events to onCloseClicked.
 */
@Composable
fun ThankYouWidgets(
    uiState: ThankYouUiState,
    view: ThankYouView,
    onWidgetClicked: (String) -> Unit,
    onPayWidgetClicked: (ThankYouEvent) -> Unit,
    onSubmitClick: (String) -> Unit,
    index: Int,
    onCloseClicked: (AnalyticsEvent) -> Unit,
    eventData: EventData?,
) {
    val modifier = Modifier.fillMaxWidth()
    // Only async widget views that are still loading ask for their data.
    if (view is WidgetView && view.isAsyncView && view.isLoading) {
        // Keyed on widgetId, so the request runs once per id while the item stays composed. A new
        // id restarts it, and so does the loading state ending and returning.
        LaunchedEffect(view.widgetId) { onWidgetClicked(view.widgetId) }
    }
    // A view that matches no branch composes nothing.
    when (view) {
        is UserInfoWidgetView -> UserInfoWidget(modifier = modifier, userInfoView = view)
        is GstWidgetView -> GstWidget(modifier = modifier, gstWidgetView = view)
        is TrackOrderWidgetView -> {
            // Rebuilt only when one of the two callbacks changes. Shipment items pass their
            // position first, ahead of the deep link.
            val onShipmentClick = remember(onPayWidgetClicked, onSubmitClick) { DeepLinkHandler(onPayWidgetClicked, onSubmitClick) }
            // View all sends ViewDetailsClicked before opening the deep link, so the screen gets
            // the event ahead of navigation.
            TrackOrderWidget(
                modifier = modifier,
                trackOrderWidgetView = view,
                onViewAllClicked = { deepLink ->
                    onPayWidgetClicked(ThankYouEvent.ViewDetailsClicked)
                    onSubmitClick(deepLink)
                },
                onItemClicked = { deepLink, position -> onShipmentClick(position, deepLink) }
            )
        }
        is EliteWidgetView -> activeEliteWidget(
            modifier = modifier,
            view = view,
            onFinished = { onPayWidgetClicked(ThankYouEvent.ActiveEliteAnimationFinished) }
        )
        is JoinEliteWidgetView -> JoinEliteWidget(modifier = modifier, widget = view, onClick = onSubmitClick)
        is BirthdayGiftWidgetView -> BirthdayWidget(
            modifier = modifier,
            birthdayView = view,
            inputValue = uiState.selectedBirthdayDate.orEmpty(),
            onInputFieldClicked = { onPayWidgetClicked(ThankYouEvent.ShowBirthdayPicker) },
            onSubmitClicked = { onPayWidgetClicked(ThankYouEvent.CloseClicked) },
            errorMessage = uiState.birthdayError.orEmpty()
        )
        is ShoppingExperienceWidgetView -> if (uiState.isFeedbackSubmitted) {
            // Once feedback is submitted, the greeting replaces the question widget whatever the
            // view holds.
            RatingGreetingCell(modifier = modifier)
        } else {
            // A null question from onAtIndexClick is dropped, so only a real choice reaches the
            // screen as ExperienceSelected.
            ShoppingExperienceWidget(
                modifier = modifier,
                shoppingExperienceView = view,
                selectedItem = uiState.selectedExperience,
                onAtIndexClick = { question -> question?.let { onPayWidgetClicked(ThankYouEvent.ExperienceSelected(it)) } },
                onChipAnswerClick = { onPayWidgetClicked(ThankYouEvent.ChipSelected(it)) },
                onSubmit = { onPayWidgetClicked(ThankYouEvent.SubmitFeedback) }
            )
        }
        is RecoWidgetView -> {
            // Keyed on the whole uiState, so any state change rebuilds the cart handler. The
            // trailing lambda opens an item's deep link and does nothing when the link is null.
            val cartAction = remember(uiState, onSubmitClick, onPayWidgetClicked, view, index) {
                RecoItemClickHandler(uiState, onSubmitClick, onPayWidgetClicked, view, index) { item ->
                    item.deepLink?.let(onSubmitClick)
                }
            }
            // Product taps receive the item and its index in recoItems, along with this entry's
            // index and event data.
            val productAction = remember(index, eventData, onSubmitClick, onCloseClicked) {
                RecoItemClickHandler2(index, eventData, onSubmitClick, onCloseClicked)
            }
            // Impressions are sent only for positions that getOrNull finds in recoItems, so a
            // position out of range is skipped.
            val impressionAction = remember(onCloseClicked, eventData, index, view) {
                WidgetClickHandler(onCloseClicked, eventData, index, view)
            }
            // The slider reports items by their index in view.recoItems, as on the home page: an
            // item shown sends its impression, a tapped item opens it, and a wishlist tap runs the
            // cart handler (add to cart, or the cart when the item is in it). View all opens the
            // widget's deep link.
            val items = view.recoItems
            // Items are matched by list index. For ids [a, b, c], a wishlist tap with productId b
            // gives position 1 and calls cartAction(items[1], 1), while an unknown id gives -1 and
            // nothing runs. productClick uses indexOf, which returns the first equal item, or -1
            // for an item not in the list. widgetViewList holds every WidgetView in uiState's list
            // and is empty when that list is null.
            RecoSliderWidget(
                modifier = modifier,
                recoWidgetView = view,
                onSetTrackerForImpression = { _, position -> items.getOrNull(position)?.let { impressionAction(it, position) } },
                productClick = { item, _ -> item?.let { productAction(it, items.indexOf(it)) } },
                onSetTrackerForViewAll = { it?.deepLink?.let(onSubmitClick) },
                widgetViewList = uiState.thankYouWidgets.orEmpty().filterIsInstance<WidgetView>(),
                setWishlistClickEvent = { _, data ->
                    val position = items.indexOfFirst { it.id == data.productId }
                    if (position >= 0) cartAction(items[position], position)
                }
            )
        }
        is FullSliderWidgetView -> FullSliderBanner(
            modifier = modifier,
            bannerView = view,
            onBannerClick = { item, _ -> item.linkDeeplink?.let(onSubmitClick) },
            triggerEvent = remember(onCloseClicked, eventData, index, view) {
                // Uses the same remember keys as the impression handlers in the other slider
                // branches.
                ThankYouItemLambda(onCloseClicked, eventData, index, view)
            }
        )
        is ThumbnailWidgetView -> {
            // Not remembered, so a new lambda is built on each recomposition. Taps open the item's
            // deep link only when it is non-null.
            val onThumbnailClick: (ThumbnailItemUi, Int) -> Unit = { item, _ -> item.deepLink?.let(onSubmitClick) }
            // Both thumbnail layouts share this one impression handler.
            val onThumbnailImpression = remember(onCloseClicked, eventData, index, view) {
                ThankYouThumbnailClick(onCloseClicked, eventData, index, view)
            }
            // Only the exact, case-sensitive value "circle" picks the circular layout. Any other
            // value, null included, falls to the slider.
            if (view.styleType == "circle") {
                CircularThumbnailWidget(
                    modifier = modifier,
                    thumbnailView = view,
                    widgetClick = onThumbnailClick,
                    featureImpression = onThumbnailImpression
                )
            } else {
                ThumbnailSliderWidget(
                    modifier = modifier,
                    thumbnailView = view,
                    widgetClick = onThumbnailClick,
                    featureImpression = onThumbnailImpression
                )
            }
        }
        is HorizontalImageWidgetView -> HorizontalImageWidget(
            modifier = modifier,
            horizontalImageWidgetView = view,
            onClick = { it.deepLink?.let(onSubmitClick) }
        )
    }
}
