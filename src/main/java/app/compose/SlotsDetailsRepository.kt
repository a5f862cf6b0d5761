/*
 * Declares a request type for delivery slot details by fixing BaseApiRequest's type arguments to
 * SlotsDetails tagged with TaggedString; every constructor argument goes to the base class
 * unchanged.
 */
package app.compose

import android.content.Context
import app.helpers.TaggedString
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.repository.BaseApiRequest
import com.zalvilix.purpllebase.model.common.deliverySlots.SlotsDetails

@Suppress("unused")
class SlotsDetailsRepository(
    fullUrl: String,
    context: Context,
    requestParams: HashMap<String, Any>?,
    obtainedTag: TaggedString,
    clazz: Class<*>,
    requestMethod: Int
) : BaseApiRequest<Resource<SlotsDetails>, TaggedString, SlotsDetails>(
    fullUrl,
    context, requestParams, obtainedTag, clazz, requestMethod
)
