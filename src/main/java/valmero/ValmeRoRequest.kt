package valmero

import android.content.Context
import app.helpers.TaggedString
import com.zalvilix.purplle.model.advertisement.ValmeRoResponse
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.repository.BaseApiRequest

/**
 * Adds nothing to BaseApiRequest. It fixes the type parameters to ValmeRoResponse wrapped in
 * Resource, tagged by TaggedString.
 */
class ValmeRoRequest(
    url: String,
    context: Context,
    map: HashMap<String, String>,
    taggedString: TaggedString,
    clazz: Class<ValmeRoResponse>,
    method: Int
) :
    BaseApiRequest<Resource<ValmeRoResponse>, TaggedString, ValmeRoResponse>(
        url,
        context,
        map,
        taggedString,
        clazz,
        method

    ) {
}
