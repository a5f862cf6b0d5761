/*
 * Shows a map screen where the user picks or confirms a delivery location and then passes the
 * result back to the caller. onCreate reads the starting place, an optional saved address and the
 * entry flags from the intent, wires the click listeners and asks for the map. onMapReady then
 * centres the camera on the starting place and decides whether the confirm button starts enabled
 * or waits for a reverse geocode lookup. A place chosen in the bottom sheet goes through
 * onPlaceSelected, which applies its own pincode check and fills the address texts through
 * bindPlaceDetail. Results from screens started with the two request codes are handed straight
 * back through onActivityResult.
 */
package com.zalvilix.purplle.activity.location

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.animation.core.ReverseGeocodeResultHandler
import androidx.lifecycle.Observer
import app.location2.ChangeLocationClickListener
import app.location2.ConfirmLocationClickListener
import app.location2.LocationBackClickListener
import app.location2.LocationViewModel
import app.location2.MapLoadedListener
import app.location2.SearchLocationClickListener
import app.location2.UseCurrentLocationClickListener
import app.model2.ProductDetails2
import app.notification.LocationTracker
import app.helpers.applyStatusBarStyle
import app.helpers.hideView
import app.helpers.showView
import app.permission.PermissionBroadcastReceiver
import app.prefs.AppPreferences
import databinding.ActivityLocationMapBinding
import analytics2.EventDataBuilder
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.CheckoutLocationBottomSheet
import com.zalvilix.purplle.model.cart.PlaceDetailData
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationMapActivity : Hilt_LocationMapActivity(), OnMapReadyCallback,
    PermissionBroadcastReceiver.PermissionCallback, CheckoutLocationBottomSheet.LocationSelectListener {
    /**
     * Assigned only in onMapReady; as a lateinit property, any read before the map is ready throws
     * UninitializedPropertyAccessException, and onPlaceSelected and the location callback both
     * read it.
     */
    lateinit var googleMap: GoogleMap

    lateinit var binding: ActivityLocationMapBinding
    /**
     * Starting place taken from the intent extra and read once in onMapReady to centre the camera.
     */
    private var placeDetailData: PlaceDetailData? = null
    /**
     * Saved address passed in by the caller; when it is non-null, onMapReady always disables the
     * button and reverse geocodes, even if the place already carries a pincode.
     */
    var address: com.zalvilix.purpllebase.model.common.user.Address? = null
    var bottomSheet: CheckoutLocationBottomSheet? = null
    /**
     * These three flags come from intent extras and default to false when the extra or the whole
     * extras bundle is missing.
     */
    var isFromCart = false
    var isFromEdd = false
    var isFromMyAddress = false
    var addressId: String? = null
    /**
     * Assigned in startLocationTracking; the unavailable-location callback calls back into it.
     */
    private lateinit var locationProviderHelper : LocationTracker
    /**
     * Set to true whenever the current place lacks a usable pincode and a reverse geocode has been
     * requested to supply one.
     */
    var needsPincode: Boolean = false
    val viewModel: LocationViewModel by viewModels()
    /**
     * Zoom level used for every camera move on this screen.
     */
    private val ZOOM_LEVEL = 17f
    var detailedAddress: String = ""
    /**
     * Coordinates kept as text from Double.toString, so a latitude of 12.9716 is stored as
     * "12.9716".
     */
    var latitudeText: String = ""
    var longitudeText: String = ""
    /**
     * Request codes matched in onActivityResult to decide how a child screen's result is
     * forwarded.
     */
    val ADDRESS_REQUEST_CODE = 251
    val CONFIRM_REQUEST_CODE = 253

    var phone = ""

    /**
     * Most recently chosen place; it starts as an empty PlaceDetailData and is replaced by
     * onPlaceSelected, bindPlaceDetail and onMapReady.
     */
    var selectedPlaceDetail: PlaceDetailData = PlaceDetailData()
    var isInitialLoad = true




    /**
     * Only shows a short toast; tracking is not started and the camera stays where it is.
     */
    override fun onPermissionDenied(permission: String?) {
        Toast.makeText(this, getString(R.string.location_not_enabled), Toast.LENGTH_SHORT).show()
    }

    /**
     * The callback carries a permission name, so fine location is checked again and tracking
     * starts only when it is actually granted, with the loading skeleton shown first.
     */
    override fun onPermissionGranted(permission: String?) {
        if (KeyboardUtils.hasPermission(PurplleApplication.instance, Manifest.permission.ACCESS_FINE_LOCATION)) {
            binding.clLoadingSkeleton.root.showView()
            startLocationTracking()
        }
    }
    /**
     * The interaction event is sent before any state changes, so it is logged even if later steps
     * fail.
     */
    override fun onPlaceSelected(placeDetail: PlaceDetailData) {
        sendInteractionAnalytics(getString(R.string.confirm_location_untranslatable),getString(R.string.search_location_confirmed),"fragment")

        selectedPlaceDetail = placeDetail

        var shouldDsiableButton = false
        needsPincode = false
        val pincode = placeDetail.pincode


        // A pincode that is null, empty or shorter than six characters, such as "56001", counts as
        // missing. The button is then disabled and the place is reverse geocoded. A pincode of six
        // or more characters enables the button.
        if (pincode.isNullOrEmpty() || pincode.length <6) {
            shouldDsiableButton = true
            needsPincode = true
        }



        if (shouldDsiableButton) {
            disableConfirmButton()
        } else {
            enableConfirmButton()
        }
        if ( placeDetail.latitude!= null && placeDetail.longitude!= null) {
            val latLng = LatLng(placeDetail.latitude.toDouble(), placeDetail.longitude.toDouble())
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL))
            // A reverse geocode is requested only when the pincode check failed; the observer then
            // handles the result.
            if (shouldDsiableButton) {
                viewModel.reverseGeocode(placeDetail.latitude, placeDetail.longitude)
                observeLocationData()
            }
        }
        // The skeleton is hidden on every path, and then the address texts are filled from the
        // selected place.
        binding.clLoadingSkeleton.root.hideView()
        bindPlaceDetail(placeDetail)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before any view or the map fragment in
        // the layout can be looked up.
        binding = ActivityLocationMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(LocationBackClickListener(this))
        applyStatusBarStyle(this)

        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?

        if (intent.hasExtra(getString(R.string.place_detail_data))) {
            placeDetailData = intent.extras?.getParcelable(getString(R.string.place_detail_data))
        }

        if (intent.hasExtra(getString(R.string.address_obj))) {
            address = intent.extras?.getParcelable(getString(R.string.address_obj))
            addressId = intent.extras?.getString(getString(R.string.address_id), "")
        }

        // The phone extra is read only when an address was passed; otherwise phone stays "".
        address?.let {
            it.addressId
            phone = intent.extras?.getString(getString(R.string.phone),"" ) ?: ""
        }

        // The elvis fallback covers an intent with no extras bundle at all.
        isFromCart = intent.extras?.getBoolean(getString(R.string.is_from_cart), false) ?: false


        isFromEdd = intent.extras?.getBoolean(getString(R.string.is_from_edd), false) ?: false

        isFromMyAddress = intent.extras?.getBoolean(getString(R.string.is_from_my_address), false) ?: false

        binding.tvUserCurrentLocation.setOnClickListener(UseCurrentLocationClickListener(this))
        // Observe API response




        observeLocationData()

        binding.tvConfirmLocation.setOnClickListener(ConfirmLocationClickListener(this))
        binding.searchLayout.root.setOnClickListener(SearchLocationClickListener(this))

        binding.tvChangeLocation.setOnClickListener(ChangeLocationClickListener(this))


        // A page view is logged on every creation of the activity, recreations included.
        setPageInfo("confirm_location", "default", null)
        AnalyticsTracker.trackPageView(
            applicationContext,
            "confirm_location",
            getString(R.string.default_str),
            "confirm_location",
            getString(R.string.page),
            AppPreferences.getLatLongCacheKey()
        )
        // The map is requested last, so the intent fields that onMapReady reads are already set
        // when it runs.
        mapFragment?.getMapAsync(this)

    }
    /**
     * Builds a listing event with a single entry; each parallel list holds one item, and the
     * position is fixed at 1.
     */
    fun sendFeatureImpressionAnalytics(value: String?,id: String?,type: String?,featureTypeValue: String) {
        val listingInfo = AppPreferences.getLatLongCacheKey()
        val valueList = ArrayList<String?>()
        val idList = ArrayList<String?>()
        val typeList = ArrayList<String?>()
        val featureTypeList = ArrayList<String?>()
        val positionList = ArrayList<Int>()
        positionList.add(1)
        idList.add(id)
        valueList.add(value)
        featureTypeList.add(featureTypeValue)
        typeList.add(type)

        val eventObj: ProductDetails2 = AnalyticsTracker.newListingEvent(
            valueList,
            idList,
            typeList,
            featureTypeList,
            positionList,
            getString(R.string.confirm_location),
            getString(R.string.confirm_location),
            "",
            listingInfo,
            PurplleApplication.instance.getString(R.string.is_fragment),
            0,
            null,
            null
        )

        eventObj.eventLabel = resources.getString(R.string.default_str)
        AnalyticsTracker.dispatchEvent(
            this,
            eventObj,
            "feature_impression"
        )
    }
    /**
     * Logs a click on the confirm_location page, with the cached lat-long key as listing info and
     * the action, label and feature type taken from the caller.
     */
    fun sendInteractionAnalytics(action: String,label: String,featureType: String) {
        val eventObj: ProductDetails2 = AnalyticsTracker.newShopHomeEvent(
            "confirm_location",
            "",
            action,
            AppPreferences.getLatLongCacheKey(),
            "CLICK",
            label,
            "",
            "",
            "0",
            featureType
        )
        EventDataBuilder.trackEvent(
            applicationContext,
            "interaction",
            eventObj
        )
    }
    fun startLocationTracking() {
        val locationTrackerBuilderObj = LocationTracker.LocationTrackerBuilder(this)
        // Regular and fastest intervals are both 2000 ms, which asks for an update about every two
        // seconds.
        locationTrackerBuilderObj.setLocationFetchInterval(2000)
            .setFastestFetchInterval(2000)
            .setLocationListener(object : LocationTracker.LocationTrackerCallback {
                override fun onLocation(
                    lat: Double,
                    lng: Double
                ) {

                    // A latitude of exactly 0.0 is taken as no fix and only shows a toast;
                    // longitude is not checked.
                    if (lat == 0.0) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.no_location_found),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val userCurrentLoc = LatLng(lat, lng)
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userCurrentLoc, ZOOM_LEVEL))
                        binding.clLoadingSkeleton.root.showView()
                    }
                }

                override fun onLocationUnavailable() {
                    // When no location is available, the tracker is asked to check and build its
                    // Google API client again, with this activity as context.
                    locationProviderHelper.checkAndBuildGoogleApiClient(this@LocationMapActivity)
                }


                override fun onError(
                    googleApiClient: com.google.android.gms.common.api.GoogleApiClient,
                    message: String
                ) {
                }
            })
        locationProviderHelper = LocationTracker(locationTrackerBuilderObj)
        // The tracker is registered as a lifecycle observer of this activity.
        lifecycle.addObserver(locationProviderHelper)
    }
    fun enableConfirmButton() {
        // The enabled state and the background are changed together so that the button's look
        // matches whether it can be clicked.
        binding.tvConfirmLocation.isEnabled = true
        binding.tvConfirmLocation.setBackgroundDrawable(resources.getDrawable(R.drawable.round_corner_atc_ripple_border))
    }

    fun disableConfirmButton() {
        binding.tvConfirmLocation.isEnabled = false
        binding.tvConfirmLocation.setBackgroundDrawable(resources.getDrawable(R.drawable.button_rounded_solid_grey))
    }


    /**
     * Takes one of three paths for the starting place. With no saved address and both detailed
     * address and pincode present, the button is enabled at once. With either of them empty, the
     * place is reverse geocoded while the button stays disabled and the skeleton shows. With a
     * saved address, it is always reverse geocoded.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        placeDetailData?.let { place ->
            if (place.latitude != null && place.longitude != null) {
                try {
                    val lat = place.latitude.toDouble()
                    val lng = place.longitude.toDouble()
                    val latLng = LatLng(lat, lng)

                    latitudeText = lat.toString()
                    longitudeText = lng.toString()

                    if (address == null) {
                        // Agar place detail ke paas already address/pincode hai to button enable karo
                        if (!place.detailedAddress.isNullOrEmpty() && !place.pincode.isNullOrEmpty()) {
                            selectedPlaceDetail = place
                            detailedAddress = place.detailedAddress
                            val pincode = place.pincode
                            // lastAddress on the view model holds the pincode, or "" when it is
                            // null.
                            viewModel.lastAddress = pincode ?: ""
                            binding.clLoadingSkeleton.root.hideView()
                            bindPlaceDetail(place)
                            enableConfirmButton()
                            selectedPlaceDetail.latitude
                            selectedPlaceDetail.longitude
                        } else {
                            // Agar address/pincode nahi hai to button disable karo
                            needsPincode = true
                            latitudeText = lat.toString()
                            longitudeText = lng.toString()
                            viewModel.reverseGeocode(lat.toString(), lng.toString())
                            observeLocationData()
                            disableConfirmButton()
                            binding.clLoadingSkeleton.root.showView()
                        }
                    }
                    else {
                        // address != null: pehli baar hamesha button disable
                        needsPincode = true
                        viewModel.reverseGeocode(lat.toString(), lng.toString())
                        observeLocationData()
                        disableConfirmButton()
                        binding.clLoadingSkeleton.root.showView()
                    }

                    // The camera moves after the branch, so all three paths centre on the place at
                    // zoom 17.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL))
                } catch (e: Exception) {

                }
            }
        }
        // The map-loaded listener is registered whether or not a starting place was given.
        googleMap.setOnMapLoadedCallback(MapLoadedListener(this))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A confirm result is forwarded only when it carries data, while an address result is
        // forwarded even with null data. A cancel sets a cancelled result but leaves this screen
        // open.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    CONFIRM_REQUEST_CODE -> {
                        if (data != null) {
                            setResult(Activity.RESULT_OK, data)
                            finish()
                        }
                    }
                    ADDRESS_REQUEST_CODE -> {
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                }
            }
            Activity.RESULT_CANCELED -> setResult(Activity.RESULT_CANCELED, null)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home arrow behaves like the back button.
            android.R.id.home -> onBackPressed()

        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * Nothing is observed when reverseGeocodeResult is null; otherwise each emitted result is
     * passed to ReverseGeocodeResultHandler built with this activity and 2.
     */
    fun observeLocationData() {
        viewModel.reverseGeocodeResult?.observe(this, Observer { ReverseGeocodeResultHandler(this, 2)(it) })
    }

/**
 * A null primary or detailed address clears its text without hiding the view, while a non-null
 * value shows the view. The place also becomes selectedPlaceDetail, its detailed address is
 * stored, and its pincode is stored as lastAddress.
 */
fun bindPlaceDetail(placeDetail: PlaceDetailData) {
    val primaryAddress = placeDetail.primaryAddress
    if (primaryAddress != null) {
        binding.tvAddressTitle.showView()
        binding.tvAddressTitle.text = primaryAddress
    } else {
        binding.tvAddressTitle.text = ""
    }

    val detailed = placeDetail.detailedAddress
    if (detailed != null) {
        detailedAddress = detailed
        binding.tvAddressDescription.showView()
        binding.tvAddressDescription.text = detailed
    } else {
        binding.tvAddressDescription.text = ""
    }

    selectedPlaceDetail = placeDetail
    selectedPlaceDetail.latitude
    selectedPlaceDetail.longitude

    val pincode = placeDetail.pincode
    viewModel.lastAddress = pincode ?: ""

}

}
