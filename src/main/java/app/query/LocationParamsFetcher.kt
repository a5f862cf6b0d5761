/*
 * Builds query params from the stored A/B value, the user segment and the pincode response, then
 * passes them with the path, component ID and filter key to loadFilteredData and returns its flow.
 * Most params are added only when their source is present, so with nothing stored the map is
 * empty.
 */
package app.query

import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.KeyboardUtils
import home.callbacks.ViewDataLoader
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.Flow

/**
 * Fetches component data using the current postal-code / location context.
 */
class LocationParamsFetcher(private val repository: ViewDataLoader) {

    /**
     * Injects postal-code, city, demand-cluster metadata as query params, then
     * delegates to [ViewDataLoader.loadFilteredData].
     */
    suspend fun fetch(path: String, componentId: String?, filterKey: String?): Flow<Resource<*>> {
        val paramMap = HashMap<String, String>()
        val app = PurplleApplication.instance
        val extras = KeyboardUtils.getUserParams(app)
        val postalCodeResponse = AppPreferences.getPinCodeResponse()

        val pdpVideoAb = AppPreferences.getPdpVideoAb(app)
        if (!pdpVideoAb.isNullOrEmpty()) {
            paramMap["pdp_media_order_ab_experiment"] = pdpVideoAb
        }

        val segmentId = extras?.get("segment_id")
        if (segmentId != null) {
            // The user-param segment_id is sent under the key purchaseGroup.
            paramMap["purchaseGroup"] = segmentId.toString()
        }

        postalCodeResponse?.let { response ->
            response.userPincode?.let { paramMap["userPincode"] = it.toString() }
            if (!response.city.isNullOrEmpty()) {
                paramMap["city"] = response.city
            }
            // Added whenever a pincode response exists; because of toString, a null ID would be
            // sent as the text "null".
            paramMap["demandClusterID"] = response.demandClusterID.toString()
            // Only an explicit true gives "quick"; false and null both give "non-quick".
            if (response.quickEligibility == true) {
                paramMap["demandClusterType"] = "quick"
            } else {
                paramMap["demandClusterType"] = "non-quick"
            }
        }

        return repository.loadFilteredData(path, componentId, filterKey, paramMap)
    }
}
