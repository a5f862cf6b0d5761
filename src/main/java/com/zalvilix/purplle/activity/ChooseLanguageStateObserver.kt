/*
 * Turns each state of a language response into changes on the language screen. Every state except
 * loading can hide the header view: success hides it only when the payload's inner data is
 * non-null, and error and network error always hide it. Network error always shows a fixed toast,
 * and error shows one only when there is a message.
 */
package com.zalvilix.purplle.activity

import android.widget.Toast
import app.helpers.hideView
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.translate.LanguageResponse

class ChooseLanguageStateObserver(private val activity: ChooseLanguageActivity): (Resource<LanguageResponse>) -> Unit {

    override fun invoke(state: Resource<LanguageResponse>) {
        when (state.status) {
            Status.SUCCESS -> {
                // A success whose response or inner data is null leaves the header visible.
                if (state.data?.data != null)
                    activity.binding.headerBinding.root.hideView()
            }
            Status.ERROR -> {
                activity.binding.headerBinding.root.hideView()
                // A null or empty uiMessage hides the header but shows no toast.
                if(state.uiMessage?.isNotEmpty() == true)
                    Toast.makeText(activity, state.uiMessage, Toast.LENGTH_SHORT).show()
            }
            Status.LOADING -> {}
            Status.NETWORK_ERROR -> {
                activity.binding.headerBinding.root.hideView()
                Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
