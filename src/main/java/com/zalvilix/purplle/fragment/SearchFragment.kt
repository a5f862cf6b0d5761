package com.zalvilix.purplle.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import app.api.ApiUtils
import app.callbacks.ResultCallback
import app.helpers.DeepLinkNavigator
import app.helpers.StringUtils2
import app.reco.ui.SearchScreenHost
import com.google.gson.Gson
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.SearchActivity
import com.zalvilix.purplle.model.megaMenu.DetailMegaMenuResponse
import com.zalvilix.purplle.model.search.SearchSuggest
import com.zalvilix.purplle.model.search.Suggestion
import com.zalvilix.purplle.utils.Util
import org.json.JSONObject

/**
 * The search screen, shown by SearchActivity or over a listing or mega-menu screen (which keep it under the tag and
 * back-stack name "search"): a search box whose text, once typing pauses, asks the backend for suggestions
 * (SearchQueryRunnable); the suggestions list, whose rows and the keyboard's search key open their links; and, while
 * the box is empty, the search page (SearchScreenHost: recent searches and the page's widgets), or opened as
 * shop_categories the shop's category list (categoryFooter). Opened as "brands" (from_drawer_brand) it shows BrandsFragment.
 */
class SearchFragment : SearchFragmentBase(), ResultCallback<Any?> {

