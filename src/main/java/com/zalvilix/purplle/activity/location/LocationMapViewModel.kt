/*
 * Sends address and coordinate lookups to the geo repository and logs page activity events for the
 * location map screen. geocodeAddress and reverseGeocode each replace their LiveData field with
 * the one the repository returns, so a view has to read geocodeResult or reverseGeocodeResult
 * after calling them, not before. The request parameter keys come from string resources through
 * the held Context. logActivityResponse builds an activity event with AnalyticsTracker and passes
 * it to EventLogger under the "activity_response" type.
 */
package com.zalvilix.purplle.activity.location

import android.content.Context
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bd.GeoApi
import bd.GeoRepository
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.geocode.GeoCodeApiResponse
import com.zalvilix.purplle.model.geocode.ReverseGeoCodeApiResponse
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.model.common.deliverySlots.SlotsDetails
import fc.EventLogger
import oc.AnalyticsProvider
import oc.AnalyticsRepository
import pd.ApiRequest
import java.util.HashMap
import java.util.Random

class LocationMapViewModel(private val context: Context, repository: GeoRepository,
                           analytics: AnalyticsRepository) : ViewModel() {

    /**
     * The constructor takes a GeoRepository but stores it typed as GeoApi, so only GeoApi's
     * methods are reachable through this field.
     */
    private val repository: GeoApi = repository
    /**
     * Stored as AnalyticsProvider in the same way; nothing in this class reads it.
     */
    private val analytics: AnalyticsProvider = analytics

    var address: String? = ""

    /**
     * Each result pairs the Resource with the ApiRequest that produced it. Until the matching
     * request method runs, the field is an empty MutableLiveData that holds no value.
     */
    var geocodeResult: LiveData<Pair<Resource<GeoCodeApiResponse>, ApiRequest>> = MutableLiveData()
    var reverseGeocodeResult: LiveData<Pair<Resource<ReverseGeoCodeApiResponse>, ApiRequest>> = MutableLiveData()
    var slotsResult: LiveData<Pair<Resource<SlotsDetails>, ApiRequest>> = MutableLiveData()

    private val loginViewProgress = MutableLiveData<Status>(Status.LOADING)

    fun geocodeAddress(address: String?) {
        // The first argument is a new random int from 0 to 999, for example 417. Two calls can
        // draw the same number.
        geocodeResult = repository.geocode(Random().nextInt(1000),
                ApiRequest("/neo/onboarding/geocoding"),
                HashMap<String, String?>().apply {
                    // The key is read from a string resource, and a null address is stored as it
                    // is, because the map allows nullable values.
                    put(context.getString(R.string.address_untranslatable), address)
                })
    }

    fun reverseGeocode(lat: String, lon: String) {
        reverseGeocodeResult = repository.reverseGeocode(Random().nextInt(1000),
                ApiRequest("/neo/onboarding/geocoding/reverse"),
                HashMap<String, String>().apply {
                    // Latitude and longitude are sent exactly as the caller's strings, with no
                    // parsing or range check.
                    put(context.getString(R.string.lat), lat)
                    put(context.getString(R.string.lng), lon)
                })
    }
    fun logActivityResponse(pageName: String?, pageId: String?,
                            pageSubType: String?, map: HashMap<String, String>?,
                            objectValue: String?, subPage: Int, eventViewType: String?) {
        // eventViewType fills both the first and the third argument. The second and fourth come
        // from string resources on PurplleApplication.M, not from the held context, and subPage is
        // passed last unchanged.
        val event = AnalyticsTracker.buildActivityEvent(
                eventViewType,
                PurplleApplication.M.getString(R.string.default_str),
                eventViewType,
                PurplleApplication.M.getString(R.string.page),
                pageName,
                pageId,
                pageSubType,
                map,
                objectValue,
                subPage)
        EventLogger.log(context, event, "activity_response")

    }
}
