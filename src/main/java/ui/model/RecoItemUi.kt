/*
 * Describes one recommended product card: identity, image, stock, pricing, ratings, offer text,
 * brand, deeplink, tracking event and optional video, plus UI state flags for add-to-cart, loading
 * and whether the event was sent. It is declared as a data class but writes its own equals,
 * hashCode and toString, which replace the generated ones, so all three must be edited by hand
 * when a property is added. The companion adds a narrower copy that changes only the cart, loading
 * and event-sent flags.
 */
package ui.model

import com.zalvilix.purplle.data.model.RecoEventData
import com.zalvilix.purplle.model.video.Video

/**
 * Defaults differ by field: isAddToCartButtonVisible starts false rather than null, and showATC,
 * showRating and inCart start true, so a default instance does not equal one built with
 * isAddToCartButtonVisible null or inCart false.
 */
data class RecoItemUi(
    val id: String? = null,
    val thumbImageUrl: String? = null,
    val stockStatus: String? = null,
    val itemName: String? = null,
    val dataPricing: DataPricingUi? = null,
    val dataSocialAction: DataSocialActionUi? = null,
    val isAddToCartButtonVisible: Boolean? = false,
    val offer: String? = null,
    val showATC: Boolean = true,
    val showRating: Boolean = true,
    val inCart: Boolean = true,
    val isLoading: Boolean = false,
    val deepLink: String? = null,
    val brandName: String? = null,
    val brandId: String? = null,
    val event: RecoEventData? = null,
    val eventFired: Boolean = false,
    val text: String? = null,
    val subText: String? = null,
    val video: Video? = null,
) {
    /**
     * All twenty properties are compared, including the state flags, so an item whose only change
     * is isLoading or eventFired counts as different. Pricing and rating compare through their own
     * value equality, and event and video compare through their types' equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecoItemUi) return false

        if(id != other.id) return false
        if(thumbImageUrl != other.thumbImageUrl) return false
        if(stockStatus != other.stockStatus) return false
        if(itemName != other.itemName) return false
        if(dataPricing != other.dataPricing) return false
        if(dataSocialAction != other.dataSocialAction) return false
        if(isAddToCartButtonVisible != other.isAddToCartButtonVisible) return false
        if(offer != other.offer) return false
        if(showATC != other.showATC) return false
        if (showRating != other.showRating) return false
        if (inCart!= other.inCart) return false
        if (isLoading!= other.isLoading) return false
        if (deepLink!=other.deepLink) return false
        if (brandName!=other.brandName) return false
        if (brandId!= other.brandId) return false
        if (event!= other.event) return false
        if (eventFired!= other.eventFired) return false
        if (text!= other.text) return false
        if (subText!= other.subText) return false
        if (video!= other.video) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable fields add 0 when null, but the non-null Booleans always add a nonzero hash,
        // 1231 for true and 1237 for false, so these flags change the hash even when every
        // nullable field is null.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (thumbImageUrl?.hashCode() ?: 0)
        result = 31 * result + (stockStatus?.hashCode() ?: 0)
        result = 31 * result + (itemName?.hashCode() ?: 0)
        result = 31 * result + (dataPricing?.hashCode() ?: 0)
        result = 31 * result + (dataSocialAction?.hashCode() ?: 0)
        result = 31 * result + (isAddToCartButtonVisible?.hashCode() ?: 0)
        result = 31 * result + (offer?.hashCode() ?: 0)
        result = 31 * result + (showATC.hashCode())
        result = 31 * result + (showRating.hashCode())
        result = 31 * result + (inCart.hashCode())
        result = 31 * result + (isLoading.hashCode())
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        // primaryImageUrl (always null) and iselite (always 0) each add a zero hash
        result = 31 * result
        result = 31 * result
        result = 31 * result + (brandName?.hashCode() ?: 0)
        result = 31 * result + (brandId?.hashCode() ?: 0)
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + eventFired.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (subText?.hashCode() ?: 0)
        result = 31 * result + (video?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed text labels itemName as name and always includes the fixed entries
     * primaryImageUrl=null and iselite=0, which this class does not hold as properties.
     */
    override fun toString(): String {
        return "RecoItemUi(" +
                "id=$id, " +
                "thumbImageUrl=$thumbImageUrl, " +
                "stockStatus=$stockStatus, " +
                "name=$itemName, " +
                "dataPricing=$dataPricing, " +
                "dataSocialAction=$dataSocialAction, " +
                "isAddToCartButtonVisible=$isAddToCartButtonVisible, " +
                "offer=$offer, " +
                "showATC=$showATC, " +
                "showRating=$showRating, " +
                "inCart=$inCart, " +
                "isLoading=$isLoading, " +
                "deepLink=$deepLink, " +
                "primaryImageUrl=null, " +
                "iselite=0, " +
                "brandName=$brandName, " +
                "brandId=$brandId, " +
                "event=$event, " +
                "eventFired=$eventFired, " +
                "text=$text, " +
                "subText=$subText, " +
                "video=$video)"
    }

    companion object {
        /**
         * Returns a new item that takes every field from the receiver except inCart, isLoading and
         * eventFired, which come from the arguments and default to the receiver's current values;
         * with no arguments it gives an equal but separate instance.
         */
        fun RecoItemUi.copy(
            inCart: Boolean = this.inCart,
            isLoading: Boolean = this.isLoading,
            eventFired: Boolean = this.eventFired,
        ) = RecoItemUi(
            id = this.id,
            thumbImageUrl = this.thumbImageUrl,
            stockStatus = this.stockStatus,
            itemName = this.itemName,
            dataPricing = this.dataPricing,
            dataSocialAction = this.dataSocialAction,
            isAddToCartButtonVisible = this.isAddToCartButtonVisible,
            offer = this.offer,
            showATC = this.showATC,
            showRating = this.showRating,
            inCart = inCart,
            isLoading = isLoading,
            deepLink = this.deepLink,
            brandName = this.brandName,
            brandId = this.brandId,
            event = this.event,
            eventFired = eventFired,
            text = this.text,
            subText = this.subText,
            video = this.video
        )
    }

}
