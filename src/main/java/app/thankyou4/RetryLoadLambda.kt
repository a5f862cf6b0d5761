package app.thankyou4

import analytics.AnalyticsEvent
import analytics.toPageEvent
import app.model2.ProductDetails2
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.error.NetworkError
import com.zalvilix.purplle.domain.models.thank_you.EliteWidgetView
import com.zalvilix.purplle.domain.models.thank_you.GstWidgetView
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView
import events.ThankYouEffect
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Reloads the thank-you screen. It fetches the thank-you page and the order details for the view
 * model's order id at the same time. It then clears the stored preference and cart data, sends
 * purchase and page analytics, triggers the start animation, and publishes the merged widget list
 * or an error into viewModel.uiState.
 */
class RetryLoadLambda(private val viewModel: ThankYouViewModel) {

    /**
     * Every exit path sets isLoading back to false. On the success paths the call also suspends
     * for at least two seconds because of the two delays before the widgets are published.
     */
    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isLoading = true) }
        try {
            // Both fetches run as children of this scope. If either one throws, the other is
            // cancelled and the exception reaches the catch below, which turns it into an error
            // state.
            coroutineScope {
                val thankYouResult = async {
                    // Loading emissions are skipped so that only the final result is awaited. If
                    // the flow completes without any non-Loading value, first() throws, and that
                    // exception is handled by the catch.
                    viewModel.repository.repository.getThankYouPage(viewModel.orderId.orEmpty())
                        .filter { it !is Resource.Loading } // skip Loading
                        .first()                            // take actual result
                }

                val resultD = async {
                    viewModel.cartRepository.repository.getOrderDetails(viewModel.orderId.orEmpty())
                        .filter { it !is Resource.Loading }
                        .first()
                }

                // awaitAll keeps the order of its arguments. Index 0 is therefore the thank-you
                // page result and index 1 is the order details result.
                val results = awaitAll(thankYouResult, resultD)
                val thanksResult = results[0]
                val listData = results[1]

                // Final handling
                if (results.all { it is Resource.Error }) {
                    // The screen fails outright only when both calls return Error. If one succeeds
                    // and the other fails, processing continues with the failed side treated as
                    // having no widgets.
                    viewModel.uiState.update {
                        it.copy(
                            isLoading = false,
                            thankYouWidgets = null,
                            error = NetworkError("Something went wrong")
                        )
                    }
                    // Returning here skips the preference reset, the cart clearing, all analytics
                    // and both delays.
                    return@coroutineScope
                }

                // Any result that is not a Success becomes null here, so its widget list falls
                // back to an empty list below.
                val thankYouResponse = (thanksResult as? Resource.Success)?.data
                val thankYouWidgetsFromListData = (listData as? Resource.Success)?.data

                val thankYouWidgets = thankYouResponse?.data ?: emptyList()
                val widgetsFromList = thankYouWidgetsFromListData?.data ?: emptyList()

                // These calls run on every path that gets past the all-error check. That includes
                // the case where both widget lists turn out empty and the screen still ends in an
                // error. For example, the thank-you call succeeds with no widgets while the order
                // details call fails.
                viewModel.preferenceManager.reset()
                viewModel.preferenceManager.addItems(HashSet())
                viewModel.preferenceManager.removeItems(HashSet())
                viewModel.preferenceManager.hide()
                viewModel.preferenceManager.onCancel()
                viewModel.preferenceManager.clearSelection()
                viewModel.preferenceManager.onShow()
                viewModel.preferenceManager.saveUpsellOfferIds(HashSet())
                viewModel.preferenceManager.refresh()
                viewModel.userDataSingleton.clearCart()
                // Purchase analytics events

                thankYouResponse?.orderData?.let { orderData ->

                    // Copy every order item into a plain HashMap
                    val productDataList = orderData.orderItemsMap?.map { item ->
                        HashMap<String, Any>().apply {
                            // If orderItemsMap is null, or the mapped list is not an ArrayList,
                            // productDataList is an empty ArrayList. The events below then get an
                            // empty list instead of null.
                            for ((key, value) in item) {
                                put(key, value)
                            }
                        }
                    } as? ArrayList<HashMap<String, Any>> ?: ArrayList()

                    // This object is used only by the CleverTap and AdWords events. orderId and
                    // transactionId both take the order id, and total and orderAmount both take
                    // orderTotal.
                    val productDetails = ProductDetails2(0).apply {
                        this.cartProductOos = -1
                        this.orderId = orderData.id
                        this.transactionId = orderData.id
                        this.total = orderData.orderTotal
                        this.orderAmount = orderData.orderTotal
                        this.paymentMethod = orderData.paymentMode
                        this.shippingCost = orderData.shippingCost
                        this.items = productDataList
                        this.productList = productDataList
                        this.couponCode = orderData.couponCode
                        this.payloadText = orderData.codCost
                        this.discountTax = orderData.couponTax
                        this.firstOrder = orderData.isFirstTimeUser
                    }

                    // The six events are dispatched in a fixed order. All of them come from the
                    // same orderData and the same productDataList. None is sent when the thank-you
                    // response has no orderData.
                    val tracker = viewModel.eventTracker.analyticsRepository
                    tracker.dispatchProductEvent(
                        AnalyticsEvent.PurchaseEventOnBranch(
                            orderData.couponCode,
                            orderData.shippingCost,
                            orderData.couponTax,
                            orderData.codCost,
                            orderData.id,
                            orderData.orderTotal,
                            orderData.paymentMode,
                            productDataList,
                            orderData.isFirstTimeUser,
                        )
                    )
                    tracker.dispatchFilterEvent(
                        AnalyticsEvent.FacebookPurchaseEvent(
                            orderData.id,
                            productDataList.size.toString(),
                            orderData.orderTotal,
                            productDataList,
                            orderData.isFirstTimeUser,
                        )
                    )
                    tracker.dispatchCategoryEvent(
                        AnalyticsEvent.GoogleTransactionEvent(
                            orderData.id,
                            orderData.orderTotal,
                            orderData.shippingCost,
                            productDataList,
                        )
                    )
                    tracker.dispatchReviewEvent(
                        AnalyticsEvent.EnhancedEcommerceTransactionEvent(
                            orderData.id,
                            orderData.orderTotal,
                            orderData.shippingCost,
                            orderData.couponCode,
                            productDataList,
                        )
                    )
                    tracker.dispatchCartEvent(AnalyticsEvent.CleverTapEvent(productDetails))
                    tracker.dispatchBannerEvent(AnalyticsEvent.AdWordsRemarketingEvent(eventData = productDetails))
                }

                // Page analytics


                val pageEvent = thankYouResponse?.eventData?.let { it.toPageEvent() }
                pageEvent?.let {
                    // pageName and sourceScreen are assigned before sendWidgetEvent is called. No
                    // page event is sent when the response has no eventData.
                    viewModel.pageName = it.pageType
                    viewModel.sourceScreen = it.pageTypeValue

                    viewModel.sendWidgetEvent(it)
                }
                // The animation effect goes out one second after the analytics. The widgets reach
                // uiState one second after that.
                delay(1000)
                viewModel.eventChannel.send(ThankYouEffect.StartAnimation)
                delay(1000)

                when {
                    // Example of this branch: thank-you widgets [A, Elite, B] and order widgets
                    // [Gst, X, Y]. Here base is [A, B], insertIndex is 2, and merged is [Gst, X,
                    // Elite, Y], so the screen shows [A, B, Gst, X, Elite, Y]. The filter removes
                    // every Elite widget but only the first one is re-inserted. A Gst widget
                    // anywhere in the order list selects index 2, not only one at the front.
                    widgetsFromList.isNotEmpty() && thankYouWidgets.isNotEmpty() -> {
                        // API 1 (thankYouWidgets): pull out EliteWidgetView
                        val eliteFromApi1 = thankYouWidgets.firstOrNull { it is EliteWidgetView }
                        val baseFromApi1 =
                            thankYouWidgets.filter { it !is EliteWidgetView }

                        // API 2 (widgetsFromList): find GstWidgetView
                        val gstFromApi2 =
                            widgetsFromList.firstOrNull { it is GstWidgetView }

                        // Insert position: 2 if a GstWidgetView is present, otherwise 1
                        val insertIndex = if (gstFromApi2 != null) 2 else 1

                        // Merge widgets from API 2, placing EliteWidgetView in right spot
                        val mergedFromApi2 =
                            if (eliteFromApi1 != null && widgetsFromList.isNotEmpty()) {
                                widgetsFromList.toMutableList().apply {
                                    // Inserting at index 2 after a GstWidgetView, or index 1
                                    // otherwise, expects enough items before that slot. If the
                                    // list is too short, the widget goes at the end instead.
                                    add(minOf(insertIndex, size), eliteFromApi1)
                                }
                            } else {
                                // Without an Elite widget the order-details list is used as it is,
                                // after the thank-you widgets.
                                widgetsFromList
                            }

                        // Combine rest of widgets from API 1 + prioritized API 2 widgets
                        val widgetToDisplay: List<ThankYouView> =
                            baseFromApi1 + mergedFromApi2

                        // responseData can be null here if the thank-you call failed. In that case
                        // only the order-details widgets feed this state, while analytics depend
                        // on the thank-you data.
                        viewModel.uiState.update {
                            it.copy(
                                isLoading = false,
                                thankYouWidgets = widgetToDisplay,
                                error = null,
                                responseData = thankYouResponse,
                            )
                        }

                    }

                    // Reached only when the thank-you list is empty, so there is no Elite widget
                    // to place.
                    widgetsFromList.isNotEmpty() -> {
                        // Only API 2 data, just show GST + widgets
                        viewModel.uiState.update {
                            it.copy(
                                isLoading = false,
                                thankYouWidgets = widgetsFromList,
                                error = null,
                                responseData = thankYouResponse,
                            )
                        }
                    }

                    // Reached only when the order-details list is empty, so the Elite widget is
                    // placed within the thank-you widgets themselves.
                    thankYouWidgets.isNotEmpty() -> {
                        // Only API 1 data, same Elite handling
                        val eliteFromApi1 = thankYouWidgets.firstOrNull { it is EliteWidgetView }
                        val baseFromApi1 =
                            thankYouWidgets.filter { it !is EliteWidgetView }
                        val mergedFromApi1 =
                            if (eliteFromApi1 != null && baseFromApi1.isNotEmpty()) {
                                baseFromApi1.toMutableList().apply {
                                    // Index 1 is always valid because baseFromApi1 is non-empty
                                    // here. For example, [A, Elite, B] becomes base [A, B] and
                                    // then [A, Elite, B], with Elite second.
                                    add(1, eliteFromApi1)
                                }
                            } else {
                                // If the thank-you widgets are all Elite widgets, base is empty.
                                // The state then gets an empty widget list with no error, rather
                                // than the error branch.
                                baseFromApi1
                            }
                        viewModel.uiState.update {
                            it.copy(
                                isLoading = false,
                                thankYouWidgets = mergedFromApi1,
                                error = null,
                                responseData = thankYouResponse,
                            )
                        }
                    }

                    else -> {
                        // Both lists are empty here. The preference reset, the cart clearing and
                        // any analytics have already run by this point.
                        viewModel.uiState.update {
                            it.copy(
                                isLoading = false,
                                thankYouWidgets = null,
                                error = NetworkError("Something went wrong"),
                            )
                        }
                    }
                }


            }
        } catch (e: Exception) {
            // Catches failures from either fetch, from first(), from the analytics calls and from
            // the effect send. The exception's message becomes the error text, with the fixed text
            // used when the message is null. Values such as pageName that were set before the
            // failure are kept.
            e.printStackTrace()
            viewModel.uiState.update {
                it.copy(
                    isLoading = false,
                    thankYouWidgets = null,
                    error = NetworkError(
                        e.message ?: "Something went wrong"
                    )
                )
            }
        }
    }
}
