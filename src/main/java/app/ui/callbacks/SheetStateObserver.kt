package app.ui.callbacks

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.helpers.LocationStatus
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.CheckoutLocationBottomSheet

/**
 * Collects the ViewModel's state while the [CheckoutLocationBottomSheet] is at least started
 * and updates the bottom sheet accordingly.
 *
 * @param sheet The instance of the [CheckoutLocationBottomSheet] that needs to be updated based on state changes.
 *
 * @see observe for the function that starts the observation process.
 */
class SheetStateObserver(private val sheet: CheckoutLocationBottomSheet) {

    /**
     * Suspends until the sheet is destroyed. Collection restarts each time the sheet starts and is
     * cancelled when it stops, so state emitted while stopped is not drawn.
     */
    suspend fun observe() {
        sheet.repeatOnLifecycle(Lifecycle.State.STARTED) {
            sheet.viewModel.state.collect {
                // A null state or null status falls to the error branch, which hides the progress
                // bar and shows the toast.
                when (it?.status) {
                    LocationStatus.LOADING -> {
                        // With no binding (no view yet), the loading state is dropped without
                        // effect.
                        sheet.binding?.let { binding ->
                            binding.progressBar.visibility = View.VISIBLE
                        }
                    }

                    LocationStatus.SUCCESS -> {
                        // A SUCCESS state with null data leaves the progress bar visible and the
                        // list unchanged.
                        it?.data?.let { it1 ->
                            sheet.hideProgressBar() // ProgressBar
                            it1.toString()

                            sheet.adapter.submitList(it1)
                        }
                    }

                    else -> {
                        sheet.hideProgressBar() // ProgressBar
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
