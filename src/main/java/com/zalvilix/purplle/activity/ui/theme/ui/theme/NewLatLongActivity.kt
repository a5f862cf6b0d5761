/*
 * Shows the user's saved addresses and turns a tap on one into a return to the caller, a jump to
 * the delivery-estimate screen, a change-of-address confirmation, or a delivery-slot choice
 * followed by a save. The launch flags read in onCreate are stored on AddressListingViewModel and
 * steer every later branch. The view models and the location tracker are fields shared by all the
 * handlers. Addresses load through AddressViewModel.getUserAddresses, new or edited ones come back
 * from the editor or map screen through onActivityResult, and when quick delivery is eligible a
 * location tracker feeds reverse geocoding into the current-location card.
 */
package com.zalvilix.purplle.activity.ui.theme.ui.theme

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.AddressSaveTask
import app.address.ButtonsSection
import app.address.QuickRootViewUpdate
import app.address.AddressChangeData
import app.address.ClickHandler
import app.address.HorizontalImageWidget
import app.address.GeoCodeResultHandler
import app.address.LocationPermissionClickListener
import app.address.BirthdayWidgetUpdater
import app.address.FullSliderWidget
import app.address.ReverseGeoCodeResultHandler
import app.address.SlotsResultHandler
import app.ui.AddressAdapter2
import app.callbacks.MessageCallback
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.Hilt_PurplleAndroidApplication
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.EstimatedDeliveryActivity
import com.zalvilix.purplle.activity.NewAddressActivity
import com.zalvilix.purplle.activity.location.LocationMapActivity
import com.zalvilix.purplle.dialog.ChangeAddressBottomSheetDialog
import com.zalvilix.purplle.dialog.CheckoutLocationBottomSheet
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet
import com.zalvilix.purplle.dialog.EditAddressBottomSheetDialog
import com.zalvilix.purplle.model.cart.PlaceDetailData
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot
import com.zalvilix.purpllebase.model.common.deliverySlots.SlotsDetails
import com.zalvilix.purpllebase.model.common.user.Address
import com.zalvilix.purpllebase.model.common.user.PostAddressResponse
import com.zalvilix.purpllebase.util.ItemClickListener
import com.zalvilix.purpllebase.util.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAddressListLatLongBinding
import app.location2.LocationViewModel
import app.helpers.TaggedString
import app.helpers.StringUtils2
import app.helpers.applyStatusBarStyle
import app.helpers.hideView
import app.helpers.showView
import app.notification.LocationTracker
import com.zalvilix.purplle.repository.BaseApiRequest
import app.permission.PermissionBroadcastReceiver
import app.prefs.AppPreferences
import com.google.android.gms.common.api.GoogleApiClient
import analytics2.EventDataBuilder
import app.viewmodels.AddressListingViewModel
import app.viewmodels.AddressViewModel
import app.viewmodels.PincodeViewModel
import viewmodels.PincodeViewModelFactory
import app.viewmodels.ReturnViewModelFactory
import app.viewmodels.SaveAddressViewModel
import java.util.Random

/**
 * Implements the list adapter's item clicks, the location search sheet's place callback, a message
 * callback that does nothing, and permission results, so those components can call back into this
 * activity.
 */
