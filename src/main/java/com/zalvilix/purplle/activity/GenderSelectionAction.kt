/*
 * Handles a tap on a gender option. It first marks the shared reference as true. It then sets the
 * isMale and isFemale flags to opposite values and stores the matching untranslatable gender value
 * in genderLive.
 */
package com.zalvilix.purplle.activity

import com.zalvilix.purplle.R
import kotlin.jvm.internal.Ref

class GenderSelectionAction(
    private val resultRef: Ref.ObjectRef<Boolean>,
    private val gender: String,
    private val activity: EditProfileActivity,
) : () -> Unit {

    override fun invoke() {
        resultRef.element = true
        // Only an exact match with the localized male string selects male; any other string,
        // including an empty one, selects female.
        if (gender == activity.getString(R.string.male)) {
            activity.viewModel.isFemale.value = false
            activity.viewModel.isMale.value = true
            activity.viewModel.genderLive.value = activity.getString(R.string.male_untranslatable)
        } else {
            activity.viewModel.isFemale.value = true
            activity.viewModel.isMale.value = false
            activity.viewModel.genderLive.value = activity.getString(R.string.female_untranslatable)
        }
    }
}
