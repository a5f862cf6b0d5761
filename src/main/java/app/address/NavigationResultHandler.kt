/*
 * Reacts to the Resource status of a navigation result. Any finished status hides the
 * non-full-screen progress, picks the next step from the listing view model's flags and always
 * reloads cart data.
 */
package app.address

import android.util.Pair
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import app.helpers.hideView

class NavigationResultHandler(
    val activity: NewLatLongActivity,
    val finishFlow: Boolean
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A null value or a null first element ends the call with nothing done.
        val pair = value as Pair<*, *>?
        val resource = pair?.first as Resource<*>? ?: return

        with(activity) {
            when (resource.status) {
                Status.SUCCESS,
                Status.ERROR,
                Status.NETWORK_ERROR -> {

                    binding.progressNonFullScreen.hideView()

                    when {
                        // Editing takes priority over loaded: with finishFlow true the activity
                        // closes, otherwise the selection is returned.
                        listingViewModel.isEditing -> {
                            if (finishFlow)
                                finish()
                            else
                                returnSelection()
                        }

                        listingViewModel.isLoaded -> {
                            if (finishFlow) {
                                // Only this path sets result code 1011 before finishing.
                                setResult(1011, null)
                                finish()
                            } else
                                openEstimatedDelivery()
                        }

                        else -> Unit
                    }
                    loadCartData()
                }

                Status.LOADING -> {
                    // No UI change for loading
                }

                null -> Unit
            }
        }
    }
}
