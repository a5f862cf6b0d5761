/*
 * Builds PlacesViewModel from the stored Context for ViewModelProvider. Requesting any other class
 * makes create throw IllegalArgumentException.
 */
package app.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LocationViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PlacesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PlacesViewModel(context) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
