/*
 * Shows a list of languages the user can pick from, applies the chosen one, and moves on once the
 * saved language and the header, bottom navigation and user data have reported back. onCreate
 * builds the view binding by hand and takes the list either from the launching intent's bundle or
 * from a view model fetch. The languageItems observer then fills the adapter. A tap in onItemClick
 * marks one item and enables Continue. applyLanguageSelection saves the language and subscribes
 * the activity to four Status LiveData; every change runs handleStatus, which either routes on or
 * restores the controls with a toast. languageList, the view model's selectedLanguageIndex and
 * updatedLanguage are the state these steps share, and updatedLanguage must be set before
 * handleStatus can run.
 */
package com.zalvilix.purplle.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.LanguageAdapter
import com.google.android.material.card.MaterialCardView
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.translate.LanguageItem
import com.zalvilix.purplle.model.translate.LanguageResponse
import com.zalvilix.purpllebase.util.ItemClickListener
import com.zalvilix.purpllebase.util.KeyboardUtils
import com.zalvilix.purpllebase.views.PurplleButton
import com.zalvilix.purpllebase.views.PurplleTextView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecyclerWithButtonBinding
import app.ui.binding.RootOnlyBinding
import app.helpers.applyStatusBarStyle
import app.helpers.hideView
import app.helpers.showView
import language.LanguagePrefs
import app.prefs.AppPreferences2
import analytics2.EventDataBuilder
import app.viewmodels.ChooseLanguageViewModel

// The screen names the binding's views after their roles on this layout.
internal val RecyclerWithButtonBinding.leftIcon get() = imgProductPlaceHolder
internal val RecyclerWithButtonBinding.rightIcon get() = imgProductPlaceHolderStroke
/**
 * Despite its name, headerBinding wraps the progress overlay built in onCreate, so showing or
 * hiding its root is how this screen shows or hides loading.
 */
internal val RecyclerWithButtonBinding.headerBinding get() = itemAdded
internal val RecyclerWithButtonBinding.recyclerView get() = layoutRecycleLw
/**
 * Going by onCreate, checkoutButton is the tv_continue view, titleText the description view,
 * subtitleText the tv_skip view and footerText the title view.
 */
internal val RecyclerWithButtonBinding.checkoutButton get() = lvButtonSliderLayoutAddtoCart
internal val RecyclerWithButtonBinding.titleText get() = tvAddedTo
internal val RecyclerWithButtonBinding.subtitleText get() = tvProcuctTitleLw
internal val RecyclerWithButtonBinding.footerText get() = tvProductPriceStrip

/**
 * The activity is its own item click listener for the adapter and its own Observer for the status
 * LiveData watched after Continue, so onItemClick and onChanged are called by other objects rather
 * than from inside this class.
 */
@AndroidEntryPoint
class ChooseLanguageActivity : Hilt_ChooseLanguageActivity(), ItemClickListener, Observer<Status> {
    lateinit var binding: RecyclerWithButtonBinding
    val viewModel: ChooseLanguageViewModel by viewModels()

    private var extraBundle: Bundle? = null

