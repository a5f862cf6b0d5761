/*
 * Collects the location sheet's view model results while the sheet is at least STARTED and reacts
 * to each status. On LOADING it shows the progress bar. On SUCCESS it hands the place to the
 * sheet's listener and closes the dialog. Any other status hides progress and shows an error
 * toast.
 */
package app.ui.callbacks

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.helpers.Resource2
import app.helpers.Status2
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.CheckoutLocationBottomSheet
import com.zalvilix.purplle.model.cart.PlaceDetailData
import kotlinx.coroutines.flow.FlowCollector

class LocationLifecycleCoroutine(private val sheet: CheckoutLocationBottomSheet) {
    suspend fun run() {
        // A new collection starts each time the sheet reaches STARTED and is cancelled when it
        // drops below. run suspends until the lifecycle is destroyed, so it must be called from a
        // coroutine.
        sheet.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LocationStatusCollector(sheet).run()
        }
    }

    class LocationStatusCollector(private val sheet: CheckoutLocationBottomSheet) {
        suspend fun run() {
            sheet.viewModel.results.collect(LocationStatusEmitter(sheet))
        }

        class LocationStatusEmitter(private val sheet: CheckoutLocationBottomSheet) : FlowCollector<Resource2> {
            override suspend fun emit(data: Resource2) {
                val status = data.status
                val place = data.data
                when (status) {
                    Status2.SUCCESS -> {
                        // A success with null data does nothing, so the progress bar stays visible
                        // and the sheet stays open.
                        val placeDetails = place as PlaceDetailData?
                        if (placeDetails != null) {
                            sheet.hideProgressBar()
                            sheet.listener?.onPlaceSelected(placeDetails)
                            sheet.dialog?.dismiss()
                        }
                    }
                    Status2.LOADING -> {
                        sheet.binding?.progressBar?.visibility = View.VISIBLE
                    }
                    else -> {
                        sheet.hideProgressBar()
                        Toast.makeText(
                            sheet.requireContext(),
                            sheet.resources.getString(R.string.something_went_wrong_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
