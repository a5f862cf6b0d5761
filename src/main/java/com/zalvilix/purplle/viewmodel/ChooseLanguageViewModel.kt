/*
 * Runs the language-choice screen and the startup data requests that go with it. fetchInitialData
 * saves the current languageCode and vernacularMode, then sends the user-state request ("aboutme"
 * when logged in, "preliminarystate" otherwise), the header-menu request and the bottom-navigation
 * request. Replies come back through onSuccess and onError, which dispatch on the request key, set
 * the matching Status LiveData and write raw JSON into app preferences. Language loading and
 * saving go through the repository; its LiveData results are watched with observeForever by
 * observers built on this view model, and those observers are removed in onCleared. State replies
 * also pick a daily rotating tooltip through pickTooltipMessage and saveTooltipMessage.
 */
package com.zalvilix.purplle.viewmodel

import android.content.Context
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import be.LanguageStore
import com.google.gson.Gson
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
import ed.ApiClient
import ic.AppConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import pd.ApiRequest
import qd.LanguageRepository
import qd.LanguageRepositoryImpl
import sc.ApiCallback
import sd.LanguagesObserver
import sd.PreferenceObserver
import xd.TooltipStore
import zd.EliteMembershipHelper
import zd.PreferenceManager

class ChooseLanguageViewModel(
    private val context: Context,
    repositoryImpl: LanguageRepositoryImpl
) : ViewModel(), ApiCallback {

    /**
     * Kept as the LanguageRepository interface type, so only interface methods are called on the
     * injected implementation.
     */
    private val repository: LanguageRepository = repositoryImpl

    /**
     * Position in languageItems used by saveLanguagePreference when it gets no explicit code;
     * starts at the first item.
     */
    val selectedIndex = MutableLiveData(0)

    val headerMenuStatus = MutableLiveData<Status>()
    val stateStatus = MutableLiveData<Status>()
    val bottomNavStatus = MutableLiveData<Status>()
    /**
     * Read only when the bottom-navigation reply succeeds: while it is false, the
     * "language_changed" preference is set to true.
     */
    var languageChanged = false
    /**
     * Fallback A/B flag sent with the bottom-navigation request when no usable "foryou_ab_testing"
     * value is stored.
     */
    val defaultString:String = context.getString(R.string.default_str)

    /**
     * Replaced with a new LiveData on every saveLanguagePreference call; onCleared detaches
     * preferenceObserver from whichever instance is current.
     */
    private var addPreferenceResult: LiveData<Pair<Resource<AddUserPrefResponse>, ApiRequest>> =
        MutableLiveData()

    private var languagesResult: LiveData<Resource<LanguageResponse>> =
        MutableLiveData()

    val preferenceStatus = MutableLiveData<Status>()
    val languageItems = MutableLiveData<List<LanguageItem>>()

    val logTag = "ChooseLanguageViewModel"

    /**
     * Defaults that fetchInitialData saves until saveLanguagePreference replaces them.
     */
    var languageCode: String = "en"
    var vernacularMode: String = "none"

    private val preferenceObserver = PreferenceObserver(this)

    private val languagesObserver = LanguagesObserver(this)

    companion object {
        // @JvmStatic lets Java callers invoke this as a static method on the class.
        @JvmStatic
        fun fetchInitialData(viewModel: ChooseLanguageViewModel){
            viewModel.run {
                languageCode?.let {
                    // The language settings are saved before any request is sent.
                    LanguageStore.saveLanguageCode(
                        context,
                        it
                    )
                }
                vernacularMode?.let {
                    LanguageStore.saveVernacularMode(
                        context,
                        it
                    )
                }

                // One status covers both user-state requests, because both the "aboutme" and
                // "preliminarystate" replies report through stateStatus.
                stateStatus.value = Status.LOADING

                // The string key passed here is the same key onSuccess and onError switch on, so
                // the two must stay identical.
                if (EliteMembershipHelper.isLoggedIn(context)) {
                    val postBody = HashMap<String, String>()
                    postBody[context.getString(R.string.user_id)] = EliteMembershipHelper.getUserId(context)
                    ApiClient.request(
                        context,
                        postBody,
                        "aboutme",
                        logTag,
                        viewModel
                    )
                } else {
                    ApiClient.request(
                        context,
                        null,
                        "preliminarystate",
                        logTag,
                        viewModel
                    )
                }

                // Header-menu query parameters: requested fields, device mode, app build number
                // and whether vernacular is enabled.
                val hashMap = HashMap<String, String>().apply {
                    put(context.getString(R.string.fields), context.getString(R.string.menus))
                    put(context.getString(R.string.mode_device), context.getString(R.string.android_app))
                    put(context.getString(R.string.build_number), AppConfig.getInstance(context).appVersionCode)
                    put(context.getString(R.string.vernacular_enable), EliteMembershipHelper.isVernacularEnabled().toString())
                }

                headerMenuStatus.value=Status.LOADING
                ApiClient.request(context, hashMap, "header_menu", logTag, viewModel)

                // Chooses the A/B flag. A stored non-empty value such as "B" is sent as is, while
                // an empty string or a missing key sends defaultString. Either way, exactly one
                // bottom-navigation request is made.
                PreferenceManager.getInstance(context).appPrefs.getString("foryou_ab_testing", null)?.let {
                    if (it.isNotEmpty()) {
                        sendForYouAbFlag(it)
                    } else {
                        sendForYouAbFlag(defaultString)
                    }
                } ?: sendForYouAbFlag(defaultString)
            }
        }
    }

    /**
     * Dispatches on the request key. Keys not listed here, and a null key, are ignored.
     */
    override fun onSuccess(response: Any?, key: Any?) {
        when (key as String?) {
            "preliminarystate" -> {
                // Success is set before parsing, so a null or unparseable body still clears the
                // loading state.
                stateStatus.value = Status.SUCCESS
                response?.let {
                    val stateResponse =
                        Gson().fromJson(it.toString(), PreliminaryState::class.java)


                    // The stored tooltip JSON is parsed as the last shown message, and the picked
                    // text goes into the shared TooltipStore. Any exception from parsing or
                    // picking is caught, and the store is left as it was.
                    stateResponse?.tooltipMessage?.let { tooltipMessages ->
                        val tooltipStore = TooltipStore.getInstance()
                        try {
                            pickTooltipMessage(
                                tooltipMessages,
                                Gson().fromJson(
                                    EliteMembershipHelper.getTooltipJson(context),
                                    TooltipMessage::class.java
                                )
                            )?.let { message ->
                                tooltipStore.tooltip = message
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            }
            "aboutme" -> {
                // Handled the same way as "preliminarystate", except the body is parsed as
                // AboutMe.
                stateStatus.value = Status.SUCCESS
                response?.let {
                    val aboutMe =
                        Gson().fromJson(it.toString(), AboutMe::class.java)

                    aboutMe?.let {
                        val tooltipStore = TooltipStore.getInstance()
                        aboutMe.tooltipMessage?.let { tooltipMessages ->
                            try {
                                pickTooltipMessage(
                                    tooltipMessages,
                                    Gson().fromJson(
                                        EliteMembershipHelper.getTooltipJson(context),
                                        TooltipMessage::class.java
                                    )
                                )?.let { message ->
                                    tooltipStore.tooltip = message
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
            }

            "header_menu"->{
                headerMenuStatus.value = Status.SUCCESS
                val drawerResponse =
                    Gson().fromJson(response.toString(), DrawerResponse::class.java)

                // The raw reply is kept under "drawer_menu_items" only when it contains drawer
                // items.
                if (drawerResponse?.drawerItems != null) {
                    headerMenuStatus.value = Status.SUCCESS
                    PreferenceManager.getInstance(context).appPrefs.
                    putString("drawer_menu_items", response.toString())
                }
            }

            "/api/v2/shop/bottom_navigation_v2"->{
                // The key is the API path itself, because sendForYouAbFlag passes that path as the
                // request key.
                bottomNavStatus.value = Status.SUCCESS
                response?.let {
                    val bottomMenu:BottomNavResponse? =
                        Gson().fromJson(it.toString(), BottomNavResponse::class.java)
                    // Nothing is stored unless the reply has at least one navigation entry.
                    if(bottomMenu !=null &&bottomMenu.navigation!=null&&
                        bottomMenu.navigation.size>0){
                        bottomMenu.navigation.let {
                            it.let {
                                // Each active entry whose type equals "foryou", ignoring case,
                                // writes its apiUrl. If several match, the last one wins.
                                for(i in 0 until it.size){
                                    if(it[i].type.equals("foryou", ignoreCase = true) && it[i].isActive) {
                                        PreferenceManager.getInstance(context).appPrefs.
                                        putString("for_you_api_url",
                                            it[i].apiUrl)
                                    }
                                }
                            }
                        }
                        val data = response.toString()
                        // The whole reply is cached as a string under "bottom_nav_menu".
                        PreferenceManager.getInstance(PurplleApplication.M).appPrefs.
                        putString("bottom_nav_menu",data)
                        if(!languageChanged){
                           PreferenceManager.getInstance(context).appPrefs.
                           putBoolean("language_changed", true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves each known request's status to ERROR. Unknown keys change nothing.
     */
    override fun onError(errorMessage: String?, throwableError: String?, code: Int, key: Any?, apiPath: String?) {
        when (key as String?) {
            "preliminarystate" -> {
                stateStatus.value = Status.ERROR
            }
            "aboutme" -> {
                stateStatus.value = Status.ERROR
            }

            "header_menu"->{
                headerMenuStatus.value = Status.ERROR
            }

            "/api/v2/shop/bottom_navigation_v2"->{
                bottomNavStatus.value = Status.ERROR
            }
        }
    }

    /**
     * With a null code, the code and vernacular mode come from languageItems at selectedIndex. If
     * item 2 has langCode "hi", then languageCode and the sent parameter are both "hi". If that
     * item has no langCode, both become "en". An index past the end throws and falls back to
     * "en"/"none". If selectedIndex is null, no parameter is set and the request is still sent. An
     * explicit code always resets vernacularMode to "none".
     */
    fun saveLanguagePreference(langCode: String?) {
        val apiRequest = ApiRequest("/neo/translate/language/add-user-preference")
        val params: MutableMap<String, String> = HashMap()
        // Each call gets a fresh random id for the repository request.
        val callingId = Random.nextInt()

        if (langCode == null) {
            selectedIndex.value?.let { selectedIndex ->
                try {
                    languageItems.value?.get(selectedIndex)?.langCode?.let {
                        languageCode = it
                    } ?: run {
                        languageCode = "en"
                        vernacularMode = "none"
                    }
                    params[context.getString(R.string.language_code)] = languageItems.value?.get(selectedIndex)?.langCode ?: "en"

                    // Runs after the branch above, so the item's vernacularLiteEnable (or "none")
                    // replaces the "none" set in the null-langCode case.
                    vernacularMode = languageItems.value?.get(selectedIndex)?.vernacularLiteEnable ?: "none"
                } catch (e: Exception) {
                    languageCode = "en"
                    vernacularMode = "none"
                    params[context.getString(R.string.language_code)] = "en"
                }
            }
        } else {
            languageCode = langCode
            vernacularMode = "none"
            params[context.getString(R.string.language_code)] = langCode
        }

        addPreferenceResult = repository.addUserPreference(
            callingId,
            apiRequest,
            params
        )

        // observeForever needs no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        addPreferenceResult?.observeForever(preferenceObserver)
    }

    fun fetchLanguages() {
        val apiRequest = ApiRequest("/neo/translate/language/all-languages")

        val callingId = Random.nextInt()

        // Each call replaces languagesResult, and languagesObserver is attached to the new
        // instance.
        languagesResult = repository.getAllLanguages(callingId, apiRequest)

        languagesResult.observeForever(languagesObserver)
    }

    private fun sendForYouAbFlag(abExpFlag:String){
        val hashMap = HashMap<String, String>()
        hashMap[context.getString(R.string.ab_exp_foryou_flag)] = abExpFlag
        hashMap[context.getString(R.string.mode_device)] = context.getString(R.string.mode_device_android)

        // No log tag is passed, and the path doubles as the callback key.
        ApiClient.request(context, hashMap,
            "/api/v2/shop/bottom_navigation_v2", null, this)

        bottomNavStatus.value = Status.LOADING
    }

    // On a new day the first message is shown; on the same day the message after the stored one, wrapping to the first.
    private fun pickTooltipMessage(
        allMessages: ArrayList<TooltipMessage>?,
        lastLocalValue: TooltipMessage
    ):String{

        // Today's date is formatted as dd/MM/yyyy in the device locale and compared as a string
        // with the stored message's time.
        val currentTime = Date()
        val currentTimeStamp = SimpleDateFormat(
            "dd/MM/yyyy",
            Locale.getDefault()
        ).format(currentTime)

        var selectedMessage = ""

        if(allMessages != null && allMessages.size > 0){
            // The stored date is not today, so the rotation restarts at the first message.
            if(lastLocalValue.time.compareTo(currentTimeStamp) != 0){
                selectedMessage = saveTooltipMessage(
                    lastLocalValue, allMessages[0].priority,
                    allMessages[0].message, currentTimeStamp
                )
            }else{

                // Finds the stored message by both priority and text, then moves one step on. For
                // messages A, B, C with B stored today, C is chosen; with C stored, the choice
                // wraps to A.
                for(i in allMessages.indices){
                    if(allMessages[i].priority == lastLocalValue.priority &&
                        allMessages[i].message.compareTo(lastLocalValue.message) == 0){

                        selectedMessage = if(i + 1 < allMessages.size){
                            saveTooltipMessage(
                                lastLocalValue, allMessages[i + 1].priority,
                                allMessages[i + 1].message, currentTimeStamp
                            )
                        }else{
                            saveTooltipMessage(
                                lastLocalValue, allMessages[0].priority,
                                allMessages[0].message, currentTimeStamp
                            )
                        }
                        return selectedMessage
                    }
                }

                // The stored message is not in the list, so the first message is used.
                if(allMessages.size > 0){
                    selectedMessage = saveTooltipMessage(
                        lastLocalValue, allMessages[0].priority,
                        allMessages[0].message, currentTimeStamp
                    )
                }
            }
        }

        // Returns "" only when the list is null or empty; in that case the stored object is not
        // changed or saved.
        return selectedMessage
    }

    /**
     * Overwrites storedMessage in place with the new priority, text and date, then saves it as
     * JSON under "tooltip_message_object" so the next pick can compare against it.
     */
    fun saveTooltipMessage(
        storedMessage:TooltipMessage, receivedPriority:Long,
        receivedMessage:String, currentTimeStamp:String
    ):String{
        storedMessage.priority = receivedPriority
        storedMessage.message = receivedMessage
        storedMessage.time = currentTimeStamp

        PreferenceManager.getInstance(context).appPrefs.putString(
            "tooltip_message_object", Gson().toJson(storedMessage))

        return storedMessage.message
    }

    /**
     * Sends the same add-user-preference request with only the language code. It leaves
     * languageCode, vernacularMode and addPreferenceResult untouched and attaches no observer.
     */
    fun updateGTMLanguageChange(langCode: String){
        val apiRequest = ApiRequest("/neo/translate/language/add-user-preference")
        val params: MutableMap<String, String> = HashMap()
        val callingId = Random.nextInt()

        params[context.getString(R.string.language_code)] = langCode

        repository.addUserPreference(
            callingId,
            apiRequest,
            params
        )
    }

    override fun onCleared() {
        super.onCleared()

        addPreferenceResult.removeObserver(preferenceObserver)
        languagesResult.removeObserver(languagesObserver)
    }
}
