/*
 * Every create call returns a PincodeViewModel built from the stored application and context,
 * whatever modelClass is requested.
 */
package app.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    private val application: Application,
    private val context: Context
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PincodeViewModel(application, context) as T
    }
}
