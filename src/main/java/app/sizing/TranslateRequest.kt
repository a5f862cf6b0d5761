/*
 * Declares a request type that forwards all of its arguments unchanged to BaseApiRequest, typed to
 * map the response to TranslateResponse inside Resource, with a TaggedString tag.
 */
package app.sizing

import android.content.Context
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.translate.TranslateResponse
import com.zalvilix.purplle.repository.BaseApiRequest
import app.helpers.TaggedString
import java.util.HashMap

/**
 * The body is non-null here, and the tag argument is named chucker.
 */
class TranslateRequest(
    method: String, context: Context, body: HashMap<String, String>,
    chucker: TaggedString, mapResponseToClass: Class<TranslateResponse>, priorityR: Int,
) : BaseApiRequest<Resource<TranslateResponse>, TaggedString, TranslateResponse>(
    method, context, body, chucker, mapResponseToClass, priorityR
)
