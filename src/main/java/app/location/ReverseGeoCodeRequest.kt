package app.location

import android.content.Context
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.geocode.ReverseGeoCodeApiResponse
import com.zalvilix.purplle.repository.BaseApiRequest
import app.helpers.TaggedString

/**
 * Unlike GeoCodeRequest, the class token and parsed type are both nullable
 * ReverseGeoCodeApiResponse.
 */
class ReverseGeoCodeRequest(
    url: String,
    context: Context,
    params: HashMap<String,String>,
    tag: TaggedString,
    clazz: Class<ReverseGeoCodeApiResponse?>,
    method: Int
): BaseApiRequest<Resource<ReverseGeoCodeApiResponse?>, TaggedString, ReverseGeoCodeApiResponse?>(
    url = url,
    context = context,
    params = params,
    tag = tag,
    clazz = clazz, method = method
)
