/*
 * Maps the Resource inside an observed Pair onto the view model's languageStatus, and decides
 * whether home data is fetched next.
 */
package app.viewmodels

import android.util.Pair
import androidx.lifecycle.Observer
import app.prefs.AppPreferences2
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status

class ResourceStatusObserver(private val viewModel: ChooseLanguageViewModel) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val viewModel = viewModel
        val languageStatus = viewModel.languageStatus
        // Only the Pair's first element is used; a null resource leaves the status as it was, and
        // a value that is not a Pair throws ClassCastException.
        val resource = (value as Pair<Resource<*>?, String?>).first
        if (resource != null) {
            when (resource.status) {
                Status.SUCCESS -> {
                    languageStatus.value = (Status.SUCCESS)
                    viewModel.fetchHomeData()
                    // Only a real success sets the "user_seen_lss" preference.
                    AppPreferences2.getInstance(viewModel.application).preferences.putBoolean("user_seen_lss", true)
                }

                Status.ERROR -> {
                    // For logged-in users an error is treated as success, so home data is still
                    // fetched, but the preference is not set.
                    if (viewModel.loggedIn) {
                        languageStatus.value = (Status.SUCCESS)
                        viewModel.fetchHomeData()
                    } else {
                        languageStatus.value = (Status.ERROR)
                    }
                }

                Status.LOADING -> languageStatus.value = (Status.LOADING)
                Status.NETWORK_ERROR -> languageStatus.value = (Status.NETWORK_ERROR)
            }
        }
    }
}