@AndroidEntryPoint
class NewLatLongActivity : Hilt_NewLatLongActivity(),
    ItemClickListener,
    CheckoutLocationBottomSheet.LocationSelectListener,
    MessageCallback,
    PermissionBroadcastReceiver.PermissionCallback {

    /**
     * Inflated at the start of onCreate; being lateinit, any access before that throws.
     */
    lateinit var binding: ActivityAddressListLatLongBinding
    /**
     * Built in onCreate with the default application factory; nullable, so loadCartData's safe
     * call skips the fetch if it is unset.
     */
    var viewModel: AddressViewModel? = null

    /**
     * initSaveAddress starts a save through it and returnSelectedAddress observes its saveResult,
     * so both rely on it having been created in onCreate.
     */
    var saveViewModel: SaveAddressViewModel? = null
    /**
     * Holds the latest location search sheet, so showCheckoutSheet can check whether it is already
     * added before showing it.
     */
    var checkoutSheet: CheckoutLocationBottomSheet? = null
    /**
     * At most one tracker is kept here; requestLocation stops and unregisters the previous one
     * before storing a new one.
     */
    var locationTracker: LocationTracker? = null
    /**
     * Stays null until initSaveAddress first creates it.
     */
    var pincodeViewModel: PincodeViewModel? = null

    /**
     * Request code for new addresses and map searches; onActivityResult resets selectedIndex to 0
     * only for this code.
     */
    val addressRequestCode = 1231
    /**
     * Request code for edits started with isEdd true, from openAddressEditor or openLocationMap.
     */
    val addressResultCode = 1232

    /**
     * Activity-scoped, so it outlives configuration changes; it carries the launch flags,
     * selection index, slot choice and analytics helpers used throughout.
     */
    val listingViewModel: AddressListingViewModel by viewModels()
    val locationViewModel: LocationViewModel by viewModels()

    /**
     * Read from the launch intent; when true the location search sheet opens as soon as onCreate
     * has started loading the list.
     */
    var openSearchPopup: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressListLatLongBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener(ClickHandler(this, 0))

        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(this.application)
        viewModel = ViewModelProvider(this, factory)[AddressViewModel::class.java]


        // Unlike AddressViewModel, this one needs a factory that also receives the activity.
        saveViewModel = ViewModelProvider(this, ReturnViewModelFactory(this.application,this))[SaveAddressViewModel::class.java]

        // Each flag maps to a differently named extra: isLoaded comes from is_from_cart, isEditing
        // from is_from_edd and isSelectingAddress from is_from_my_address. A missing addressId
        // becomes "", and a missing selectedBtn becomes 1.
        listingViewModel.venueId = intent.getStringExtra(getString(R.string.venue_id_key))
        listingViewModel.addressId = intent.getStringExtra(getString(R.string.address_id)) ?: ""
        listingViewModel.isSelectingAddress = intent.getBooleanExtra(getString(R.string.is_from_my_address), false)
        listingViewModel.isLoaded = intent.getBooleanExtra(getString(R.string.is_from_cart), false)
        listingViewModel.isEditing = intent.getBooleanExtra(getString(R.string.is_from_edd), false)
        listingViewModel.preferredPayment = intent.getStringExtra(getString(R.string.preferred_payment))
        listingViewModel.userEmail=intent.getStringExtra(getString(R.string.email))
        listingViewModel.cartTotal = intent.getStringExtra(getString(R.string.total_amount))
        listingViewModel.cartResponse= intent.getParcelableExtra(getString(R.string.cart_price_details))
        listingViewModel.selectedBtn = intent.getIntExtra(getString(R.string.selectedBtn),1)
        listingViewModel.selectedSlot = intent.getParcelableExtra(getString(R.string.selectedSlot))
        openSearchPopup = intent.getBooleanExtra(getString(R.string.open_search_popup), false)


        // pageName is "my_address" when the screen was opened to manage addresses and
        // "saved_addresses" otherwise; it feeds both setPageInfo and the page-view event below.
        if (listingViewModel.isSelectingAddress) {
            listingViewModel.pageName = "my_address"
            binding.toolBarTitle.setText(R.string.my_addresses)
        } else {
            listingViewModel.pageName = "saved_addresses"
        }

        setPageInfo(listingViewModel.pageName, "default", null)
        val bottomNavXid = AppPreferences.getBottomNavXid()
        AnalyticsTracker.trackPageView(
            listingViewModel.context,
            listingViewModel.pageName,
            "default",
            listingViewModel.context.getString(R.string.address_listing),"page",
            bottomNavXid
        )

        StringUtils2.setupWindow(this)
        applyStatusBarStyle(this)

        // The toolbar title is "my addresses" in managing mode and "change address" otherwise.
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            val defaultTitle: String = getString(R.string.my_address_caps)
            val title = if (listingViewModel.isSelectingAddress) getString(R.string.my_addresses) else getString(R.string.change_address)
            StringUtils2.setToolbarTitle(this@NewLatLongActivity, title)
        }

        binding.addNewAddress.root.setOnClickListener(QuickRootViewUpdate(this))

        // The search row shares the add-new path, so it opens either the search sheet or the
        // editor, depending on quick-delivery eligibility.
        binding.searchLocationLayout.root.setOnClickListener {
            addNewAddressClicked()

        }

        // The address fetch starts before the optional search sheet, so the list loads behind it.
        loadCartData()

        if (openSearchPopup) {
            showCheckoutSheet()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-run on every resume so the current-location card reflects a permission granted or
        // revoked in system settings meanwhile.
        refreshPermissionState()
    }

    override fun onItemClick(view: View?, adapterPosition: Int, extras: Any?) {
        // Dispatches on the id of the tapped view: the address row, its overflow menu, or the
        // add-new item.
        when(view?.id){
            R.id.address_root->{ // default address
                // extras must be an Address or null; any other type makes this cast throw.
                listingViewModel.defaultAddress = extras as Address?
                listingViewModel.selectedIndex = adapterPosition
                val addressVal = listingViewModel.defaultAddress
                // The event is tagged currently_selected only when the tapped address has
                // currentlySelected == 1.
                listingViewModel.trackAddressClick(
                    "",
                    getString(R.string.address_listing),
                    "",
                    getString(R.string.select_address),
                    if (addressVal?.currentlySelected == 1) { // customer has already selected this address
                        getString(R.string.currently_selected_untranslatable)
                    } else "",
                    addressVal?.addressId ?: "",
                    "page"
                )
                // The selection flow below runs only when the screen came from the cart or the
                // delivery-estimate flow; in managing mode a tap just records the index and tracks
                // the click.
                if ((listingViewModel.isLoaded || listingViewModel.isEditing) && addressVal != null) {
                    val pincodeResponse = AppPreferences.getPinCodeResponse()
                    // demand cluster of the current address, else of the saved pincode
                    val currentDemandClusterId: String? = if (listingViewModel.selectedAddress != null) {
                        // The current demand cluster comes from the selected address first, then
                        // from the stored pincode response; with neither, it is null and any
                        // tapped address counts as a change.
                        listingViewModel.selectedAddress?.demandClusterId
                    } else if (pincodeResponse != null) {
                        pincodeResponse.demandClusterID.toString()
                    } else null
                    // Without quick delivery, a case-insensitive cluster match ("DC1" equals
                    // "dc1") finishes the selection directly; a mismatch or a null current cluster
                    // asks the user to confirm the change.
                    if (!AppPreferences.isQuickDeliveryEligible()) {
                        if (currentDemandClusterId != null && currentDemandClusterId.equals(
                                addressVal.demandClusterId, ignoreCase = true
                            )
                        ) {
                            if (listingViewModel.isLoaded) {
                                // These are the same extras openEstimatedDelivery sends, except
                                // that the list position goes under
                                // selected_address_position_for_edd instead of the slot extras.
                                val intent = Intent(this, EstimatedDeliveryActivity::class.java)
                                intent.putExtra(getString(R.string.address_id), "")
                                intent.putExtra(getString(R.string.from_shop), true)
                                intent.putExtra(getString(R.string.email), AppPreferences.getEmail(applicationContext))
                                intent.putExtra(getString(R.string.total_amount), listingViewModel.cartTotal)
                                intent.putExtra(getString(R.string.cart_price_details), listingViewModel.cartResponse)
                                intent.putExtra(getString(R.string.preferred_payment), listingViewModel.preferredPayment)
                                intent.putExtra(getString(R.string.selected_address_position_for_edd), listingViewModel.selectedIndex)
                                startActivity(intent)
                                // Finishing removes this list from the back stack, so back from
                                // the estimate screen skips it.
                                finish()
                                return
                            }
                            returnSelection()
                            return
                        }
                        showChangeAddressDialog(
                            addressVal,
                            false,
                            addressVal.addressId
                        )
                        return
                    }
                    // With quick delivery, the address must have coordinates; without them it is
                    // geocoded first and handled by GeoCodeResultHandler.
                    if(addressVal.lat != null && addressVal.lng != null) {
                        // A cluster change always goes to the confirmation dialog, even when lat
                        // and lng are present.
                        if (currentDemandClusterId == null || !currentDemandClusterId.equals(addressVal.demandClusterId, ignoreCase = true)) { // if new address does not have same demandclusterid
                            showChangeAddressDialog(
                                addressVal,
                                false,
                                addressVal.addressId
                            )
                            return
                        }
                        // if address has been changed but slotted delivery ab is not enabled, then no need to call slots api
                        if (!AppPreferences.isSlottedDeliveryEnabled()) {
                            initSaveAddress(addressVal)
                            return
                        }
                        // request delivery slots for the address's pincode
                        val slotsEndpoint = TaggedString("slottedDelivery/getSlots")
                        // The slots request sends only the pincode; a null postalCode is sent as a
                        // null value.
                        val params = HashMap<String, String?>()
                        params[locationViewModel.application.getString(R.string.pincode_str)] = addressVal.postalCode
                        val nextInt = Random().nextInt(1000)
                        val appContext: Hilt_PurplleAndroidApplication = locationViewModel.apiRepository.application
                        nextInt.toString()
                        // The anonymous BaseApiRequest issues a "get" on the slots endpoint and
                        // exposes a LiveData pairing the resource with its tag; it is stored on
                        // locationViewModel so it can be observed below.
                        val slotsLiveData: MutableLiveData<Pair<Resource<SlotsDetails>, TaggedString>> =
                            object : BaseApiRequest<Resource<SlotsDetails>, TaggedString, SlotsDetails>("get", appContext, params, slotsEndpoint, SlotsDetails::class.java, 0) {}.liveData
                        locationViewModel.slotsResult = slotsLiveData
                        showProgress()
                        showProgress()
                        // SlotsResultHandler receives this activity and the tapped address;
                        // showSlotSheet is the method here that takes SlotsDetails together with
                        // that address.
                        locationViewModel.slotsResult?.observe(this, SlotsResultHandler(this, addressVal))
                    } else {
                        // the address has no lat-long, geocode it first
                        val address = StringUtils2.formatAddress(addressVal)
                        // The !! throws if formatAddress returns null for this address.
                        locationViewModel.geocodeAddress(address!!)
                        showProgress()
                        locationViewModel.geocodeResult?.observe(this, GeoCodeResultHandler(this,address,addressVal))
                    }
                }
            }
            // The overflow menu opens the edit sheet for the tapped address, passed under the key
            // "address".
            R.id.three_dots_vertical -> {
                listingViewModel.defaultAddress = extras as Address?
                listingViewModel.selectedIndex = adapterPosition
                val addressVal = listingViewModel.defaultAddress
                val addressString = AddressListingViewModel.formatAddress(addressVal)
                // let skips the sheet entirely when extras was null.
                listingViewModel.defaultAddress?.let{
                    val args: Bundle = Bundle()
                    args.putParcelable("address", it)
                    val editDialog: EditAddressBottomSheetDialog = EditAddressBottomSheetDialog()
                    editDialog.arguments = args
                    editDialog.show(supportFragmentManager, "EditAddressBottomSheetDialog")
                    // show() commits the fragment transaction asynchronously, so the listener is
                    // in place before the user can act in the sheet.
                    editDialog.listener = HorizontalImageWidget(this, it, editDialog, addressString)
                }

            }
            R.id.add_new_address -> {
                addNewAddressClicked()
            }
        }

    }

    /**
     * Tracks an add-new click, then opens the location search sheet under quick delivery, or
     * otherwise the blank editor (isEdd false, so request code 1231).
     */
    private fun addNewAddressClicked() {
        listingViewModel.trackAddressClick(
            "",
            getString(R.string.address_listing),
            "",
            getString(R.string.add_new_address_untranslatable),
            "",
            "",
            "page"
        )
        if(AppPreferences.isQuickDeliveryEligible()){
            showCheckoutSheet()
        } else {
            openAddressEditor(null,false)
        }
    }


    /**
     * Three outcomes: not eligible hides both location rows; eligible in managing mode shows only
     * search; eligible otherwise shows the current-location card as enabled or disabled depending
     * on fine-location permission.
     */
    fun refreshPermissionState() {
        if (AppPreferences.isQuickDeliveryEligible()) {
            if(listingViewModel.isSelectingAddress){
                binding.clUseMyCurrentLocationAddress.root.hideView()
                binding.searchLocationLayout.root.showView()
            } else {
                binding.clUseMyCurrentLocationAddress.root.showView()
                binding.searchLocationLayout.root.showView()
                // Only ACCESS_FINE_LOCATION is checked; a coarse-only grant takes the disabled
                // branch.
                val hasFineLocation = KeyboardUtils.hasPermission(PurplleApplication.instance, Manifest.permission.ACCESS_FINE_LOCATION)
                if (hasFineLocation) {
                    binding.clUseMyCurrentLocationAddress.currentLocationDetails.root.showView()
                    binding.clUseMyCurrentLocationAddress.tvTitle.text = getString(R.string.use_my_current_location)
                    binding.clUseMyCurrentLocationAddress.tvAction.text = getString(R.string.my_location)
                    binding.clUseMyCurrentLocationAddress.ivLocation.setImageDrawable(
                        AppCompatResources.getDrawable(this, R.drawable.ic_location_big)
                    )
                    // false means this start did not come from a permission grant, so fixes log no
                    // access_granted event.
                    requestLocation(false)
                } else {
                    binding.clUseMyCurrentLocationAddress.currentLocationDetails.root.hideView()
                    binding.clUseMyCurrentLocationAddress.tvTitle.text = getString(R.string.location_permission_off)
                    binding.clUseMyCurrentLocationAddress.tvAction.text = getString(R.string.enable)
                    binding.clUseMyCurrentLocationAddress.tvDescription.text = getString(R.string.enable_location_for_better_experience)
                    binding.clUseMyCurrentLocationAddress.ivLocation.setImageDrawable(
                        AppCompatResources.getDrawable(this, R.drawable.ic_location_off)
                    )
                    // The enable action is bound only in the denied state; in the granted state
                    // the card's click is set on each fix inside requestLocation.
                    binding.clUseMyCurrentLocationAddress.root.setOnClickListener(LocationPermissionClickListener(this))
                }
            }
        } else {
            binding.clUseMyCurrentLocationAddress.root.hideView()
            binding.searchLocationLayout.root.hideView()
        }
    }

    /**
     * Starts a fresh tracker polling every 2000 ms. Each fix refreshes the reverse-geocoded card
     * and rebinds the card's click to that fix's coordinates.
     */
    fun requestLocation(fromPermission: Boolean) {
        binding.clUseMyCurrentLocationAddress.currentLocationDetails.root.showView()

        val builder = LocationTracker.LocationTrackerBuilder(this)
        builder.intervalMillis = 2000
        builder.fastestIntervalMillis = 2000

        builder.callback = object : LocationTracker.LocationTrackerCallback {
            override fun onLocation(lat: Double, lng: Double) {

                // A fix with latitude exactly 0.0 is ignored, whatever its longitude.
                if (lat == 0.0) return
                // After a permission grant, every accepted fix logs access_granted with the
                // coordinates, e.g. "19.07,72.87".
                if (fromPermission) {
                    listingViewModel.trackAddressClick(
                        "",
                        getString(R.string.address_listing),
                        "",
                        getString(R.string.location_access),
                        getString(R.string.access_granted),
                        "$lat,$lng",
                        "page"
                    )
                }

                binding.clUseMyCurrentLocationAddress.currentLocationDetails.root.showView()


                // Old observers are removed before a new lookup, otherwise every 2-second fix
                // would stack another ReverseGeoCodeResultHandler on the result.
                locationViewModel.reverseGeocodeResult?.removeObservers(this@NewLatLongActivity)
                locationViewModel.reverseGeocode(lat.toString(),lng.toString())

                val latStr = lat.toString()
                val lngStr = lng.toString()

                binding.clUseMyCurrentLocationAddress.currentLocationDetails.root.showView()


                // Observed after reverseGeocode is called, so it attaches to whatever LiveData the
                // lookup left in reverseGeocodeResult.
                locationViewModel.reverseGeocodeResult?.observe(this@NewLatLongActivity, ReverseGeoCodeResultHandler(this@NewLatLongActivity,latStr,lngStr))


                // Rebinding on each fix means a tap uses the most recent lat and lng.
                binding.clUseMyCurrentLocationAddress.root.setOnClickListener(
                    BirthdayWidgetUpdater(this@NewLatLongActivity,lat,lng)
                )
            }

            override fun onLocationUnavailable() {
                // The tracker is detached from the lifecycle but stays in the field, so the next
                // requestLocation still calls removeLocationUpdates on it.
                locationTracker?.let { lifecycle.removeObserver(it) }
            }

            // Errors from the location client are ignored; the card keeps its current state.
            override fun onError(googleApiClient: GoogleApiClient, message: String) {}
        }

        // Stops and detaches the previous tracker so two trackers never poll at once.
        locationTracker?.let { it.removeLocationUpdates(); lifecycle.removeObserver(it) }
        locationTracker = LocationTracker(builder)
        // Adding a lifecycle observer brings it up to the activity's current state, so the tracker
        // receives the lifecycle events it needs right away.
        lifecycle.addObserver(locationTracker!!)
    }


    /**
     * A place chosen in the search sheet is tracked with type "fragment" and opened on the map
     * with no existing address under request code 1231.
     */
    override fun onPlaceSelected(placeDetail: PlaceDetailData) {
        listingViewModel.trackAddressClick(
            "",
            getString(R.string.address_listing),
            "",
            getString(R.string.search_location_confirmed),
            "",
            "",
            "fragment"
        )
        openLocationMap(placeDetail,null,false)
    }

    /**
     * Messages are ignored.
     */
    override fun onMessage(message: String?) {}

    /**
     * Whatever permission string arrives, fine location is re-checked; only then does the card
     * switch icon and tracking start with fromPermission true.
     */
    override fun onPermissionGranted(permission: String?) {
        if (KeyboardUtils.hasPermission(PurplleApplication.instance, Manifest.permission.ACCESS_FINE_LOCATION)) {
            binding.clUseMyCurrentLocationAddress.ivLocation.setImageDrawable(
                AppCompatResources.getDrawable(this, R.drawable.ic_location_revamp)
            )
            binding.clUseMyCurrentLocationAddress.tvAction.text = getString(R.string.my_location)
            requestLocation(true)
        }
    }

    /**
     * Logs access_denied with no coordinates and shows a short toast; the card stays in its
     * disabled state.
     */
    override fun onPermissionDenied(permission: String?) {
        listingViewModel.trackAddressClick(
            "",
            getString(R.string.address_listing),
            "",
            getString(R.string.location_access),
            getString(R.string.access_denied),
            "",
            "page"
        )
        Toast.makeText(this, getString(R.string.location_not_enabled), Toast.LENGTH_SHORT).show()
    }

    /**
     * Clears the stored slot before saving, so showSlotSheet's later saveSelectedSlot keeps the
     * newly chosen slot. It then requests the save, creates the pincode view model and starts
     * observing the save result.
     */
    fun initSaveAddress(address: Address) {
        AppPreferences.clearSelectedSlot()
        saveViewModel?.saveAddress(address.addressId)
        pincodeViewModel = ViewModelProvider(this, PincodeViewModelFactory(application, this))[PincodeViewModel::class.java]
        returnSelectedAddress(address, false)
    }

    /**
     * nearby_available is always true without quick delivery; with it, it is true only when the
     * listing response has a non-empty nearbyAddresses, and a null response gives false.
     * AddressChangeData gets the address, its id, the dialog and isEdd.
     */
    fun showChangeAddressDialog(address: Address, isEdd: Boolean, addressId: String) {
        val nearbyAvailable = if (AppPreferences.isQuickDeliveryEligible()) {
            listingViewModel.addressResponse?.nearbyAddresses?.isNotEmpty() ?: false
        } else true
        val currentAddressAvailable = listingViewModel.selectedAddress != null
        val dialog = ChangeAddressBottomSheetDialog()
        val bundle = Bundle()
        bundle.putBoolean("current_address_available", currentAddressAvailable)
        bundle.putParcelable("new_address", address)
        bundle.putBoolean("nearby_available", nearbyAvailable)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.helper = AddressChangeData(this, address, addressId, dialog, isEdd)
    }

    /**
     * A new sheet is built on every call; setting the listener to this routes the chosen place to
     * onPlaceSelected.
     */
    fun showCheckoutSheet() {
        val pageName = getString(R.string.address_listing)
        checkoutSheet = CheckoutLocationBottomSheet().apply {
            arguments = Bundle().apply { putString("page_name", pageName) }
        }
        checkoutSheet!!.listener = this
        if (checkoutSheet != null && !checkoutSheet!!.isAdded) {
            checkoutSheet!!.show(supportFragmentManager, "location_bottom_sheet")
        }
    }

    fun showProgress() {
        binding.progressNonFullScreen.showView()
    }

    fun hideProgress() {
        binding.progressNonFullScreen.hideView()
    }

    /**
     * Stores the slots details on the address itself before it is handed to the sheet, together
     * with the current slot type and slot so the sheet can pre-select them.
     */
    fun showSlotSheet(details: SlotsDetails, address: Address) {
        address.slotsDetails = details
        val selectedSlot = listingViewModel.selectedBtn
        val slot = listingViewModel.selectedSlot

        val slotSheet = DeliverySlotSelectionBottomSheet()
        val bundle = Bundle()
        bundle.putParcelable(PurplleApplication.instance.getString(R.string.address_untranslatable), address)
        bundle.putInt(PurplleApplication.instance.getString(R.string.selectedBtn), selectedSlot)
        bundle.putParcelable(PurplleApplication.instance.getString(R.string.selectedSlot), slot)
        bundle.putString(PurplleApplication.instance.getString(R.string.pageType), "address_listing")
        slotSheet.arguments = bundle
        slotSheet.show(supportFragmentManager, "EditAddressBottomSheetDialog")
        // Order in the callback: remember the choice, dismiss, start the save (which clears the
        // stored slot), then store the new slot; an analytics event is sent only when the slot has
        // delivery text.
        slotSheet.listener = object : DeliverySlotSelectionBottomSheet.OnSlotSelectedListener{
            override fun onSlotSelected(slotType: Int, selectedSlot: Slot?) {
                listingViewModel.selectedBtn = slotType
                listingViewModel.selectedSlot = selectedSlot
                slotSheet.dismiss()
                initSaveAddress(address)
                AppPreferences.saveSelectedSlot(slotType, selectedSlot)

                selectedSlot?.slotDeliveryText?.let {
                    val eventJsonData = AnalyticsTracker.newShopHomeEvent(
                        "address_listing",
                        "address_listing",
                        "address_listing",
                        "",
                        "CLICK",
                        getString(R.string.confirmSlot),
                        "",
                        it,
                        "0",
                        ""
                    )
                    EventDataBuilder.trackEvent(listingViewModel.context, "interaction", eventJsonData)
                }
            }
        }
    }

    /**
     * With isEdd, the editor is pre-filled from the address, with addressType "" when null;
     * otherwise it is only flagged as a new address. The launch flags and the caller's email are
     * forwarded, and house_no is added only when present.
     */
    fun openAddressEditor(address: Address?, isEdd: Boolean) {
        val addressIntent = Intent(this, NewAddressActivity::class.java)

        if (isEdd) {
            addressIntent.putExtra(getString(R.string.addressee), address?.addressee)
            val addressString = AddressListingViewModel.formatAddress(address)
            addressIntent.putExtra(getString(R.string.address_untranslatable), addressString)
            addressIntent.putExtra(getString(R.string.pincode_untranslatable), address?.postalCode)
            addressIntent.putExtra(getString(R.string.phone), address?.phone)
            addressIntent.putExtra(getString(R.string.address_id), address?.addressId)
            addressIntent.putExtra(
                getString(R.string.address_type_key),
                if (address?.addressType != null) address.addressType else ""
            )
            addressIntent.putExtra(getString(R.string.landmark_key), address?.landmark)
            addressIntent.putExtra(getString(R.string.alternate_phone), address?.alternatePhone)
            addressIntent.putExtra(getString(R.string.address_label), address?.label)
        } else {
            addressIntent.putExtra(getString(R.string.new_address_key), true)
        }

        addressIntent.putExtra(getString(R.string.venue_id_key), "")
        addressIntent.putExtra(getString(R.string.is_from_my_address), listingViewModel.isSelectingAddress)
        addressIntent.putExtra(getString(R.string.is_from_edd), listingViewModel.isEditing)
        addressIntent.putExtra(getString(R.string.is_from_cart), listingViewModel.isLoaded)
        address?.house_no?.let { house_no ->
            addressIntent.putExtra(getString(R.string.house_no), house_no)
        }
        addressIntent.putExtra(getString(R.string.email), intent.getStringExtra(getString(R.string.email)))
        // The request code tells onActivityResult whether to reset the list position: 1232 for
        // edits, 1231 for new addresses.
        if (isEdd) {
            startActivityForResult(addressIntent, addressResultCode)
        } else {
            startActivityForResult(addressIntent, addressRequestCode)
        }
    }

    /**
     * Place data is attached only when both its latitude and longitude are non-null; an existing
     * address adds its object, id and phone, and the flags are always forwarded.
     */
    fun openLocationMap(data: PlaceDetailData?, address: Address?, isEdd: Boolean) {
        val mapIntent = Intent(this, LocationMapActivity::class.java)
        if (data != null && data.latitude != null && data.longitude != null) {
            mapIntent.putExtra(getString(R.string.place_detail_data), data)
        }
        if (address != null) {
            mapIntent.putExtra(getString(R.string.address_obj), address)
            mapIntent.putExtra(getString(R.string.address_id), address.addressId)
            mapIntent.putExtra(getString(R.string.phone), address.phone)
        }
        mapIntent.putExtra(getString(R.string.is_from_cart), listingViewModel.isLoaded)
        mapIntent.putExtra(getString(R.string.is_from_edd), listingViewModel.isEditing)
        mapIntent.putExtra(getString(R.string.is_from_my_address), listingViewModel.isSelectingAddress)
        if (isEdd) {
            startActivityForResult(mapIntent, addressResultCode)
        } else {
            startActivityForResult(mapIntent, addressRequestCode)
        }
    }

    /**
     * From the cart it moves to the estimate screen; otherwise it returns the list position,
     * selectedAddress and slot choice to the caller with RESULT_OK.
     */
    fun returnSelection() {
        if (listingViewModel.isLoaded) {
            openEstimatedDelivery()
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra("selectedPositionInAddressList", listingViewModel.selectedIndex)
            resultIntent.putExtra(getString(R.string.saved_address), listingViewModel.selectedAddress)
            resultIntent.putExtra(getString(R.string.selectedBtn),listingViewModel.selectedBtn)
            resultIntent.putExtra(getString(R.string.selectedSlot),listingViewModel.selectedSlot)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Returns the tapped defaultAddress rather than selectedAddress, and sends no slot extras.
     */
    fun returnDefaultAddress() {
        val resultIntent = Intent()
        resultIntent.putExtra("selectedPositionInAddressList", listingViewModel.selectedIndex)
        resultIntent.putExtra(getString(R.string.saved_address), listingViewModel.defaultAddress)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Sends an empty address id plus the cart total, price details, payment preference and slot
     * choice, then finishes this screen.
     */
    fun openEstimatedDelivery() {
        val intent = Intent(this, EstimatedDeliveryActivity::class.java)
        intent.putExtra(getString(R.string.address_id), "")
        intent.putExtra(getString(R.string.from_shop), true)
        intent.putExtra(getString(R.string.email), AppPreferences.getEmail(applicationContext))
        intent.putExtra(getString(R.string.total_amount), listingViewModel.cartTotal)
        intent.putExtra(getString(R.string.cart_price_details), listingViewModel.cartResponse)
        intent.putExtra(getString(R.string.preferred_payment), listingViewModel.preferredPayment)
        intent.putExtra(getString(R.string.selectedBtn),listingViewModel.selectedBtn)
        intent.putExtra(getString(R.string.selectedSlot),listingViewModel.selectedSlot)
        startActivity(intent)
        finish()
    }

    /**
     * Hides the error view, shows progress, and requests addresses with the action and the
     * lat-long and slotted-delivery flags; FullSliderWidget observes the result and is also given
     * the same request map.
     */
    fun loadCartData() {
        binding.networkErrorContainer.hideView()
        showProgress()
        val map = HashMap<String, String>()
        map[getString(R.string.action_key)] = getString(R.string.action_get)
        map[getString(R.string.latlongab)] = AppPreferences.getLatLongAb()
        map[getApplicationContext().getString(R.string.slottedDeliveryAB)] =
            AppPreferences.getSlottedDeliveryAb()

        viewModel?.getUserAddresses(map)?.observe(this, FullSliderWidget(this,map))
    }

    /**
     * Builds a new layout manager and adapter on each call, replacing any list shown before.
     */
    fun setupAddressList(addressList: List<Address>) {
        val layoutManager = LinearLayoutManager(this)
        binding.rcvShipment.layoutManager = layoutManager
        val adapter = AddressAdapter2(this, this, addressList)
        binding.rcvShipment.adapter = adapter
    }

    /**
     * The permission state is refreshed for any result. In managing mode an OK result just reloads
     * the list; otherwise the returned address is checked against the current demand cluster
     * before the selection is returned.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        refreshPermissionState()
        if (resultCode == RESULT_OK) {
            if (listingViewModel.isSelectingAddress) {
                loadCartData()
            } else {
                // With result data, a saved address, a response cluster id and a stored pincode
                // response are all required; if any is missing, nothing further happens.
                if (data != null) {
                    val postAddressResponse = data.getParcelableExtra<PostAddressResponse>("post_address_response")
                    val saveAddress = data.getParcelableExtra<Address>(getString(R.string.saved_address))
                    val pincodeResponse = AppPreferences.getPinCodeResponse()
                    if (saveAddress != null) {
                        if(postAddressResponse?.demand_cluster_id != null && pincodeResponse != null){
                            // The stored id is compared as a string, so 5 becomes "5"; a response
                            // of "7" then schedules AddressSaveTask after 1000 ms on the main
                            // looper.
                            val oldDemandClusterId = pincodeResponse.demandClusterID.toString()
                            // the saved address is in another demand cluster
                            if (!oldDemandClusterId.equals(postAddressResponse.demand_cluster_id, true)) {
                                Handler(Looper.getMainLooper()).postDelayed(
                                    AddressSaveTask(
                                        this,
                                        saveAddress,
                                        oldDemandClusterId,
                                        postAddressResponse
                                    ), 1000
                                )
                            } else {
                                if (requestCode == addressRequestCode) {
                                    listingViewModel.selectedIndex = 0
                                }
                                // Same cluster: the slot choice comes from the result, with
                                // selectedBtn defaulting to 1, before the selection is returned.
                                listingViewModel.selectedBtn = data.getIntExtra(getString(R.string.selectedBtn),1)
                                listingViewModel.selectedSlot = data.getParcelableExtra(getString(R.string.selectedSlot))
                                returnSelection()
                            }
                        }
                    }
                } else {
                    // No data: only new-address results (1231) reset the position to the top
                    // before returning.
                    if (requestCode == addressRequestCode) {
                        listingViewModel.selectedIndex = 0
                    }
                    returnSelection()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

     /**
      * Shows progress and hands saveResult to ButtonsSection with isEdd and the address; observing
      * with this activity as owner stops delivery once it is destroyed.
      */
     fun returnSelectedAddress(address: Address,isEdd: Boolean){
        showProgress()
        saveViewModel?.saveResult?.observe(this, ButtonsSection(this,isEdd,address))
     }
}