    /** The screen that opened search over itself, if any. */
    @JvmField var callback: Any? = null
    @JvmField var context: Context? = null
    @JvmField var query: String? = null
    @JvmField var showCategories = false
    @JvmField var fromDrawerBrand = false
    @JvmField var pageTracked = false
    /** Tag of the pending suggestions request (its query), cancelled when the next one goes out. */
    @JvmField var trackingId: String? = null
    /** Link of the typed query, from the last suggestions answer. */
    @JvmField var searchDeepLink: String? = null
    @JvmField var searchMode = "recent"
    @JvmField var positionByType: HashMap<String, Int>? = HashMap()
    @JvmField var suggestions: MutableList<Suggestion>? = ArrayList()
    @JvmField var adapter: SuggestionAdapter? = null
    @JvmField var listView: ListView? = null
    @JvmField var categoryFooter: View? = null
    @JvmField var toolbar: View? = null
    @JvmField var searchView: EditText? = null
    @JvmField var searchBarLayout: View? = null
    @JvmField var searchProgressBar: View? = null
    @JvmField var closeIcon: View? = null
    @JvmField var parentLayout: View? = null
    @JvmField var brandFragmentHolder: View? = null
    @JvmField var composeView: ComposeView? = null
    private val typing = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_search, container, false)
        context = requireContext()
        val args = arguments
        fromDrawerBrand = args?.getBoolean(getString(R.string.from_drawer_brand)) ?: false
        showCategories = args?.getBoolean(getString(R.string.shop_categories)) ?: false
        toolbar = root.findViewById(R.id.search_toolbar)
        searchView = root.findViewById(R.id.search_view)
        searchBarLayout = root.findViewById(R.id.search_bar_layout)
        searchProgressBar = root.findViewById(R.id.search_progress_bar)
        closeIcon = root.findViewById(R.id.close_icon)
        parentLayout = root.findViewById(R.id.parent_layout)
        brandFragmentHolder = root.findViewById(R.id.brand_fragment_holder)
        listView = root.findViewById(R.id.suggestion_list)
        categoryFooter = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        composeView = root.findViewById<ComposeView>(R.id.compose_view).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { SearchScreenHost(onBack = { handleExit() }) }
        }
        adapter = SuggestionAdapter(this)
        listView!!.adapter = adapter
        listView!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            suggestions?.getOrNull(position)?.target?.deeplinkurl?.let { open(it) }
        }
        root.findViewById<View>(R.id.search_back).setOnClickListener(SearchClickListener(this))
        closeIcon!!.setOnClickListener { searchView!!.setText("") }
        searchView!!.onFocusChangeListener = SearchFocusListener(this)
        searchView!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                typing.removeCallbacksAndMessages(null)
                typing.postDelayed(SearchQueryRunnable(this@SearchFragment, s?.toString()), 300L)
            }
        })
        searchView!!.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            // The typed query opens its listing once the suggestions answer has named its link.
            searchDeepLink?.takeIf { !query.isNullOrBlank() }?.let { open(it) }
            true
        }
        toolbar!!.viewTreeObserver.addOnGlobalLayoutListener(SearchLayoutListener(this))
        if (fromDrawerBrand) {
            composeView!!.visibility = View.GONE
            brandFragmentHolder!!.visibility = View.VISIBLE
            childFragmentManager.beginTransaction()
                .replace(R.id.brand_fragment_holder, BrandsFragment().apply { arguments = args })
                .commitAllowingStateLoss()
        } else {
            SearchQueryRunnable(this, null).run()
            // The category list: the shop's categories from the mega-menu request, asked without a category.
            if (showCategories) ApiUtils.sendRequest(requireContext(), hashMapOf(getString(R.string.version) to "v2"), "megamenu", null, this)
        }
        return root
    }

    private fun open(link: String) {
        resetSearchScreen()
        Util.openDeeplink(requireActivity(), link)
    }

    /** Answer to the suggestions request (tag "suggestions"): the rows and the typed query's link. */
    override fun onResponse(response: JSONObject?, tag: Any?) {
        if (response == null || !isAdded) return
        if (tag == "megamenu") return fillCategories(response)
        hideLoading()
        val answer = Gson().fromJson(response.toString(), SearchSuggest::class.java)
        if (answer == null || !getString(R.string.success).equals(answer.status, ignoreCase = true)) return
        searchDeepLink = answer.searchDeepLink
        searchMode = "suggestion"
        suggestions?.clear()
        answer.suggestions?.let { suggestions?.addAll(it) }
        updateAdapter()
    }

    /** Answer to the mega-menu request: one footer row per category menu, opening its listing as the mega menu's rows do. */
    private fun fillCategories(response: JSONObject) {
        val answer = Gson().fromJson(response.toString(), DetailMegaMenuResponse::class.java)
        if (answer == null || !getString(R.string.success).equals(answer.status, ignoreCase = true)) return
        val footer = categoryFooter as ViewGroup
        footer.removeAllViews()
        for (menu in answer.menu.orEmpty()) {
            val row = layoutInflater.inflate(R.layout.mega_menu_list_item, footer, false)
            row.findViewById<TextView>(R.id.title).text = menu.name
            row.setOnClickListener {
                val link = menu.deepLinkUrl
                if (link.isNullOrBlank()) return@setOnClickListener
                if (app.helpers.ApiUtils.isNetworkAvailable(requireContext())) {
                    DeepLinkNavigator.openDeepLink(requireActivity(), link)
                    requireActivity().overridePendingTransition(R.anim.slide_up, R.anim.no_change)
                } else {
                    Toast.makeText(requireContext(), getString(R.string.network_failure_msg), Toast.LENGTH_LONG).show()
                }
            }
            footer.addView(row)
        }
    }

    override fun reportEvent(eventCategory: String?, eventAction: String?, eventLabel: String?, value: Int, tag: Any?, type: String?) {
        hideLoading()
        if (StringUtils2.isNotBlank(eventLabel) && isAdded) Toast.makeText(requireContext(), eventLabel, Toast.LENGTH_SHORT).show()
    }

    /** The box's hint for an empty query. */
    fun animateHint() {
        searchView?.hint = getString(R.string.search_hint)
    }

    fun hideLoading() {
        searchProgressBar?.visibility = View.GONE
        closeIcon?.visibility = if (query.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun updateAdapter() {
        adapter?.notifyDataSetChanged()
    }

    fun trackScreenView() {
        AnalyticsTracker.trackScreenView(requireContext(), "search_screen", "default", getString(R.string.page), "b",
            "search_screen", "search_screen", "0", 0, "")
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

    /** One row per suggestion: its text. */
    class SuggestionAdapter(@JvmField val owner: SearchFragment) : BaseAdapter() {
        override fun getCount(): Int = owner.suggestions?.size ?: 0
        override fun getItem(position: Int): Any? = owner.suggestions?.get(position)
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            (row as TextView).text = owner.suggestions?.get(position)?.text
            return row
        }
    }
}
