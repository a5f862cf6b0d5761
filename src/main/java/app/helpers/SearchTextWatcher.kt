package app.helpers

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.MutableStateFlow

class SearchTextWatcher(val viewModel: MutableStateFlow<String>) : TextWatcher {
    /**
     * Sends the text as it was before the edit, not the new text. A null sequence is sent as an
     * empty string.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val query = s?.toString() ?: ""
        viewModel.value = query
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
