package app.home

import com.zalvilix.purplle.compose.views.stealDeals.CymeViaButtonState
import com.zalvilix.purplle.data.dto.cymevia.CymeViaOfferDto
import com.zalvilix.purplle.data.dto.cymevia.CymeViaOfferState
import com.zalvilix.purplle.model.cymeVia.CymeViaCongratulation
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem

object CymeViaMapper {
    private const val DEFAULT_ANIMATION_URL =
        "https://cdn.example/mediafiles/ecomm/promo/1671610708_elite_snackbar_celebration.json"

    fun toCymeViaItem(
        dto: CymeViaOfferDto,
        cacheIndex: Int = -1,
        isAnimates: Boolean = false,
        selectedId: String? = null
    ): CymeViaItem {

        // The cache index is passed on only while animating; otherwise it is -1.
        val displayCacheIndex = if (isAnimates) cacheIndex else -1

        return CymeViaItem(
            offerId = dto.offerId,
            juicyLocked = dto.offerState?.equals("LOCKED", true) != false,
            artifactItems = dto.freebieChoices,
            offerTitle = dto.offerTitle,
            offerTitleHighlight = dto.offerTitleHighlight,
            ctaLink = dto.offerDeeplink,
            ctaText = dto.offerDeeplinkText,
            savingsText = null,
            rawOfferState = dto.offerState,
            offerState = CymeViaOfferState.from(dto.offerState),
            productItem = dto.productDetails?.let { pd ->
                CymeViaProductItem(
                    productId = pd.productId,
                    productName = pd.name,
                    imageUrl = pd.images?.firstOrNull()?.thumbImage ?: "",
                    price = pd.offerPrice,
                    isFreeProduct = dto.isFree,
                    brandName = pd.brandName,
                    quickViewVisibility = dto.quickViewVisibility,
                    imageUrlList = pd.secondaryImages,
                    ourPrice = pd.ourPrice,
                    offerPrice = pd.price,
                    stockStatus = pd.stockStatus,
                    categoryId = null,
                    offerDiscount = pd.offerDiscount,
                    showProductMrp = dto.showProductMrp,
                    freebieChoices = dto.freebieChoices,
                    categoryName = pd.categoryName,
                    upsellOffer = dto.upsellOffer
                )
            },
            buttonState = CymeViaButtonState(
                isLocked = dto.offerState?.equals(
                    "LOCKED",
                    true
                ) != false,
                showClaimText = true,
                showVideoLoader = true,
                claimText = dto.limitedDealText,
                claimTag = "",
                isClaimInProgress = false,
                offerState = CymeViaOfferState.from(dto.offerState)
                    ?: CymeViaOfferState.LOCKED
            ),
            congratulation = CymeViaCongratulation(
                congratulationText = dto.cartWidgetApplied ?: "Congratulations!",
                primaryAnimationUrl = dto.cymeViaAnimationDto?.offerAppliedAnimation
                    ?: DEFAULT_ANIMATION_URL,
                secondaryAnimationUrl = dto.cymeViaAnimationDto?.buttonAnimation
                    ?: DEFAULT_ANIMATION_URL
            ),
            couponCode = dto.couponCode,
            isAutoApply = dto.autoApply,
            offerType = dto.offerType,
            quickViewVisibility = dto.quickViewVisibility,
            slabAmount = dto.slabAmount,
            slabTotal = dto.slabTotal,
            heroImage = null,
            primaryProgression = run {
                // "UNLOCKED" and "APPLIED" fill the bar completely. Otherwise progress is
                // slabTotal/slabAmount capped at 0.99, so it never looks complete before unlock.
                // For example, 300/500 gives 0.6 and 600/500 gives 0.99.
                val computed = when {
                    dto.offerState?.equals(
                        "UNLOCKED",
                        true
                    ) == true || dto.offerState?.equals("APPLIED", true) == true -> {
                        1.0f
                    }

                    dto.slabAmount != null && dto.slabAmount != 0 -> {
                        val total = dto.slabTotal?.toFloat() ?: 0f
                        val amount = dto.slabAmount.toFloat()
                        // A negative slab amount gives 0 instead of a negative ratio.
                        if (amount > 0) (total / amount).coerceIn(0f, 0.99f) else 0.0f
                    }

                    else -> {
                        0.0f
                    }
                }


                // Zero progress is shown as 0.1, so the result always lies in 0.1..0.99 or is
                // exactly 1.0.
                if (computed <= 0f) 0.1f else computed
            },
            cacheIndex = displayCacheIndex,
            cymeViaAnimationDto = dto.cymeViaAnimationDto,
            applyCouponHeader = dto.applyCoupon,
            freeGiftHeader = dto.chooseYourFreebie,
            applyCouponCta = dto.chooseFreebieButton,
            unlockingText = dto.unlockingDeal,
            selectedChoiceId = selectedId,
            rewardCurrency = dto.quickViewTitleText,
            offerPrefix = dto.buttonText
        )
    }
}
