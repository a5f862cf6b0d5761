package app.location

import android.content.Context
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.geocode.ReverseGeoCodeApiResponse
import com.zalvilix.purplle.repository.BaseApiRequest
import app.helpers.TaggedString

/**
 * Binds BaseApiRequest to parse ReverseGeoCodeApiResponse and wrap it in a Resource, as
 * GeoCodeRequest does for GeoCodeApiResponse.
 */
class ReverseGeoCodeRequest(
    url: String,
    context: Context,
    params: HashMap<String,String>,
    tag: TaggedString,
    clazz: Class<ReverseGeoCodeApiResponse>,
    method: Int
): BaseApiRequest<Resource<ReverseGeoCodeApiResponse>, TaggedString, ReverseGeoCodeApiResponse>(url, context, params, tag, clazz, method)
