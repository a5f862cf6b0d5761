/*
 * Fills the edit-profile screen state from stored user preferences when it is constructed; it
 * makes no network call. The init block reads name, email, date of birth, phone, gender and user
 * id through AppPreferences and AppPreferences2, using PurplleApplication.getInstance() rather
 * than the constructor's application, which serves only for string resources. Each missing value
 * becomes "" in both the plain field and its LiveData. Every editable flag then starts as false.
 */
package app.viewmodels

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.userDetails.UpdateUserResponse
import com.zalvilix.purplle.repository.RepositoryMarker
import com.zalvilix.purpllebase.PurplleApplication
import app.helpers.TaggedString
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.prefs.AppPreferences2.Store as PreferenceStore

class EditProfileViewModel(
    val application: Hilt_PurplleAndroidApplication,
    private val repository: RepositoryMarker
) : ViewModel() {

    /**
     * These three have no initializer and are assigned in init.
     */
    var firstName: String
    var lastName: String
    var userId: String
    var email: String = ""
    var mobileNumber = ""
    var phoneNumber: String = ""
    var pincode = ""
    var dateOfBirth: String = ""
    var gender: String = ""
    var updateResult: MutableLiveData<Pair<Resource<UpdateUserResponse>, TaggedString>> =
        MutableLiveData()
    val isMale: MutableLiveData<Boolean> = MutableLiveData()
    val isFemale: MutableLiveData<Boolean> = MutableLiveData()
    val nameEditable: MutableLiveData<Boolean> = MutableLiveData()
    val emailEditable: MutableLiveData<Boolean> = MutableLiveData()
    val firstNameLive: MutableLiveData<String> = MutableLiveData()
    val dateOfBirthLive: MutableLiveData<String> = MutableLiveData()
    val emailLive: MutableLiveData<String> = MutableLiveData()
    val mobileLive: MutableLiveData<String> = MutableLiveData()
    val genderLive: MutableLiveData<String> = MutableLiveData()
    val dobEditable: MutableLiveData<Boolean> = MutableLiveData()
    val genderEditable: MutableLiveData<Boolean> = MutableLiveData()
    val mobileEditable: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Read once from "edit_dob_flag", with false when nothing is stored.
     */
    val dobEditFlag: Boolean
    val settings: PreferenceStore
    /**
     * Starts out holding the validation message text, not an empty string.
     */
    val fullNameError: MutableLiveData<String> =
        MutableLiveData(application.getString(R.string.full_name_validation_string))


    init {
        // Gives "" when no application instance exists, otherwise the value stored under
        // "user_first_name_key".
        firstName = if (PurplleApplication.getInstance() == null) "" else AppPreferences2.getInstance(
            PurplleApplication.getInstance()!!
        ).settings.getString(
            "user_first_name_key", ""
        )!!
        lastName =
            AppPreferences.getUserLastName(PurplleApplication.getInstance())
        email = if (AppPreferences.getEmail(PurplleApplication.getInstance()).isNullOrEmpty()) {
            emailLive.value = ""
            ""
        } else {
            emailLive.value = AppPreferences.getEmail(PurplleApplication.getInstance())
            AppPreferences.getEmail(PurplleApplication.getInstance())
        }

        dobEditFlag = AppPreferences2.getInstance(
            PurplleApplication.getInstance()
        ).settings.getBoolean("edit_dob_flag", false)

        // Reads "user_dob" up to three times; a null instance or a blank value gives "" in both
        // dateOfBirth and dateOfBirthLive.
        dateOfBirth =
            if ((if (PurplleApplication.getInstance() == null) "" else AppPreferences2.getInstance(
                    PurplleApplication.getInstance()!!
                ).settings.getString(
                    "user_dob",
                    ""
                )).isNullOrEmpty()
            ) {
                dateOfBirthLive.value = ""
                ""
            } else {
                dateOfBirthLive.value =
                    if (PurplleApplication.getInstance() == null) "" else AppPreferences2.getInstance(
                        PurplleApplication.getInstance()!!
                    ).settings.getString(
                        "user_dob",
                        ""
                    )
                (if (PurplleApplication.getInstance() == null) "" else AppPreferences2.getInstance(
                    PurplleApplication.getInstance()!!
                ).settings.getString(
                    "user_dob",
                    ""
                ))!!
            }

        // Only mobileLive is filled; mobileNumber and phoneNumber stay "".
        if ((AppPreferences.getUserPhone(PurplleApplication.getInstance())).isNullOrEmpty()) {
            mobileLive.value = ""
        } else {
            mobileLive.value =
                AppPreferences.getUserPhone(PurplleApplication.getInstance())
        }

        // A stored value equal to the male resource string, ignoring case, sets isMale; any other
        // non-empty value, such as "other", sets isFemale. With no stored value, neither LiveData
        // is set and both stay null.
        gender = if (AppPreferences.getSex(PurplleApplication.getInstance()).isNullOrEmpty()) {
            genderLive.value = ""
            ""
        } else {
            gender = AppPreferences.getSex(PurplleApplication.getInstance())
            genderLive.value = AppPreferences.getSex(PurplleApplication.getInstance())
            if (genderLive.value.equals(application.getString(R.string.male_untranslatable), true)) {
                isMale.value = true
                isFemale.value = false
            } else {
                isMale.value = false
                isFemale.value = true
            }
            gender
        }

        userId = AppPreferences.getUserId(PurplleApplication.getInstance())
        settings = AppPreferences2.getInstance(
            PurplleApplication.getInstance()
        ).settings

        // All fields start read-only.
        dobEditable.value = false
        genderEditable.value = false
        mobileEditable.value = false
        emailEditable.value = false
        nameEditable.value = false


    }
}
