package com.zalvilix.purplle.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import app.reco.ui.SearchScreenHost
import com.zalvilix.purplle.activity.SearchActivity

/**
 * The search screen (suggestions, recent searches, results routing), shown by SearchActivity or
 * over a listing or mega-menu screen, which keep it under the tag and back-stack name "search".
 */
class SearchFragment : SearchFragmentBase() {

    /** The screen that opened search over itself, if any. */
    @JvmField
    var callback: Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { SearchScreenHost(onBack = { handleExit() }) }
        }

    /** Puts the screen back to its resting state: the keyboard goes away. */
    fun resetSearchScreen() {
        val view = view ?: return
        val imm = view.context.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Leaves search: SearchActivity closes, a screen that shows search over itself pops it. */
    fun handleExit() {
        resetSearchScreen()
        val host = activity ?: return
        if (host is SearchActivity) {
            host.finish()
        } else {
            parentFragmentManager.popBackStack("search", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
