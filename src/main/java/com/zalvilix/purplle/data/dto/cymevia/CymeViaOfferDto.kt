package com.zalvilix.purplle.data.dto.cymevia

import com.google.gson.annotations.SerializedName

/**
 * Property names do not always follow their JSON keys: "sub_total" fills slabTotal,
 * "text_highlight" fills offerTitleHighlight, and "animation_url" holds a whole
 * CymeViaAnimationDto, not a plain string. Every property is nullable except the last four,
 * which have no default, so those four are the only ones that cannot hold null.
 */
data class CymeViaOfferDto(
    @field:SerializedName("congratulation_text") val congratulationText: String?,
    @field:SerializedName("offer_title") val offerTitle: String?,
    @field:SerializedName("offer_id") val offerId: String?,
    @field:SerializedName("text_highlight") val offerTitleHighlight: List<String>?,
    @field:SerializedName("offer_deeplink") val offerDeeplink: String?,
    @field:SerializedName("offer_deeplink_text") val offerDeeplinkText: String?,
    @field:SerializedName("freebie_choices") val freebieChoices: String?,
    @field:SerializedName("show_product_mrp") val showProductMrp: Boolean?,
    @field:SerializedName("is_free") val isFree: Boolean?,
    @field:SerializedName("offer_state") val offerState: String?,
    @field:SerializedName("coupon_code") val couponCode: String?,
    @field:SerializedName("limited_deal_text") val limitedDealText: String?,
    @field:SerializedName("limited_deal_text_color") val limitedDealTextColor: String?,
    @field:SerializedName("auto_apply") val autoApply: Boolean?,
    @field:SerializedName("offer_type") val offerType: String?,
    @field:SerializedName("quick_view_visibility") val quickViewVisibility: Boolean?,
    @field:SerializedName("product_details") val productDetails: CymeViaProductDto?,
    @field:SerializedName("cart_widget_applied") val cartWidgetApplied: String?,
    @field:SerializedName("slab_amount") val slabAmount: Int?,
    @field:SerializedName("sub_total") val slabTotal: Int?,
    @field:SerializedName("apply_coupon") val applyCoupon: Boolean?,
    @field:SerializedName("upsell_offer") val upsellOffer: Boolean?,
    @field:SerializedName("animation_url") val cymeViaAnimationDto: CymeViaAnimationDto?,
    @field:SerializedName("choose_freebie_button") val chooseFreebieButton: CymeViaChooseFreebieBtn?,
    @field:SerializedName("choose_your_freebie") val chooseYourFreebie: Boolean,
    @field:SerializedName("unlocking_deal") val unlockingDeal: String,
    @field:SerializedName("quick_preview_title_text") val quickViewTitleText: String,
    @field:SerializedName("product_button_text") val buttonText: String)
