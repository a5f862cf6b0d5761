/*
 * Sends text upper-cased with Locale.ROOT to onSelected, then sets expanded to false; the callback
 * runs before collapsing.
 */
package app.gst.ui

import androidx.compose.runtime.MutableState
import java.util.Locale

class UpperCaseSelectAction constructor(
    private val onSelected: (String) -> Unit,
    private val text: String,
    private val expanded: MutableState<Boolean>
){
    operator fun invoke(){
        val upperCase = text.uppercase(Locale.ROOT)
        onSelected(upperCase)
        expanded.value = false
    }
}
