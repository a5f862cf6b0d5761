package com.zalvilix.purplle.activity

import com.zalvilix.purplle.R
import kotlin.jvm.internal.Ref

/**
 * Sets exactly one of isMale and isFemale; any gender other than the male label counts as female.
 */
class GenderSelectionAction(
    private val resultRef: Ref.ObjectRef<Boolean>,
    private val gender: String,
    private val activity: EditProfileActivity,
) : () -> Unit {

    override fun invoke() {
        // Tells the caller holding resultRef that a selection was made.
        resultRef.element = true
        if (gender == activity.getString(R.string.male)) {
            activity.getViewModel().isFemale.value = false
            activity.getViewModel().isMale.value = true
            // genderLive takes the untranslatable label because it is what gets saved as "sex".
            activity.getViewModel().genderLive.value = activity.getString(R.string.male_untranslatable)
        } else {
            activity.getViewModel().isFemale.value = true
            activity.getViewModel().isMale.value = false
            activity.getViewModel().genderLive.value = activity.getString(R.string.female_untranslatable)
        }
    }
}
