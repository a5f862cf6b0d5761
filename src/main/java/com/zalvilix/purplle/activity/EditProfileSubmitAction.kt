/*
 * Runs one of two zero-argument actions, picked by kind. For 0 it reads the edit-profile view
 * model and checks the name and e-mail. If a check fails, it sets the error and editable flags and
 * stops. Otherwise it builds an ApiParams update request, stores the request's LiveData in
 * updateResult, logs a CLICK_STREAM event and observes the result through
 * EditProfileUpdateCallback. For any other kind it casts target to a one-argument callback and
 * passes it GalbeNixAction.Refresh.
 */
package com.zalvilix.purplle.activity

import android.util.Patterns
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.ApiParams
import com.zalvilix.purplle.model.userDetails.UpdateUserResponse
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.repository.BaseApiRequest
import com.zalvilix.purpllebase.PurplleApplication
import app.helpers.ApiUtils
import app.helpers.TaggedString
import pritetra.GalbeNixAction
import java.util.HashMap
import java.util.Locale

/**
 * Two actions chosen by [kind]: 0 validates the edit-profile form (full name and
 * e-mail), sends the profile update when the network is available and logs a
 * `CLICK_STREAM` "edit_profile"/"update_profile" event; any other value passes
 * [GalbeNixAction.Refresh] to the captured callback.
 */
internal class EditProfileSubmitAction(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as EditProfileActivity
                val viewModel = activity.viewModel
                val emailLive = viewModel.emailLive
                val context = viewModel.application
                val fullNameError = viewModel.fullNameError
                val genderEditable = viewModel.genderEditable
                val dobEditable = viewModel.dobEditable
                val firstNameLive = viewModel.firstNameLive
                val initialValue = firstNameLive.value
                // A null or empty name skips all checks and falls through to the bottom, which
                // sets dobEditable true, genderEditable false and the generic full-name error.
                if (initialValue != null && !initialValue.isEmpty()) {
                    val nameValue = firstNameLive.value!!
                    // Every character must be a letter or whitespace, so digits and punctuation
                    // fail. For example, "Ana Lee" passes, while "Ana-Lee" stops at the hyphen and
                    // sets the special-character error.
                    var i = 0
                    while (i < nameValue.length) {
                        val c = nameValue[i]
                        if (!Character.isLetter(c) && !c.isWhitespace()) {
                            dobEditable.value = true
                            genderEditable.value = false
                            fullNameError.value = context.getString(R.string.full_name_special_character_validation)
                            return
                        }
                        i++
                    }
                    val email = emailLive.value
                    // An empty or null e-mail is accepted. Only a non-empty value is matched
                    // against the platform e-mail pattern, and a mismatch returns without setting
                    // any error text.
                    if (email != null && !email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        dobEditable.value = false
                        genderEditable.value = true
                        return
                    }
                    dobEditable.value = false
                    genderEditable.value = false
                    activity.viewModel.nameEditable.value = true
                    val viewModel2 = activity.viewModel
                    // Without a network no request is created and nameEditable is reset to false,
                    // but the analytics event and the observer below still run.
                    if (ApiUtils.isNetworkAvailable(PurplleApplication.appContext)) {
                        val firstName = viewModel2.firstNameLive.value!!
                        // Splitting on the first space with limit 2 keeps the rest of the name
                        // intact. "Ana Maria Lopez" puts "Ana" in phoneNumber, which is sent as
                        // the first name, and "Maria Lopez" in mobileNumber, which is sent as the
                        // last name. A single word leaves mobileNumber empty.
                        val splitName = firstName.split(" ", limit = 2).toTypedArray()
                        viewModel2.phoneNumber = splitName[0]
                        viewModel2.mobileNumber = ""
                        if (splitName.size == 2) {
                            viewModel2.mobileNumber = splitName[1]
                        }
                        val builder = ApiParams.Builder(HashMap())
                            .setUserId(viewModel2.userId)
                            .setMobileNumber(viewModel2.mobileLive.value)
                            .setFirstName(viewModel2.phoneNumber)
                            .setLastName(viewModel2.mobileNumber)
                            .setEmailWithKey(viewModel2.emailLive.value)
                            .setDobWithKey(viewModel2.dateOfBirthLive.value)
                        val genderLive = viewModel2.genderLive.value
                        // Gender is lowercased with Locale.ROOT so the sent value does not depend
                        // on the device locale.
                        val params = builder.setGender(genderLive?.lowercase(Locale.ROOT)).build()
                        val taggedString = TaggedString("updateprofile")
                        viewModel2.updateResult = object : BaseApiRequest<Resource<UpdateUserResponse>, TaggedString, UpdateUserResponse>("post", PurplleApplication.appContext, params, taggedString, UpdateUserResponse::class.java) {}.liveData
                    } else {
                        viewModel2.nameEditable.value = false
                    }
                    val analyticsEvent = AnalyticsTracker.newMetaTrackingEvent(
                        activity.viewModel.userId, activity.viewModel.dobEditFlag.toString(),
                        "edit_profile", null, null, "update_profile", null, null, null,
                    )
                    AnalyticsTracker.dispatchEvent(activity.applicationContext, analyticsEvent, "CLICK_STREAM")
                    val updateResult = activity.viewModel.updateResult
                    val updateCallback = EditProfileUpdateCallback(activity)
                    // Each emission arrives as a platform Pair and is handed to
                    // EditProfileUpdateCallback, with observation tied to the activity's
                    // lifecycle.
                    updateResult.observe(activity) { updateCallback(it as android.util.Pair<Resource<*>, *>) }
                    return
                }
                dobEditable.value = true
                genderEditable.value = false
                fullNameError.value = context.getString(R.string.full_name_validation_string)
            }
            else -> {
                // Unchecked cast: target must be a function that takes one argument.
                val callback = target as (Any?) -> Unit
                callback.invoke(GalbeNixAction.Refresh)
            }
        }
    }
}
