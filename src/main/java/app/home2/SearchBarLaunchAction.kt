package app.home2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import home.state.HomeIntent
import java.util.Locale

/**
 * Voice search tap: starts the speech recognizer with the prompt through the launcher, whose result
 * VoiceSearchResultHandler reads. A device without a recognizer reports notSupportedMessage as an
 * OnVoiceSearchError.
 */
class SearchBarLaunchAction(
    private val prompt: String,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val onAction: (HomeIntent?) -> Unit,
    private val notSupportedMessage: String?
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            .putExtra(RecognizerIntent.EXTRA_PROMPT, prompt)
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            onAction(HomeIntent.OnVoiceSearchError(notSupportedMessage.orEmpty()))
        }
    }
}
