/*
 * Declares a request type that passes every constructor argument straight to BaseApiRequest, typed
 * so that the response maps to LanguageResponse wrapped in Resource, with a TaggedString tag.
 */
package app.sizing

import android.content.Context
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.translate.LanguageResponse
import com.zalvilix.purplle.repository.BaseApiRequest
import app.helpers.TaggedString
import java.util.HashMap

/**
 * Unlike TranslateRequest, the body may be null here.
 */
class LanguageRequest(
    method: String, context: Context, body: HashMap<String, String>?,
    priority: TaggedString, mapResponseToClass: Class<LanguageResponse>, priorityR: Int,
) : BaseApiRequest<Resource<LanguageResponse>, TaggedString, LanguageResponse>(
    method, context, body, priority, mapResponseToClass, priorityR
)
