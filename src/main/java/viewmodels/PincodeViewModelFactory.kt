package viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodels.PincodeViewModel

/** Makes the address list's PincodeViewModel with the application and the screen that asks for it. */
class PincodeViewModelFactory(private val application: Application, private val context: Context) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PincodeViewModel(application, context) as T
}
