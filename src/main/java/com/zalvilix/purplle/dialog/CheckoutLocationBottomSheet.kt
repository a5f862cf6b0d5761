/*
 * Shows a full-height sheet where the user picks a delivery location, either by searching or from
 * the current device location. Typed text goes into a state flow whose values drive searchPlaces
 * on the view model. The list shows the view model's predictions, and tapping one requests that
 * place's details. When the details arrive, the progress bar is hidden and they are handed to
 * listener. When permission comes back granted and fine location is held, a location request
 * coroutine starts. A denial hides the progress bar and shows a toast. When any animator this
 * sheet is registered on ends, the sheet is dismissed.
 */
package com.zalvilix.purplle.dialog

import android.Manifest
import android.animation.Animator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.PlaceDetailData
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.KeyboardUtils
import app.ui.AddressListAdapter
import app.ui.SheetClickListener
import app.ui.callbacks.LocationRequestCoroutine
import app.ui.callbacks.ShowKeyboardRunnable
import app.ui.callbacks.UseCurrentLocationClickListener
import databinding.LocationSelectBottomSheetLayoutBinding
import app.helpers.SearchTextWatcher
import app.notification.LocationTracker
import app.permission.PermissionBroadcastReceiver
import app.viewmodels.LocationViewModelFactory
import app.viewmodels.PlacesViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CheckoutLocationBottomSheet : BottomSheetDialogFragment(), Animator.AnimatorListener, PermissionBroadcastReceiver.PermissionCallback {
    lateinit var viewModel: PlacesViewModel
    /**
     * Gets the details of the chosen place; if it is null, a selection only hides the progress bar
     * and goes nowhere.
     */
    var listener: LocationSelectListener? = null
    var locationSearchHelper: LocationTracker? = null
    private var addressAdapter: AddressListAdapter? = null
    var binding: LocationSelectBottomSheetLayoutBinding? = null
    /**
     * Read from the "page_name" argument, and stays empty when there are no arguments or no such
     * key.
     */
    var pageName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        arguments?.let {
            pageName = it.getString("page_name").orEmpty()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // DialogFragment is itself an OnCancelListener, so cancelling by back press or an outside
        // tap reaches this fragment's onCancel.
        dialog.setOnCancelListener(this)
        // Open straight into the expanded state
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LocationSelectBottomSheetLayoutBinding.inflate(inflater, container, false)

        binding?.chooseLocationLayout?.root?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.autosuggestion_card_background)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // The view model is scoped to this fragment and is built with the application context, so
        // it does not hold the fragment's context.
        viewModel = ViewModelProvider(
            this, LocationViewModelFactory(requireContext().applicationContext)
        )[PlacesViewModel::class.java]

        binding?.closeBtn?.setOnClickListener(SheetClickListener(this, 1))

        binding?.clLocationContainer?.setOnClickListener(
            UseCurrentLocationClickListener(this)
        )

        binding?.chooseLocationLayout?.etSearchInput?.also { editText ->
            val query = MutableStateFlow("")
            editText.addTextChangedListener (SearchTextWatcher(query))
            // Collected in the view lifecycle scope, so the search collector stops when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                query.collect { viewModel.searchPlaces(it) }
            }
        }

        binding?.addressesRecycler?.layoutManager = LinearLayoutManager(requireContext())
        // Picking a suggestion fetches its coordinates; the details result below reports it.
        addressAdapter = AddressListAdapter { suggestion ->
            viewModel.fetchPlaceDetails(suggestion)
        }
        binding?.addressesRecycler?.adapter = addressAdapter

        lifecycleScope.launch {
            viewModel.predictions.collect { addressAdapter?.submitList(it) }
        }
        lifecycleScope.launch {
            // Each details result hides the spinner and then notifies the listener; the sheet does
            // not dismiss itself here.
            viewModel.placeDetails.collect { placeDetailData ->
                hideProgressBar()
                listener?.onPlaceSelected(placeDetailData)
            }
        }

        return binding?.root
    }

    override fun onStart() {
        super.onStart()

        // The delay runs in a coroutine so it does not block, and post defers the keyboard request
        // until the view's pending work has run.
        lifecycleScope.launch {
            // Give the sheet time to settle before showing the keyboard
            delay(500)

            binding?.chooseLocationLayout?.etSearchInput?.let { editText ->
                editText.post(ShowKeyboardRunnable(editText, this@CheckoutLocationBottomSheet))
            }
        }

        dialog?.let { dlg ->
            val bottomSheet = dlg.findViewById<View>(R.id.design_bottom_sheet)

            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                val layoutParams = sheet.layoutParams
                // The sheet is fixed at 90% of the display height, for example 2000 px gives 1800
                // px.
                layoutParams.height = (resources.displayMetrics.heightPixels * 0.9).toInt()

                sheet.layoutParams = layoutParams
            }
        }
    }

    override fun onPermissionGranted(permission: String?) {
        // This checks fine location on every call, whichever permission string is passed in.
        if (KeyboardUtils.hasPermission(PurplleApplication.appContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            lifecycleScope.launch { LocationRequestCoroutine(this@CheckoutLocationBottomSheet).run() }
        }
    }

    override fun onPermissionDenied(permission: String?) {
        hideProgressBar()
        Toast.makeText(
            requireContext(),
            resources.getString(R.string.need_location_permission_current_loccation),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onAnimationStart(animation: Animator) {

    }

    /**
     * Ending an animation closes the sheet, which lets an exit animation finish before the
     * dismiss.
     */
    override fun onAnimationEnd(animation: Animator) {
        dismiss()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    interface LocationSelectListener {
        fun onPlaceSelected(placeDetailData: PlaceDetailData)
    }

    fun hideProgressBar() {
        binding?.apply {
            progressBar.visibility = View.GONE
        }
    }

}