    private lateinit var adapter: LanguageAdapter
    val screenSource = ""
    /**
     * Filled only when languageItems emits a non-null list; onItemClick and applyLanguageSelection
     * index into it, so they rely on that having happened first.
     */
    lateinit var languageList: MutableList<LanguageItem>
    internal lateinit var title: String
    /**
     * Read from the extras bundle; it switches the skip view and logo, the back behaviour, the
     * analytics text and the user_seen_lss flag.
     */
    private var isFromSplash = false
    /**
     * Assigned only in applyLanguageSelection, before any status observer is registered, because
     * handleStatus passes it to launchRoute and reading it unset would throw.
     */
    private lateinit var updatedLanguage: String
    /**
     * The stored language from LanguagePrefs, or "en" when none is stored; it is used for page
     * tracking only.
     */
    private var currentLanguage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the views of fragment_choose_language
        val view = layoutInflater.inflate(R.layout.fragment_choose_language, null, false)
        // Checked only for presence. A missing view throws here rather than later, and the result
        // is not kept.
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cl_button)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cl_button))
        val leftIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_close))
        val rightIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_purplle_logo)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_purplle_logo))
        val progressLayout = ViewBindings.findChildViewById<View>(view, R.id.progressbar_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressbar_layout))
        ViewBindings.findChildViewById<ConstraintLayout>(progressLayout, R.id.cl_progress)
            ?: throw NullPointerException("Missing required view with ID: " + progressLayout.resources.getResourceName(R.id.cl_progress))
        // The progress layout's root must be a ConstraintLayout, otherwise this cast throws.
        val headerBinding = RootOnlyBinding(progressLayout as ConstraintLayout)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_languages)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_languages))
        val checkoutButton = ViewBindings.findChildViewById<PurplleButton>(view, R.id.tv_continue)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_continue))
        val titleText = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_description_choose_language)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_description_choose_language))
        val subtitleText = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_skip)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_skip))
        val footerText = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_title_choose_language)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title_choose_language))
        binding = RecyclerWithButtonBinding(
            view as ConstraintLayout,
            leftIcon,
            rightIcon,
            headerBinding,
            recyclerView,
            checkoutButton,
            titleText,
            subtitleText,
            footerText
        )
        setContentView(binding.root)
        // The extras arrive nested: the intent carries a Bundle under extraData, and that bundle
        // holds the parcelable list, the selection and the splash flag.
        if (intent.hasExtra("extraData")) {
            extraBundle = intent.getBundleExtra("extraData")
        }

        currentLanguage = LanguagePrefs.getLanguage(this) ?: "en"
        title = getString(R.string.language_selection)
        applyStatusBarStyle(this)
        val pageName = getString(R.string.language_options)
        // Tracking runs inside try, so any exception from setPageInfo or the tracker is dropped
        // and the screen still opens.
        try {
            setPageInfo(pageName, currentLanguage, title)
            AnalyticsTracker.trackPageView(
                this@ChooseLanguageActivity,
                pageName,
                currentLanguage,
                getString(R.string.language_options),
                "fragment",
                screenSource
            )
        } catch (e: Exception) {
            // analytics failures are ignored
        }
        // Registered before any value is set further down, so a list taken from the bundle also
        // reaches this observer once the activity is started.
        viewModel.languageItems.observe(this) {
            it?.let {
                languageList = it.toMutableList()
                // With no stored selection, the first item is marked. toMutableList copies the
                // list but not its items, so the clicked flag is set on the same objects the view
                // model holds.
                languageList[viewModel.selectedLanguageIndex.value ?: 0].clicked = true
                adapter = LanguageAdapter(languageList, this)
                binding.recyclerView.adapter = adapter
                // Hiding the overlay here ends the loading state that onCreate shows.
                binding.headerBinding.root.hideView()
            }
        }

        // Retrieve data bundle
        val data = extraBundle?.getParcelable<LanguageResponse>("extraData")
        extraBundle?.getString("selectedLanguage", null)
        isFromSplash = extraBundle?.getBoolean("isFromSplash", false) ?: false
        viewModel.loggedIn = isFromSplash

        // There are three cases. A bundle with a non-null data list feeds languageItems directly
        // and skips the fetch. A bundle without one, or no bundle at all, fetches the list and
        // watches languageListResult through ChooseLanguageStateObserver.
        if (data != null) {
            data.data?.let { viewModel.languageItems.value = it } ?: run {
                viewModel.fetchLanguages()
                viewModel.languageListResult.observe(this, ChooseLanguageStateObserver(this))
            }
        } else {
            // If data is not available, fetch language items
            viewModel.fetchLanguages()
            viewModel.languageListResult.observe(this, ChooseLanguageStateObserver(this))
        }

        binding.leftIcon.setOnClickListener(ChooseLanguageCloseListener(this))

        // From the splash, the skip view and logo show and skip gets its own listener. Otherwise
        // both are hidden and the title's top margin is set to 0.
        if (isFromSplash) {
            binding.subtitleText.showView()
            binding.rightIcon.showView()
            binding.subtitleText.setOnClickListener(ChooseLanguageBackListener(this))
        } else {
            binding.rightIcon.hideView()
            val params = binding.footerText.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 0
            binding.footerText.layoutParams = params
            binding.subtitleText.hideView()
        }
        binding.checkoutButton.setOnClickListener(ContinueOrNextClickListener(this, 0))

        // The progress view is visible from the start until the language list is shown. After
        // Continue it is hidden only on the error paths in handleStatus.
        binding.headerBinding.root.showView()
        // Continue stays disabled until onItemClick marks a language.
        binding.checkoutButton.isEnabled = false

        val context = this
        // Records that the language screen was seen, but only for the splash entry.
        if (isFromSplash){
            AppPreferences2.getInstance(context).preferences.putBoolean("user_seen_lss", true)
        }
        // The background is built once from the _8dp and _1dp dimensions and the disabled border
        // and fill colours. It is not changed when onItemClick enables the button.
        binding.checkoutButton.background = KeyboardUtils.createRoundedBackground(
            resources.getDimension(R.dimen._8dp),
            resources.getDimension(R.dimen._1dp),
            ContextCompat.getColor(this, R.color.elite_pro_border_disabled),
            ContextCompat.getColor(this, R.color.elite_pro_button_disabled)
        )
    }

    /**
     * The value is ignored. handleStatus reads all four statuses from the view model, so a change
     * to any one of them re-evaluates the whole state.
     */
    override fun onChanged(value: Status) {
        handleStatus()
    }


    /**
     * Sends the language_selection interaction event with the given code, then goes through
     * onBackPressed. From the splash, that applies English via applyLanguageSelection(true);
     * otherwise it closes the screen normally.
     */
    fun trackContinueClick(languageCode: String) {
        val screenSourceText = if (isFromSplash) {
            "en"
        } else {
            ""
        }
        EventDataBuilder.trackEvent(
            this@ChooseLanguageActivity,
            "interaction",
            AnalyticsTracker.newShopHomeEvent(
                "language_selection",
                "",
                title,
                screenSource,
                getString(R.string.click),
                getString(R.string.language_selection),
                languageCode,
                screenSourceText,
                getString(R.string.default_str),
                getString(R.string.page),
            )
        )
        onBackPressed()
    }
    /**
     * Keeps exactly one item clicked: the previous index, if any, is cleared, the new one is set
     * and stored in the view model, and the whole list is redrawn. For example, moving from index
     * 2 to 5 unsets item 2, sets item 5 and makes selectedLanguageIndex 5.
     */
    override fun onItemClick(view: View, position: Int, data: Any?) {
        viewModel.selectedLanguageIndex.value?.let { languageList[it].clicked = false }
        languageList[position].clicked = true
        viewModel.selectedLanguageIndex.value = position
        adapter.notifyDataSetChanged()
        val item = languageList[position]
        // The title, description and button take the texts carried by the chosen item, so the
        // screen reads in that language before it is applied.
        binding.footerText.text = item?.chooseLanguageTitle
        binding.titleText.text = item?.chooseLanguageDescription
        binding.checkoutButton.text = item?.continueButtonText
        // A chosen language can be applied: Continue, disabled until now, takes the tap.
        binding.checkoutButton.isEnabled = true
    }

    /**
     * Routes only after languageStatus is SUCCESS and the other three have settled, meaning all
     * three are SUCCESS or any one is ERROR. For example, with header SUCCESS, bottom nav ERROR
     * and user still unset, the second branch calls launchRoute. With header SUCCESS and the other
     * two unset, nothing happens, and a later change calls this again.
     */
    fun handleStatus(){
        if (viewModel.languageStatus.value == Status.SUCCESS) {
            if ((viewModel.headerMenuStatus.value == Status.SUCCESS &&
                    viewModel.bottomNavStatus.value == Status.SUCCESS &&
                     viewModel.userStatus.value == Status.SUCCESS
                ))
            {
                launchRoute(this, updatedLanguage, isFromSplash)
            } else if (viewModel.headerMenuStatus.value == Status.ERROR || viewModel.bottomNavStatus.value == Status.ERROR || viewModel.userStatus.value == Status.ERROR) {
                launchRoute(this, updatedLanguage, isFromSplash)
            }
        } else if (viewModel.languageStatus.value == Status.ERROR) {
            // A failed save drops the overlay and gives back the controls that
            // applyLanguageSelection disabled, so the user can retry or close.
            binding.headerBinding.root.hideView()
            binding.checkoutButton.isEnabled = true
            binding.leftIcon.isEnabled = true
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        } else if (viewModel.languageStatus.value == Status.NETWORK_ERROR) {
            binding.headerBinding.root.hideView()
            binding.checkoutButton.isEnabled = true
            binding.leftIcon.isEnabled = true
            Toast.makeText(
                this@ChooseLanguageActivity,
                getString(R.string.network_failure_msg),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Applies the selected or clicked language and updates the associated data in the ViewModel.
     * Also observes the status of different components related to language settings.
     */
    fun applyLanguageSelection(isDefaultChecked: Boolean) {
        // Locks the screen while saving: the overlay is shown, and Continue and close stay
        // disabled until handleStatus routes on or restores them.
        binding.headerBinding.root.showView()
        // Disable the checkout button and the close icon
        binding.checkoutButton.isEnabled = false
        binding.leftIcon.isEnabled = false
        // Use English when the default is chosen, otherwise the selected language
        if (isDefaultChecked) {
            // The default path names English both for the route and for saveLanguage. The other
            // path passes null to saveLanguage and takes the code from the selected item.
            updatedLanguage = "en"
            viewModel.saveLanguage("en")
        } else {
            // Needs a selected index; onItemClick stores one before it enables Continue.
            val click = viewModel.selectedLanguageIndex.value!!
            updatedLanguage = languageList[click].langCode

            viewModel.saveLanguage(null)
        }
        // The activity itself is the observer for these four. Each change runs handleStatus, so
        // the order of completion does not matter.
        viewModel.headerMenuStatus.observe(this, this)
        viewModel.bottomNavStatus.observe(this, this)
        viewModel.userStatus.observe(this, this)
        viewModel.languageStatus.observe(this, this)
    }

    /**
     * Handles the back button press event.
     * If the activity is launched from a splash screen, applies the default language.
     * Otherwise, performs the default back button behavior.
     */
    override fun onBackPressed() {
        // The early return skips super.onBackPressed, so the screen stays up until handleStatus
        // calls launchRoute or shows an error.
        if (isFromSplash) {
            applyLanguageSelection(true)
            return
        }
        super.onBackPressed()
    }
}
