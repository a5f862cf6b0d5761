/*
 * Shows a sponsored product card on the product page from each ad-result emission. onChanged first
 * recomputes whether the display window is still open. On success it fills the card's image, name,
 * prices, rating and offer text from the ad, attaches ValmeRoClickListener and logs a
 * widget_impression event. On error, or once the window has passed, it hides the card and clears
 * canShowAd. The observer shares its state with ProductDetailActivity through canShowAd,
 * valmeRoResponse and isImpressionTracked.
 */
package com.zalvilix.purplle.activity

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.Pair
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.advertisement.ValmeRoResponse
import com.zalvilix.purplle.model.advertisement.ThirdPartyRecommendation
import com.zalvilix.purplle.model.cart.Resource as CartResource
import com.zalvilix.purplle.model.cart.Status
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan
import app.core2.FontUtils
import app.helpers.StringUtils2

/**
 * Renders the sponsored product card on the product page from the ad response. The
 * card is only shown while no more than [durationMillis] have passed since [startTime];
 * a widget impression is logged for the shown ad.
 */
internal class ValmeRoObserver(private val activity: ProductDetailActivity, private val startTime: Long, private val durationMillis: Long) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Each value must be a platform Pair whose first element is a cart Resource; the second
        // element is not read.
        val pair = value as Pair<*, *>
        // This is recomputed on every emission. With startTime 1000 and durationMillis 3000, a
        // result arriving at 3500 (2500 elapsed) may show the card, while one arriving at 4500
        // (3500 elapsed) hides it.
        activity.canShowAd = System.currentTimeMillis() - startTime <= durationMillis
        val res = pair.first as CartResource<*>
        when (res.status) {
            Status.SUCCESS -> {
                // This is reset on every success, so each successful emission that shows the card
                // logs its own impression. It is set back to true below.
                activity.isImpressionTracked = false
                activity.valmeRoResponse = res.data as ValmeRoResponse?
                if (activity.canShowAd) {
                    activity.adSection.visibility = View.VISIBLE
                    activity.adCard.visibility = View.VISIBLE
                    val response = activity.valmeRoResponse
                    // A null response, or one whose status is not "success" in any letter case,
                    // hides the card and clears canShowAd while adSection stays visible.
                    if (response != null && response.status.equals("success", ignoreCase = true)) {
                        val ad = response.adResponse
                        if (ad != null) {
                            // Glide loads the thumbnail asynchronously, and the placeholder shows
                            // both during the load and on failure.
                            if (ad.thumbImageUrl != null && !ad.thumbImageUrl.isEmpty()) {
                                Glide.with(activity).load(ad.thumbImageUrl).placeholder(R.drawable.blush_purplle_image_placeholder).error(R.drawable.blush_purplle_image_placeholder).into(activity.adImage)
                            }
                            if (ad.name != null && !ad.name.isEmpty()) {
                                val styledName = SpannableString(ad.name)
                                // The brand prefix gets the app typeface only when the name
                                // literally starts with the brand. A name beginning with a
                                // 5-letter brand gets the span over indices 0 until 5, while a
                                // brand appearing elsewhere in the name stays plain.
                                if (ad.brandName != null && !ad.brandName.trim { it <= ' ' }.isEmpty() && styledName.toString().startsWith(ad.brandName)) {
                                    styledName.setSpan(PurplleTypefaceSpan(FontUtils.getTypeface(PurplleApplication.appContext)), 0, ad.brandName.length, 0)
                                }
                                activity.adName.visibility = View.VISIBLE
                                activity.adName.text = styledName
                            } else {
                                activity.adName.visibility = View.GONE
                            }
                            if (ad.dataPricing != null) {
                                val pricing = ad.dataPricing
                                activity.adPriceLayout.visibility = View.VISIBLE
                                // Each price field is written only when it is non-null and
                                // non-zero; otherwise the view keeps whatever text it already had.
                                if (pricing.offerPrice != null && pricing.offerPrice.toDouble() != 0.0) {
                                    activity.adOfferPrice.text = activity.getString(R.string.rupee_symbol) + pricing.offerPrice
                                }
                                if (pricing.price != null && pricing.price.toDouble() != 0.0) {
                                    // The list price is struck through across the whole string,
                                    // rupee symbol included.
                                    val strikethrough = SpannableString(activity.getString(R.string.rupee_symbol) + pricing.price)
                                    strikethrough.setSpan(StrikethroughSpan(), 0, strikethrough.length, 0)
                                    activity.adPrice.text = strikethrough
                                }
                                if (pricing.discount != null && pricing.discount.toDouble() != 0.0) {
                                    // A discount of 20 becomes "20" followed by the percentage_off
                                    // string.
                                    activity.adDiscount.text = pricing.discount.toString() + activity.getString(R.string.percentage_off)
                                }
                            } else {
                                activity.adPriceLayout.visibility = View.GONE
                            }
                            val hasAvgRating = ad.avgRating != null && ad.avgRating.toDouble() != 0.0
                            val hasOfferText = ad.offerText != null && !ad.offerText.isEmpty()
                            if (hasAvgRating) {
                                activity.adRating.visibility = View.VISIBLE
                                activity.adRating.text = ad.avgRating.toString()
                            } else {
                                activity.adRating.visibility = View.GONE
                            }
                            if (hasOfferText) {
                                activity.adOfferText.visibility = View.VISIBLE
                                activity.adOfferText.text = ad.offerText
                            } else {
                                activity.adOfferText.visibility = View.GONE
                            }
                            // The shared rating/offer row is hidden only when both the rating and
                            // the offer text are absent.
                            if (!hasAvgRating && !hasOfferText) {
                                activity.adRatingOfferLayout.visibility = View.GONE
                            } else {
                                activity.adRatingOfferLayout.visibility = View.VISIBLE
                            }
                            // The listener captures this ad instance, and a later emission
                            // replaces it with a listener for the new ad.
                            activity.adCard.setOnClickListener(ValmeRoClickListener(activity, ad))
                        }
                        // Builds one-element lists for the single ad: its id, quantity 1,
                        // stockStatus, its price twice, offerPrice and the recommendation JSON.
                        // These are then sent with the product id, page title and xId.
                        if (!activity.isImpressionTracked) {
                            val itemIds = ArrayList<String>()
                            val quantities = ArrayList<Int>()
                            val widgetTypes = ArrayList<String>()
                            val prices = ArrayList<String>()
                            val subTotals = ArrayList<String>()
                            val discounts = ArrayList<String>()
                            val itemMetadataList = ArrayList<String>()
                            val ds = response.adResponse
                            if (ds != null) {
                                // The third-party recommendation is serialized with Gson. A null
                                // recommendation or a serialization failure yields an empty string
                                // instead.
                                val itemMetadataJson = if (ds.thirdPartyRecommendation != null) {
                                    val rec = ds.thirdPartyRecommendation
                                    var thirdPartyRecommendation = ""
                                    if (rec != null) {
                                        try {
                                            thirdPartyRecommendation = Gson().toJson(rec, ThirdPartyRecommendation::class.java)
                                        } catch (e: Exception) {
                                        }
                                    }
                                    thirdPartyRecommendation
                                } else ""
                                itemIds.add(ds.id.toString())
                                quantities.add(1)
                                widgetTypes.add(ds.stockStatus.toString())
                                prices.add(ds.price.toString())
                                subTotals.add(ds.price.toString())
                                discounts.add(ds.offerPrice.toString())
                                itemMetadataList.add(itemMetadataJson)
                                val event = AnalyticsTracker.newItemEventWithStringLists(
                                    "product_detail", activity.productId, activity.pageTitle, itemIds, quantities,
                                    activity.getString(R.string.fr_pda), activity.valmeRoResponse?.xId, widgetTypes, prices, subTotals, discounts,
                                    activity.getString(R.string.fr_pda), activity.getString(R.string.fr_pda), 1,
                                    activity.getString(R.string.page), null, itemMetadataList,
                                )
                                AnalyticsTracker.dispatchEvent(activity.applicationContext, event, "widget_impression")
                            }
                            // The impression is marked as tracked even when adResponse was null
                            // and no event was sent.
                            activity.isImpressionTracked = true
                        }
                    } else {
                        activity.adCard.visibility = View.GONE
                        activity.canShowAd = false
                    }
                } else {
                    activity.adSection.visibility = View.GONE
                    activity.adCard.visibility = View.GONE
                    activity.canShowAd = false
                }
            }
            // An error hides only the card and leaves adSection's visibility unchanged; loading
            // and other statuses change nothing.
            Status.ERROR -> {
                activity.adCard.visibility = View.GONE
                activity.canShowAd = false
            }
            else -> {}
        }
    }
}
