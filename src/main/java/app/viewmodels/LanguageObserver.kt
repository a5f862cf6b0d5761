/*
 * Copies a successful, non-empty language list from a Resource into the view model's
 * languageItems, and ignores loading, error, null-data and empty results.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.translate.LanguageResponse

class LanguageObserver(private val viewModel: ChooseLanguageViewModel) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null value casts to null and the !! below then throws, so the observed source must
        // never post null.
        val resource: Resource<*>? = value as Resource<*>?
        if (resource!!.status == Status.SUCCESS) {
            val languageResponse: LanguageResponse? =
                resource.data as LanguageResponse?
            if (languageResponse != null) {
                val data =
                    languageResponse.data
                if (data != null && data.isNotEmpty()) {
                    (viewModel.languageItems as MutableLiveData<Any?>).value = data
                }
            }
        }
    }
}
