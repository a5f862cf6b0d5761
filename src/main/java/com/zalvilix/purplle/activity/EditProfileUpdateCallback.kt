/*
 * Applies the result of a profile update request to the edit profile screen. The pair's first
 * element is read as a Resource carrying an UpdateUserResponse. A response whose status matches
 * the success string, ignoring case, copies the view model's fields into settings, shows the
 * server message, posts PROFILE_UPDATED and closes the screen. A response whose status matches
 * Status.LOADING, or any other non-null response on a SUCCESS resource, sets mobileEditable, and
 * EditScreenContent turns that into a failure snackbar. An ERROR resource shows its non-empty
 * uiMessage as a toast. Every branch clears nameEditable, which EditScreenContent uses to show its
 * progress indicator. A result that fits none of these branches changes nothing.
 */
package com.zalvilix.purplle.activity

import android.util.Pair
import android.widget.Toast
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.userDetails.UpdateUserResponse
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.model.EventBusMessage
import events.EventBusHelper
import app.prefs.AppPreferences

class EditProfileUpdateCallback(
    private val activity: EditProfileActivity,
) : (Pair<Resource<*>, *>) -> Unit {

    override fun invoke(result: Pair<Resource<*>, *>) {
        // Throws ClassCastException when the pair's first element is not a Resource.
        val resource = result.first as Resource<*>

        // The nullable cast lets a null payload through, but a payload of another type throws.
        val updateUserResponse = resource.data as UpdateUserResponse?

        if (updateUserResponse != null &&
            updateUserResponse.status.equals(activity.getString(R.string.success), true)
        ) {
            val data = activity.viewModel

            val uri = resource.data.isDobEditable

            val value = data.genderLive
            val input = data.emailLive
            val base64 = data.dateOfBirthLive
            val progress = data.settings
            if (progress != null) {
                progress.putString("user_first_name_key", data.phoneNumber)
            }
            if (progress != null) {
                progress.putString("user_last_name_key", data.mobileNumber)
            }
            // The date of birth is written only when the view model has one, so a null value
            // leaves the stored one unchanged.
            if (base64.value != null && progress != null) {
                progress.putString("user_dob", base64.value!!)
            }
            if (progress != null) {
                progress.putBoolean("edit_dob_flag", uri)
            }
            if (progress != null) {
                progress.putString("user_name", data.firstNameLive.value)
            }
            // Email follows the same rule: a null value keeps what was stored before.
            if (input.value != null && progress != null) {
                progress.putString("email", input.value!!)
            }
            // Stored gender changed: reset the gender dependent state
            if (!value.value.equals(AppPreferences.getSex(PurplleApplication.instance), true)) {
                AppPreferences.setBeautyProfilePercent(0, PurplleApplication.instance)
            }
            if (progress != null) {
                progress.putString("sex", value.value)
            }
            if (progress != null) {
                progress.putBoolean("is_verified", true)
            }
            // Hides the progress overlay that EditScreenContent draws while this flag is true.
            activity.viewModel.nameEditable.value = false

            Toast.makeText(activity.applicationContext, resource.data.message, Toast.LENGTH_SHORT).show()

            EventBusHelper.getInstance().post(EventBusMessage(EventBusMessage.MessageType.PROFILE_UPDATED))

            // The screen closes only on success; the other branches leave it open so the user can
            // retry.
            activity.finish()
        } else if (resource.data?.status
                ?.equals(Status.LOADING.toString(), true) == true ||
            (updateUserResponse != null && resource.status == Status.SUCCESS)
        ) {
            activity.viewModel.mobileEditable.value = true
            activity.viewModel.nameEditable.value = false
        } else if (resource.status == Status.ERROR) {
            // A null or empty message shows no toast, but the progress flag is still cleared.
            val message = resource.uiMessage
            if (message != null) {
                if (message.isNotEmpty()) {
                    Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT).show()
                }
            }

            activity.viewModel.nameEditable.value = false
        }
    }
}
