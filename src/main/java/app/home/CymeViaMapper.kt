/*
 * Converts one offer DTO into the CymeViaItem the carousel shows, copying most fields straight
 * across and filling defaults for missing text, animations and button state. It also derives the
 * lock flag and a progress fraction from the offer state and slab numbers. The object holds no
 * state, so each call depends only on its arguments.
 */
package app.home

import com.zalvilix.purplle.compose.views.stealDeals.CymeViaButtonState
import com.zalvilix.purplle.data.dto.cymevia.CymeViaOfferDto
import com.zalvilix.purplle.data.dto.cymevia.CymeViaOfferState
import com.zalvilix.purplle.model.cymeVia.CymeViaCongratulation
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem

object CymeViaMapper {
    /**
     * Fallback for both the applied-offer animation and the button animation when the DTO's
     * animation data lacks them.
     */
    private const val DEFAULT_ANIMATION_URL =
        "https://cdn.example/mediafiles/ecomm/promo/1671610708_elite_snackbar_celebration.json"

    /**
     * valueForRemove is the offer's position when it is to be removed from the carousel (applied
     * offers); xId is the cart's x_id, carried by offers not yet applied.
     */
    fun toCymeViaItem(
        offer: CymeViaOfferDto,
        valueForRemove: Int? = null,
        xId: String? = null
    ): CymeViaItem {
        val dto = offer
        // isLocked compares against false, so an offer with no state counts as locked just like
        // "LOCKED" in any letter case. The button state likewise falls back to LOCKED when
        // CymeViaOfferState.from returns null.
        return CymeViaItem(
            offerId = dto.offerId,
            isLocked = dto.offerState?.equals("LOCKED", true) != false,
            choicesCount = dto.freebieChoices,
            offerTitle = dto.offerTitle,
            offerTitleHighLights = dto.offerTitleHighlight,
            offerDeepLink = dto.offerDeeplink,
            offerDeepLinkText = dto.offerDeeplinkText,
            offerStateString = dto.offerState,
            offerState = CymeViaOfferState.from(dto.offerState),
            cymeViaProductItem = dto.productDetails?.let { pd ->
                CymeViaProductItem(
                    id = pd.productId,
                    name = pd.name,
                    imageUrl = pd.images?.firstOrNull()?.thumbImage ?: "",
                    offerPrice = pd.offerPrice,
                    isFree = dto.isFree,
                    brandName = pd.brandName,
                    isQuickView = dto.quickViewVisibility,
                    secondaryImages = pd.secondaryImages,
                    ourPrice = pd.ourPrice,
                    mrp = pd.price,
                    stockStatus = pd.stockStatus,
                    offerDiscount = pd.offerDiscount,
                    showProductMrp = dto.showProductMrp,
                    choicesCount = dto.freebieChoices,
                    category = pd.categoryName,
                    isUpsellOffer = dto.upsellOffer
                )
            },
            cymeViaButtonState = CymeViaButtonState(
                isLocked = dto.offerState?.equals(
                    "LOCKED",
                    true
                ) != false,
                isLimitedTime = true,
                animate = true,
                limitedDealText = dto.limitedDealText,
                btnText = "",
                isUnlocking = false,
                offerState = CymeViaOfferState.from(dto.offerState)
                    ?: CymeViaOfferState.LOCKED
            ),
            cymeViaCongratulation = CymeViaCongratulation(
                text = dto.cartWidgetApplied ?: "Congratulations!",
                animationUrl = dto.cymeViaAnimationDto?.offerAppliedAnimation
                    ?: DEFAULT_ANIMATION_URL,
                btnAnimation = dto.cymeViaAnimationDto?.buttonAnimation
                    ?: DEFAULT_ANIMATION_URL
            ),
            couponCode = dto.couponCode,
            autoApply = dto.autoApply,
            offerType = dto.offerType,
            quickViewEnabled = dto.quickViewVisibility,
            slabAmount = dto.slabAmount,
            slabTotal = dto.slabTotal,
            progress = run {
                // Only UNLOCKED or APPLIED offers, in any case, reach a full 1.0; the slab ratio
                // below is capped at 0.99, so a locked offer never looks complete.
                val computed = when {
                    dto.offerState?.equals(
                        "UNLOCKED",
                        true
                    ) == true || dto.offerState?.equals("APPLIED", true) == true -> {
                        1.0f
                    }

                    // For example slabTotal 150 and slabAmount 200 give 0.75, while slabTotal 300
                    // gives 1.5, capped to 0.99; a missing slabTotal counts as 0.
                    dto.slabAmount != null && dto.slabAmount != 0 -> {
                        val total = dto.slabTotal?.toFloat() ?: 0f
                        val amount = dto.slabAmount.toFloat()
                        // A negative slabAmount gives 0 instead of a negative ratio.
                        if (amount > 0) (total / amount).coerceIn(0f, 0.99f) else 0.0f
                    }

                    else -> {
                        0.0f
                    }
                }


                // Any zero result, such as a missing slab or a null total, becomes 0.1 so the bar
                // still shows a small fill.
                if (computed <= 0f) 0.1f else computed
            },
            offerRemovePosition = valueForRemove,
            animation = dto.cymeViaAnimationDto,
            applyCoupon = dto.applyCoupon,
            chooseYourFreebie = dto.chooseYourFreebie,
            chooseFreebieBtn = dto.chooseFreebieButton,
            unlockingText = dto.unlockingDeal,
            quickViewTitle = dto.quickViewTitleText,
            buttonText = dto.buttonText,
            xId = xId
        )
    }
}
