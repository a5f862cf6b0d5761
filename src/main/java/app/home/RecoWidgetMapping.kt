/*
 * Maps view DTOs into recommendation widgets whose product cards carry pricing, rating, cart state
 * and analytics data. toRecoWidgetView reads the rating and add-to-cart flags from styleVariant
 * and maps each home item through toRecoItemView, which builds its event data with
 * toRecoEventData. It returns null when the item list or widgetId is missing. Shared helpers
 * serialize third-party recommendations to JSON, turn Gson elements into text and check strings
 * for visible content.
 */
package app.home

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.zalvilix.purplle.data.dto.common.HomeItemDto
import com.zalvilix.purplle.data.dto.common.ThirdPartyRecommendation
import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.data.model.RecoEventData
import com.zalvilix.purplle.domain.models.RecoWidgetView
import app.core2.CartManager
import app.helpers.isAsyncMode
import ui.model.DataPricingUi
import ui.model.DataSocialActionUi
import ui.model.RecoItemUi

internal fun HomeItemDto.toRecoItemView(showATC: Boolean, showRating: Boolean, cartManager: CartManager): RecoItemUi {
    // Add-to-cart is visible only when stockStatus is "1", and isLoading is true only when the
    // cart manager reports exactly 1 for this id; the thumbnail falls back to the primary image.
    return RecoItemUi(
        id = id,
        thumbImageUrl = thumbImageUrl ?: primaryImageUrl,
        stockStatus = stockStatus,
        itemName = name,
        dataPricing = DataPricingUi(offerPrice, price, "$discount"),
        dataSocialAction = DataSocialActionUi(rating, ratingCount),
        isAddToCartButtonVisible = stockStatus == "1",
        offer =  offersPd?.title,
        isLoading = cartManager.isInCart(id).let { count -> count == 1 },
        showATC  = showATC,
        showRating = showRating,
        deepLink  = linkDeeplink,
        brandName = brandName,
        brandId   = brandId.jsonElementToString(),
        event = this.toRecoEventData(),
        text = text,
        subText = subText,
        video = pdpPreloadMedia?.firstOrNull()
    )
}
internal fun HomeItemDto.toRecoEventData(): RecoEventData {
    val gson = Gson()
    // A null recommendation and a serialization failure both give an empty string, so the event
    // parameter is never null.
    val recoEventData = try {
        this.thirdPartyRecommendation?.let { gson.toJson(it, ThirdPartyRecommendation::class.java) }.orEmpty()
    } catch (e: Exception) {
        e.message
        ""
    }
    return RecoEventData(
        categoryName = this.categoryName,
        brandName = this.brandName,
        productName = this.name,
        brandId = this.brandId.jsonElementToString(),
        thirdPartyEventParam = recoEventData,
        categoryId = this.categoryId.jsonElementToString(),
        meta = this.meta
    )
}


internal fun JsonElement?.jsonElementToString(): String = when {
    this == null -> ""
    // Gson writes elements as JSON text, so a string primitive keeps its quotes, and an array
    // ["a", 2] becomes "a" and 2 joined by a comma and a space.
    this is JsonPrimitive -> toString()
    this is JsonArray -> joinToString(", ") { it.toString() }
    else -> toString()
}


internal fun ViewDto.toRecoWidgetView(cartManager: CartManager): RecoWidgetView? {
    // "with_atc_rating" turns on both flags, "with_rating" and "with_atc" turn on one each, and
    // any other value turns on neither.
    val showRating = (styleVariant == "with_rating") || (styleVariant == "with_atc_rating")
    val showATC = (styleVariant == "with_atc") || (styleVariant == "with_atc_rating")
    val items = homeItemDtos?.map { it.toRecoItemView(showATC, showRating, cartManager) } ?: return null

    val shouldShow = isAsyncMode(loadType) || items.isNotEmpty()

    return RecoWidgetView(
        viewType ?: "",
        0.0f,
        widgetId ?: return null,
        bgHex,
        imageUrl,
        title,
        styleVariant,
        items,
        isAsyncMode(loadType),
        isAsyncMode(loadType),
        apiUrl ?: "",
        shouldShow,
        linkDeeplink,
        linkText.hasText() && linkDeeplink.hasText() && title.hasText(),
        this,
        linkText,
        description
    )
}


internal fun thirdPartyToJson(recommendation: ThirdPartyRecommendation?): String = try {
    recommendation?.let { Gson().toJson(it, ThirdPartyRecommendation::class.java) }.orEmpty()
} catch (e: Exception) {
    e.message
    ""
}


internal fun String?.hasText(): Boolean = !isNullOrBlank()
