package app.gst.ui

import androidx.compose.runtime.MutableState
import java.util.Locale

/**
 * Upper-cases GSTIN input and forwards it while it has at most 15 characters.
 */
internal class GstUpperCaseInputHandler(
    private val errorState: MutableState<Boolean>,
    private val onValueChanged: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(newValue: String) {
            // Locale.ROOT keeps case mapping independent of the device language.
            val uppercaseValue = newValue.uppercase(Locale.ROOT)
            // The error flag is cleared even when the value is too long to be forwarded.
            if (uppercaseValue.isNotEmpty()) errorState.value = false
            // Input longer than 15 characters is dropped, so the field keeps its previous value.
            if (uppercaseValue.length <= 15) onValueChanged(uppercaseValue)
        }
    }
