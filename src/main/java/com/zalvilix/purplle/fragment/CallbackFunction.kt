/*
 * A one-argument callback whose meaning comes from variant and two untyped objects. For variant 0,
 * obj is an android.util.Pair whose first item is a Resource, obj1 must be a BSVideoFragment and
 * obj2 the ProductDetailsModel already shown. The loader is hidden and that model is shown again,
 * with fresh prices merged in on success. For other variants, obj is the new text, obj2 a
 * MutableState<String> that stores it and obj1 a function told the accepted value.
 */
package com.zalvilix.purplle.fragment

import android.util.Pair
import android.view.View
import androidx.compose.runtime.MutableState
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purplle.model.videoCom.basicInfo.Availability
import com.zalvilix.purplle.model.videoCom.basicInfo.ProductDetailsModel
import app.common.countWords

// Variant 0 handles a product details response; any other variant handles a text change.
internal class CallbackFunction(private val variant: Int, private val obj1: Any?, private val obj2: Any?) : Function1<Any?, Unit> {
    override operator fun invoke(obj: Any?) {
        when (variant) {
            0 -> {
                val it = obj as Pair<*, *>
                when ((it.first as Resource<*>).status) {
                    // Errors and network errors fall back to showing the existing model unchanged.
                    Status.ERROR -> {
                        (obj1 as BSVideoFragment).loaderView?.visibility = View.GONE
                        obj1.showProductDetails(obj2 as ProductDetailsModel)
                    }
                    // LOADING leaves the loader visible and shows nothing.
                    Status.LOADING -> {}
                    Status.NETWORK_ERROR -> {
                        (obj1 as BSVideoFragment).loaderView?.visibility = View.GONE
                        obj1.showProductDetails(obj2 as ProductDetailsModel)
                    }
                    Status.SUCCESS -> {
                        val productDetails = (it.first as Resource<*>).data as ProductDetailsModel?
                        (obj1 as BSVideoFragment).loaderView?.visibility = View.GONE

                        // Prices are copied only when both models have an item and the response
                        // carries availability.
                        if (productDetails != null && (obj2 as ProductDetailsModel).item != null &&
                            productDetails.item?.availability != null
                        ) {

                            // Only these five price and stock fields are copied; the rest of
                            // obj2's item stays as it was.
                            val mAvailability = Availability(
                                mrp = productDetails.item?.availability?.mrp,
                                offerPrice = productDetails.item?.availability?.offerPrice,
                                stockStatus = productDetails.item?.availability?.stockStatus,
                                discountPrice = productDetails.item?.availability?.discountPrice,
                                discount= productDetails.item?.availability?.discount
                            )
                            obj2.item?.availability = mAvailability

                        }
                        obj1.showProductDetails(obj2 as ProductDetailsModel)

                    }
                }
            }
            else -> {
                val it = obj as String
                // A 100-word text is accepted; from 101 words on, the state keeps its old value
                // and obj1 is not called.
                if (it.countWords() <= 100) {
                    (obj2 as MutableState<String>).value = it
                    (obj1 as (String) -> Unit)(obj2.value)
                } else {
                    return
                }
            }
        }
    }
}
