/*
 * Handles the result of a speech recognition activity. On success it takes the first recognized
 * phrase, shows it in a toast, sends it on as a voice search intent and logs two analytics events.
 * A cancel, an empty result and any other result code each send a voice search error intent, each
 * with its own message.
 */
package app.home2

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.result.ActivityResult
import analytics.AnalyticsEvent
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.PurplleApplication
import home.state.HomeIntent
import app.prefs.AppPreferences

class VoiceSearchResultHandler(
    private val context: Context,
    private val onResult: (HomeIntent) -> Unit,
    private val onAction: (AnalyticsEvent) -> Unit
) : (ActivityResult) -> Unit {

    /**
     * Only RESULT_OK and RESULT_CANCELED have their own branch. Any other code, e.g. 2, falls to
     * the else branch and is written into the error message.
     */
    override fun invoke(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                val data = activityResult.data
                // Only the first candidate is used. A missing intent, a missing extra or an empty
                // list all give null here.
                val voiceSearchResults = data?.getStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS)
                val voiceSearchResult = voiceSearchResults?.firstOrNull()
                // toString on null gives the text "null", but the toast is shown only for a
                // non-null result, so that text is never displayed.
                val stringResult = voiceSearchResult.toString()
                if (voiceSearchResult != null) Toast.makeText(context, stringResult, Toast.LENGTH_LONG).show()
                // The search intent is sent before the analytics events. Since onResult and
                // onAction return Unit, the let block never yields null, so the no-speech error
                // runs only when the result itself is null.
                voiceSearchResult?.let { result ->
                    onResult(HomeIntent.OnVoiceSearchResult(result))
                    // Page type and value come from stored preferences for the shop home page.
                    // type and subtype both use the voice search string, and value is the
                    // recognized phrase.
                    onAction(
                        AnalyticsEvent.InteractionEvent(
                            pageType = AppPreferences.getShopHomePageType(PurplleApplication.appContext),
                            pageTypeValue = AppPreferences.getShopHomePageTypeValue(PurplleApplication.appContext),
                            pageTitle = PurplleApplication.instance.currentPageExtra,
                            type = context.getString(R.string.voice_search),
                            subtype = context.getString(R.string.voice_search),
                            value = result
                        )
                    )
                    //analytics_clickstream screen
                    onAction(
                        AnalyticsEvent.ClickStreamEvent(
                            iconSelectName = result,
                            iconSelectValue = context.getString(R.string.voice_search_result)
                        )
                    )
                } ?: onResult(
                    HomeIntent.OnVoiceSearchError("No speech input detected")
                )
            }

            // A cancel still sends an error intent, but with an empty message.
            Activity.RESULT_CANCELED -> {
                onResult(
                    HomeIntent.OnVoiceSearchError(
                        "",
                    )
                )
            }

            else -> onResult(
                HomeIntent.OnVoiceSearchError(
                    "Voice search failed with result code: ${activityResult.resultCode}",
                )
            )
        }
    }
}
