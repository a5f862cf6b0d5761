/*
 * Loads the signed-in user's saved profile when it is built and exposes it to an edit-profile
 * form. The init block reads the name, email, date of birth, mobile number, gender and user id
 * from user preferences and EliteMembershipHelper. It mirrors them into LiveData fields and turns
 * the gender into the isMale and isFemale flags. The privacy flag and every edited flag start
 * false.
 */
package com.zalvilix.purplle.viewmodel

import android.content.Context
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.userDetails.UpdateUserResponse
import com.zalvilix.purpllebase.PurplleApplication
import hd.ProfileRepository
import pd.ApiRequest
import zd.EliteMembershipHelper
import zd.PreferenceManager
import zd.UserPrefs

class EditProfileViewModel(
    private val context: Context,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * Public setters are private, so these values are fixed by init and can't be changed from
     * outside.
     */
    var userId: String
        private set
    var firstName: String
        private set
    var lastName: String
        private set
    var mobileNumber: String = ""
        private set
    var displayName: String? = ""
        private set
    var pendingEmail: String? = ""
        private set
    var email: String
        private set
    var dob: String
        private  set
    var gender: String
        private set

    /**
     * Created empty in init.
     */
    private var updateUserResult: MutableLiveData<Pair<Resource<UpdateUserResponse>, ApiRequest>>

    val isMale = MutableLiveData<Boolean>()
    val isFemale = MutableLiveData<Boolean>()
    val isPrivacyChecked = MutableLiveData<Boolean>()
    val isEmailEdited = MutableLiveData<Boolean>()

    var firstNameLive = MutableLiveData<String>()
        private set

    var dobLive = MutableLiveData<String?>()
        private set

    /**
     * Taken from the "edit_dob_flag" user preference, which defaults to false when unset.
     */
    val dobEditable: Boolean
    var emailLive = MutableLiveData<String?>()
        private set
    var mobileLive = MutableLiveData<String?>()
        private set

    var genderLive = MutableLiveData<String?>()
        private set

    val isNameEdited = MutableLiveData<Boolean>()
    val isDobEdited = MutableLiveData<Boolean>()
    val isGenderEdited = MutableLiveData<Boolean>()

    val nameValidationMessage = MutableLiveData(context.getString(R.string.full_name_validation_string))

    val preferences: UserPrefs

    init {
        // Falls back to "" when the application context is null.
        firstName = PurplleApplication.M?.let {
            PreferenceManager.getInstance(it).userPrefs.getString("user_first_name_key", "")
        } ?: ""

        lastName = EliteMembershipHelper.getUserLastName(PurplleApplication.M)

        // A missing or empty email sets both email and emailLive to "".
        if (!EliteMembershipHelper.getUserEmail(PurplleApplication.M).isNullOrEmpty()) {
            email = EliteMembershipHelper.getUserEmail(PurplleApplication.M)!!
            emailLive.value = EliteMembershipHelper.getUserEmail(PurplleApplication.M)
        } else {
            email = ""
            emailLive.value = ""
        }

        dobEditable = PreferenceManager.getInstance(PurplleApplication.M).userPrefs.getBoolean("edit_dob_flag", false)

        dob = PurplleApplication.M?.let {
            PreferenceManager.getInstance(it).userPrefs.getString("user_dob", "")
        } ?: ""

        // A missing date of birth leaves both dob and dobLive as "".
        if (dob != null && dob.isNotEmpty()) {
            dobLive.value = dob
        } else {
            dob = ""
            dobLive.value = ""
        }

        // When there is no mobile number, mobileNumber keeps its "" initial value and only
        // mobileLive is set.
        if (!EliteMembershipHelper.getUserMobile(PurplleApplication.M).isNullOrEmpty()) {
            mobileNumber = EliteMembershipHelper.getUserMobile(PurplleApplication.M)!!
            mobileLive.value = EliteMembershipHelper.getUserMobile(PurplleApplication.M)
        } else {
            mobileLive.value = ""
        }

        if (!EliteMembershipHelper.getGender(PurplleApplication.M).isNullOrEmpty()) {
            gender = EliteMembershipHelper.getGender(PurplleApplication.M)!!

            genderLive.value = EliteMembershipHelper.getGender(PurplleApplication.M)

            // The gender is compared with the male string ignoring case. For example, "MALE" sets
            // isMale, while any other non-empty value sets isFemale. With no gender stored,
            // neither flag is given a value.
            if(genderLive.value.equals(context.getString(R.string.male_untranslatable), ignoreCase = true)){
                isMale.value = true
                isFemale.value = false
            }else{
                isMale.value = false
                isFemale.value = true
            }
        } else {
            genderLive.value = ""

            gender = ""
        }
        userId = EliteMembershipHelper.getUserId(PurplleApplication.M)
        preferences = PreferenceManager.getInstance(PurplleApplication.M).userPrefs

        isPrivacyChecked.value = false

        updateUserResult = MutableLiveData()
        isEmailEdited.value = false
        isNameEdited.value = false
        isDobEdited.value = false
        isGenderEdited.value = false
    }
}
