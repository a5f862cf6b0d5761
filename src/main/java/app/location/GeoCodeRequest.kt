package app.location

import android.content.Context
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.geocode.GeoCodeApiResponse
import com.zalvilix.purplle.repository.BaseApiRequest
import app.helpers.TaggedString

/**
 * Binds BaseApiRequest to parse GeoCodeApiResponse and wrap it in a Resource.
 */
class GeoCodeRequest(
    url: String,
    context: Context,
    params: HashMap<String,String>,
    tag: TaggedString,
    clazz: Class<GeoCodeApiResponse>,
    method: Int
): BaseApiRequest<Resource<GeoCodeApiResponse>, TaggedString, GeoCodeApiResponse>(url, context, params, tag, clazz, method)
