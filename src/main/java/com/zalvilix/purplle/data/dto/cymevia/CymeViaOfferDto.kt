package com.zalvilix.purplle.data.dto.cymevia

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Property names do not always follow their JSON keys: "sub_total" fills slabTotal,
 * "text_highlight" fills offerTitleHighlight, and "animation_url" holds a whole
 * CymeViaAnimationDto, not a plain string. Every property is nullable except the last four,
 * which have no default, so those four are the only ones that cannot hold null.
 */
data class CymeViaOfferDto(
    @field:JsonKey("congratulation_text") val congratulationText: String?,
    @field:JsonKey("offer_title") val offerTitle: String?,
    @field:JsonKey("offer_id") val offerId: String?,
    @field:JsonKey("text_highlight") val offerTitleHighlight: List<String>?,
    @field:JsonKey("offer_deeplink") val offerDeeplink: String?,
    @field:JsonKey("offer_deeplink_text") val offerDeeplinkText: String?,
    @field:JsonKey("freebie_choices") val freebieChoices: String?,
    @field:JsonKey("show_product_mrp") val showProductMrp: Boolean?,
    @field:JsonKey("is_free") val isFree: Boolean?,
    @field:JsonKey("offer_state") val offerState: String?,
    @field:JsonKey("coupon_code") val couponCode: String?,
    @field:JsonKey("limited_deal_text") val limitedDealText: String?,
    @field:JsonKey("limited_deal_text_color") val limitedDealTextColor: String?,
    @field:JsonKey("auto_apply") val autoApply: Boolean?,
    @field:JsonKey("offer_type") val offerType: String?,
    @field:JsonKey("quick_view_visibility") val quickViewVisibility: Boolean?,
    @field:JsonKey("product_details") val productDetails: CymeViaProductDto?,
    @field:JsonKey("cart_widget_applied") val cartWidgetApplied: String?,
    @field:JsonKey("slab_amount") val slabAmount: Int?,
    @field:JsonKey("sub_total") val slabTotal: Int?,
    @field:JsonKey("apply_coupon") val applyCoupon: Boolean?,
    @field:JsonKey("upsell_offer") val upsellOffer: Boolean?,
    @field:JsonKey("animation_url") val cymeViaAnimationDto: CymeViaAnimationDto?,
    @field:JsonKey("choose_freebie_button") val chooseFreebieButton: CymeViaChooseFreebieBtn?,
    @field:JsonKey("choose_your_freebie") val chooseYourFreebie: Boolean,
    @field:JsonKey("unlocking_deal") val unlockingDeal: String,
    @field:JsonKey("quick_preview_title_text") val quickViewTitleText: String,
    @field:JsonKey("product_button_text") val buttonText: String)
