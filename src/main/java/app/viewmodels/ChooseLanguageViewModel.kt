/*
 * Backs the language-picker screen: it loads the language list, records the user's choice as a
 * language code and vernacular mode, and then loads the home screen data. saveLanguage works out
 * the code and mode from the selected list item, or takes an explicit code, sends them as a user
 * preference and keeps them in fields. fetchHomeData later writes those fields into LanguagePrefs,
 * so saveLanguage must run first or the defaults "en" and "none" are used. fetchHomeData then
 * sends the user, header menu and bottom navigation requests. Results come back through onResponse
 * and failures through reportEvent, both matched on the request type string; each sets its Status
 * LiveData and caches JSON in AppPreferences2. The repository LiveData are observed with
 * observeForever and detached in onCleared.
 */
package app.viewmodels

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.google.gson.Gson
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.bottomNavigation.BottomNavResponse
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.drawer.DrawerResponse
import com.zalvilix.purplle.model.translate.AddUserPrefResponse
import com.zalvilix.purplle.model.translate.LanguageItem
import com.zalvilix.purplle.model.translate.LanguageResponse
import com.zalvilix.purplle.model.user.AboutMe
import com.zalvilix.purplle.model.user.PreliminaryState
import com.zalvilix.purplle.model.user.TooltipMessage
import com.zalvilix.purpllebase.PurplleApplication
import app.callbacks.ResultCallback
import app.sizing.UserPrefRepository
import app.sizing.LanguageRequest
import app.helpers.TaggedString
import app.api.ApiUtils
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import app.core2.CartManager
import language.LanguagePrefs
import device.DeviceInfo
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class ChooseLanguageViewModel(
    val application: Hilt_PurplleAndroidApplication,
    private val apiRepository: UserPrefRepository
) : ViewModel(), ResultCallback<String> {

    /**
     * Position in languageItems of the chosen language, starting at 0; saveLanguage reads it when
     * called without an explicit code.
     */
    @JvmField val selectedLanguageIndex = MutableLiveData(0)
    /**
     * When false, a successful bottom navigation response also stores "language_changed" as true.
     */
    var loggedIn = false
    @JvmField val headerMenuStatus: MutableLiveData<Status> = MutableLiveData()
    val userStatus: MutableLiveData<Status> = MutableLiveData()
    @JvmField val bottomNavStatus: MutableLiveData<Status> = MutableLiveData()
    /**
     * Resolved once at construction; fetchHomeData uses it when no non-empty "foryou_ab_testing"
     * value is stored.
     */
    private val defaultAbFlag = application.getString(R.string.default_str)

    /**
     * Starts as an empty MutableLiveData so that the first saveLanguage call has something to
     * remove addPrefObserver from.
     */
    private var addPrefResult: LiveData<Pair<Resource<AddUserPrefResponse>, TaggedString>> =
        MutableLiveData()

    /**
     * Kept as a field so the same instance can be detached from the old result and again in
     * onCleared.
     */
    private val addPrefObserver = ResourceStatusObserver(this)

    @JvmField val languageStatus: MutableLiveData<Status> = MutableLiveData()
    /**
     * Replaced by fetchLanguages on each call; it starts empty for the same reason as
     * addPrefResult.
     */
    @JvmField var languageListResult: LiveData<Resource<LanguageResponse>> = MutableLiveData()
    private val languageListObserver = LanguageObserver(this)
    val languageItems: MutableLiveData<List<LanguageItem>> = MutableLiveData()

    private val screenTag: String = "ChooseLanguageViewModel"

    /**
     * These two defaults are what fetchHomeData persists if no language was saved first.
     */
    private var languageCode = "en"
    private var vernacularMode: String = "none"

    /**
     * With no argument, the code comes from languageItems at selectedLanguageIndex: a null
     * langCode gives "en", and a null vernacularLiteEnable gives "none". If the list is null, the
     * ?. chain yields null, so the result is "en". An index past the end, such as index 2 in a
     * two-item list, makes get throw; the catch then resets to "en" and "none". If
     * selectedLanguageIndex holds null, the let is skipped and the request carries no language
     * code.
     */
    fun saveLanguage(languageCodeNew: String? = null) {
        val tag = TaggedString("/neo/translate/language/add-user-preference")

        val request = HashMap<String, String>()

        val requestId = Random.nextInt()
        if (languageCodeNew == null) {
            selectedLanguageIndex?.value?.let {
                try {
                    request[application.getString(R.string.language_code)] =
                        if (languageItems?.value?.get(it)?.langCode != null) {
                            languageCode = languageItems?.value?.get(it)?.langCode!!
                            languageItems?.value?.get(it)?.langCode!!
                        } else {
                            languageCode = "en"
                            // Overwritten right after by the vernacularMode assignment below,
                            // which reads the same item again.
                            vernacularMode = "none"
                            "en"
                        }

                    vernacularMode =
                        if (languageItems?.value?.get(it)?.vernacularLiteEnable != null) {
                            languageItems?.value?.get(it)?.vernacularLiteEnable!!
                        } else {
                            "none"
                        }
                } catch (e: Exception) {
                    languageCode = "en"
                    vernacularMode = "none"
                    request[application.getString(R.string.language_code)] = "en"
                }
            }
        } else {
            // An explicit code always pairs with vernacular mode "none".
            languageCode = languageCodeNew
            vernacularMode = "none"
            request[application.getString(R.string.language_code)] = languageCodeNew
        }

        // saveLanguage replaces addPrefResult on every call, so addPrefObserver is moved from the
        // previous result to the new one.
        addPrefResult.removeObserver(addPrefObserver)
        addPrefResult = apiRepository.fetchUserPrefs(request, tag, requestId)
        addPrefResult.observeForever(addPrefObserver)
    }

    /**
     * Builds a "get" LanguageRequest and maps each value of its liveData through
     * LanguageSwitchMapper with switchMap. The old observer is moved to the new chain, so only the
     * latest fetch reports to languageListObserver.
     */
    fun fetchLanguages() {
        val tag = TaggedString("/neo/translate/language/all-languages")

        val requestId = Random.nextInt()
        val repository = apiRepository
        requestId.toString()
        val request = LanguageRequest(
            "get",
            repository.app,
            null,
            tag,
            LanguageResponse::class.java,
            0
        )

        val responseLiveData = request.liveData
        languageListResult.removeObserver(languageListObserver)
        languageListResult =
            responseLiveData.switchMap { response -> LanguageSwitchMapper(repository, request, response) }
        languageListResult.observeForever(languageListObserver)
    }

    /**
     * The path string passed to sendRequest is the same one that the onResponse and reportEvent
     * branches match on.
     */
    fun fetchBottomNavigation(foryouFlag: String) {
        val params = HashMap<String, String>()
        params[application.getString(R.string.ab_exp_foryou_flag)] = foryouFlag
        params[application.getString(R.string.mode_device)] =
            application.getString(R.string.mode_device_android)
        ApiUtils.sendRequest(
            application,
            params,
            "/api/v2/shop/bottom_navigation_v2",
            null,
            this
        )

        bottomNavStatus.value = Status.LOADING
    }

    /**
     * Picks the next tooltip text and stores it. On a new day (the saved dd/MM/yyyy string differs
     * from today's), it restarts at the first entry. On the same day, it finds the saved entry by
     * priority and text and moves to the one after it, wrapping around. With list [A, B, C]: saved
     * B gives C, and saved C gives A. A null or empty list returns "" and stores nothing.
     */
    private fun getNextTooltipMessage(
        messageList: ArrayList<TooltipMessage>?,
        savedObject: TooltipMessage
    ): String {
        val timestamp = Date()
        // Day precision only, so a tooltip saved earlier today counts as the same day.
        val now = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(timestamp)

        if (messageList != null && messageList.size > 0) {
            if (savedObject.time.compareTo(now) != 0) {
                return saveTooltipMessage(
                    savedObject,
                    messageList[0].priority,
                    messageList[0].message,
                    now
                )
            } else {
                for (i in messageList.indices) {
                    if (messageList[i].priority == savedObject.priority && messageList[i].message.compareTo(
                            savedObject.message
                        ) == 0
                    ) {
                        if (i + 1 < messageList.size) {
                            return saveTooltipMessage(
                                savedObject,
                                messageList[i + 1].priority,
                                messageList[i + 1].message,
                                now
                            )
                        } else {
                            return saveTooltipMessage(
                                savedObject,
                                messageList[0].priority,
                                messageList[0].message,
                                now
                            )
                        }
                    }
                }

                // Reached when the saved tooltip is no longer in the list; rotation restarts at
                // the first entry.
                if (messageList.size > 0) {
                    return saveTooltipMessage(
                        savedObject,
                        messageList[0].priority,
                        messageList[0].message,
                        now
                    )
                }

            }
        }
        return ""
    }

    /**
     * Changes the passed object in place, stores its Gson JSON under "tooltip_message_object" and
     * returns the new text.
     */
    private fun saveTooltipMessage(
        message: TooltipMessage,
        priority: Long,
        message1: String,
        now: String
    ): String {
        message.priority = priority
        message.message = message1
        message.time = now
        val json = Gson().toJson(message)
        AppPreferences2.getInstance(application).preferences.putString("tooltip_message_object", json)
        return message.message
    }


    /**
     * Writes the saved language and vernacular mode to LanguagePrefs before sending the requests.
     * A logged-in user is loaded with "aboutme" and the user id, anyone else with
     * "preliminarystate"; both report into userStatus.
     */
    fun fetchHomeData() {
        LanguagePrefs.setLanguage(application, languageCode)
        LanguagePrefs.setVernacularLiteMode(application, vernacularMode)
        userStatus.value = Status.LOADING

        if (AppPreferences.isUserLoggedIn(application)) {
            val params = java.util.HashMap<String, String>()
            params[application.getString(R.string.user_id)] =
                AppPreferences.getUserId(application)
            ApiUtils.sendRequest(
                application,
                params,
                "aboutme",
                screenTag, this
            )

        } else {
            ApiUtils.sendRequest(
                application,
                null,
                "preliminarystate",
                screenTag,
                this
            )
        }

        val fields = java.util.HashMap<String, String>()
        fields[application.getString(R.string.fields)] = application.getString(R.string.menus)
        fields[application.getString(R.string.mode_device)] =
            application.getString(R.string.android_app)
        fields[application.getString(R.string.build_number)] =
            DeviceInfo.getInstance(application).versionCode
        // Tells the header menu call whether the user is eligible for vernacular content.
        fields[application.getString(R.string.vernacular_enable)] =
            AppPreferences.getUserVernacularEligible().toString()
        headerMenuStatus.value = Status.LOADING
        ApiUtils.sendRequest(
            application,
            fields,
            "header_menu",
            screenTag, this
        )

        // Falls back to the default A/B flag when none has been stored
        val foryouFlag: String? = AppPreferences2.getInstance(application).preferences
            .getString("foryou_ab_testing", null)
        // An empty stored string is treated the same as a missing one.
        if (foryouFlag != null && foryouFlag.length > 0) {
            fetchBottomNavigation(foryouFlag)
        } else {
            fetchBottomNavigation(defaultAbFlag)
        }
    }

    /**
     * Each branch sets SUCCESS before parsing, so the status is SUCCESS even when the response is
     * null or holds no usable data. Types with no branch are ignored.
     */
    override fun onResponse(response: JSONObject?, type: String?) {
        when (type) {
            "preliminarystate" -> {
                userStatus.value = Status.SUCCESS

                val gson = Gson()
                if (response != null) {
                    val fullResponseObject =
                        gson.fromJson(response.toString(), PreliminaryState::class.java)

                    if (fullResponseObject != null && fullResponseObject.tooltipMessage != null) {
                        val hApplication = CartManager.getInstance()
                        try {
                            // The call is made for its side effect of storing the next tooltip,
                            // and any exception from parsing or rotation is dropped.
                            getNextTooltipMessage(
                                fullResponseObject.tooltipMessage,
                                gson.fromJson(
                                    AppPreferences.getTooltipMessage(application),
                                    TooltipMessage::class.java
                                )
                            )?.let {

                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }

            "aboutme" -> {
                userStatus.value = Status.SUCCESS

                val gson = Gson()
                if (response != null) {
                    val fullResponseObject =
                        gson.fromJson(response.toString(), AboutMe::class.java)

                    if (fullResponseObject != null) {
                        val hApplication = CartManager.getInstance()
                        if (fullResponseObject.tooltipMessage != null) {
                            try {
                                getNextTooltipMessage(
                                    fullResponseObject.tooltipMessage,
                                    Gson().fromJson(
                                        AppPreferences.getTooltipMessage(application),
                                        TooltipMessage::class.java
                                    )
                                )?.let {

                                }
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
            }

            "/api/v2/shop/bottom_navigation_v2" -> {
                bottomNavStatus.value = Status.SUCCESS

                val gson = Gson()
                if (response != null) {
                    val fullResponseObject =
                        gson.fromJson(response.toString(), BottomNavResponse::class.java)
                    // The data is cached only when navigation has at least one entry.
                    if (fullResponseObject != null && fullResponseObject.navigation != null && fullResponseObject.navigation.size > 0) {
                        for (i in fullResponseObject.navigation.indices) {
                            // The type match ignores case. If several active "foryou" entries
                            // exist, the URL of the last one is the one that stays stored.
                            if (fullResponseObject.navigation[i].type.equals(
                                    "foryou",
                                    true
                                ) &&
                                fullResponseObject.navigation[i].isActive
                            )
                                AppPreferences2.getInstance(application).preferences.putString(
                                    "for_you_api_url",
                                    fullResponseObject.navigation[i].apiUrl
                                )
                        }

                        // The raw response JSON is cached as is, not the parsed object.
                        AppPreferences2.getInstance(PurplleApplication.getInstance()).preferences
                            .putString("bottom_nav_menu", response.toString())
                        if (!loggedIn) {
                            AppPreferences2.getInstance(application).preferences
                                .putBoolean("language_changed", true)
                        }
                    }
                }
            }

            "header_menu" -> {
                headerMenuStatus.value = Status.SUCCESS
                val gson = Gson()
                if (response != null) {
                    val fullResponseObject =
                        gson.fromJson(response.toString(), DrawerResponse::class.java)
                    // The raw JSON is cached only when it parses to a non-null drawerItems list.
                    if (fullResponseObject != null && fullResponseObject.drawerItems != null) {
                        headerMenuStatus.value = Status.SUCCESS
                        AppPreferences2.getInstance(application).preferences.putString(
                            "drawer_menu_items",
                            response.toString()
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends the code as a preference without updating languageCode or vernacularMode and without
     * observing the result, so fetchHomeData does not pick this code up.
     */
    fun saveLanguageCode(languageCodeNew: String) {

        val tag = TaggedString("/neo/translate/language/add-user-preference")

        val request = HashMap<String, String>()

        val requestId = Random.nextInt()
        request[application.getString(R.string.language_code)] = languageCodeNew

        apiRepository.fetchUserPrefs(request, tag, requestId)
    }

    /**
     * Maps a failed request back to its Status by the same type strings as onResponse; other types
     * and the error details are ignored.
     */
    override fun reportEvent(
        key: String?,
        errorCode: String?,
        errorMessage: String?,
        adapterPosition: Int,
        type: String,
        timeStamp: String?
    ) {
        when (type) {
            "preliminarystate", "aboutme" -> {
                userStatus.value = Status.ERROR
            }
            "header_menu" -> {
                headerMenuStatus.value = Status.ERROR
            }
            "/api/v2/shop/bottom_navigation_v2" -> {
                bottomNavStatus.value = Status.ERROR
            }
        }
    }

    /**
     * observeForever registrations stay until they are removed, so both observers are detached
     * here when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        addPrefResult.removeObserver(addPrefObserver)
        languageListResult.removeObserver(languageListObserver)
    }
}
