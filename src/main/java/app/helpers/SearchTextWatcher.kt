package app.helpers

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.MutableStateFlow

class SearchTextWatcher(val viewModel: MutableStateFlow<String>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Sends the text as it is after the edit. A null sequence is sent as an empty string.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val query = s?.toString() ?: ""
        viewModel.value = query
    }
    override fun afterTextChanged(s: Editable?) {}
}
