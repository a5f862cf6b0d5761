/*
 * Turns a thank-you page response DTO into a ResponseData holding a list of widget views,
 * event-tracking data and order details. Each incoming view is routed by its viewType.
 * Shopping-experience, elite-strip and birthday-gift views get dedicated builders, and every other
 * view is routed by its style to the shared home-page widget mappers. Views that match no branch
 * are dropped. A fixed sample birthday-gift widget is built at file level through the same
 * WidgetMapper.
 */
package app.thankyou2

import app.core2.CartManager
import app.pager.StringMapType
import app.home.HomeSliderMapper
import app.home.toHorizontalImageWidgetView
import app.home.toRecoWidgetView
import app.home.toThumbnailWidgetView
import com.google.gson.Gson
import com.zalvilix.purplle.R
import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.data.dto.thank_you.AfterSubmittedDto
import com.zalvilix.purplle.data.dto.thank_you.GiftDto
import com.zalvilix.purplle.data.dto.thank_you.ThankYouResponseDto
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.meta.OrderDetailsData
import com.zalvilix.purplle.domain.models.thank_you.ChipAnswer
import com.zalvilix.purplle.domain.models.thank_you.JoinEliteWidgetView
import com.zalvilix.purplle.domain.models.thank_you.QuestionItem
import com.zalvilix.purplle.domain.models.thank_you.ShoppingExperienceWidgetView
import com.zalvilix.purplle.domain.models.thank_you.ThankYouView

// Sample birthday gift widget content
private val birthdayGiftSample = WidgetMapper.toBirthdayGiftWidget(
    ViewDto(
        loadType = "sync",
        viewType = "birthday_gift",
        birthdayGiftDto = GiftDto(
            "We surprise our Elite club members with a gift in their birthday month.",
            "Join Elite!",
            "shop.example://promotion?url=https://www.shop.example/mb/elitepage?is_elite_mem_page=1",
            "/elite",
            "https://media6.cdn.example/mediafiles/ecomm/promo/1627030492_present.png",
            "SUBMIT",
            AfterSubmittedDto(
                "Thanks for sharing your birthday!",
                "Join Elite to receive a surprise gift on orders during your birthday month!",
                "OKAY"
            )
        )
    )
)

/**
 * The cartManager is passed only to the standard recommendation widget mapper.
 */
fun toThankYouResponse(
    dto: ThankYouResponseDto,
    cartManager: CartManager
): ResponseData<List<ThankYouView>> {
    // When dto.views is null, widgets is null rather than an empty list; mapNotNull discards any
    // view whose style falls through to null.
    val widgets = dto.views?.mapNotNull {
        when (it.viewType) {
            "shopping_experience" -> {
                // The third argument is true only when loadType is exactly "async". Each question
                // becomes a QuestionItem whose index is one-based, so the first question has index
                // 1.
                ShoppingExperienceWidgetView(
                    it.viewType,
                    it.loadType,
                    it.loadType == "async",
                    it.title,
                    it.homeItemDtos?.mapIndexed { index, qst ->
                        QuestionItem(
                            answers = qst.answers?.map { ans -> ChipAnswer(ans, false) },
                            answersEn = qst.answersEn?.map { ans ->
                                ChipAnswer(
                                    ans,
                                    false
                                )
                            },
                            unSelectedEmoji = when (index) {
                                // Positions 0 through 4 get five outlined emoji from very sad to
                                // very happy; a sixth or later question gets resource id 0.
                                0 -> R.drawable.ic_very_sad_outlined
                                1 -> R.drawable.ic_sad_outlined
                                2 -> R.drawable.ic_neutral_outlined
                                3 -> R.drawable.ic_happy_outlined
                                4 -> R.drawable.ic_very_happy_outlined
                                else -> 0
                            },
                            selectedEmoji = when (index) {
                                // The filled emoji use the same position order as the outlined
                                // ones, so each rating shows the same face when selected.
                                0 -> R.drawable.ic_very_sad_filled
                                1 -> R.drawable.ic_sad_filled
                                2 -> R.drawable.ic_neutral_filled
                                3 -> R.drawable.ic_happy_filled
                                4 -> R.drawable.ic_very_happy_filled
                                else -> 0
                            },
                            experienceName = when (index) {
                                // For example, the third question (position 2) is labelled
                                // "Good!"; positions beyond 4 get an empty label.
                                0 -> "Terrible!"
                                1 -> "Blah!"
                                2 -> "Good!"
                                3 -> "Great!"
                                4 -> "Perfect!"
                                else -> ""
                            },
                            question = qst.question,
                            questionEn = qst.questionEn,
                            index = index + 1
                        )
                    }
                )
            }
            "elite_strip" -> {
                // Builds the elite strip from the view's own text, button text, deeplink and URL,
                // with no nested items.
                JoinEliteWidgetView(
                    primaryText = it.primaryText,
                    buttonPrimaryText = it.buttonPrimaryText,
                    deeplink = it.deeplink,
                    url = it.url
                )
            }
            "birthday_gift" -> {
                // Birthday-gift views go through the same WidgetMapper call as the file-level
                // sample.
                WidgetMapper.toBirthdayGiftWidget(it)
            }
            else -> {
                // Both "hr_image" and "image_title" use the horizontal image mapper; a style not
                // listed here yields null, so that view is dropped.
                when (it.style) {
                    "standard" -> it.toRecoWidgetView(
                        cartManager
                    )
                    "thumbnail_slider" -> it.toThumbnailWidgetView()
                    "full_slider" -> with(HomeSliderMapper) { it.toSliderWidget() }
                    "hr_image" -> it.toHorizontalImageWidgetView()
                    "image_title" -> it.toHorizontalImageWidgetView()
                    else -> null
                }
            }
        }
    }

    val metaDataDto = dto.metaDataDto
    // The second argument is always an empty string; the page and target fields stay null when
    // metadata or its event section is missing.
    val eventData = EventData(
        dto.xId,
        "",
        metaDataDto?.eventDataDto?.pageType,
        metaDataDto?.eventDataDto?.pageTypeValue,
        metaDataDto?.eventDataDto?.targetEntityType,
        metaDataDto?.eventDataDto?.targetEntityId
    )
    // A null order-meta block makes every order field null, but isFirstTimeUser still comes
    // straight from the DTO.
    val orderMetaDetailsDto = metaDataDto?.orderDetailsMetaDto
    val orderDetailsData = OrderDetailsData(
        id = orderMetaDetailsDto?.id,
        orderTotal = orderMetaDetailsDto?.orderTotal,
        paymentMode = orderMetaDetailsDto?.paymentMode,
        shippingCost = orderMetaDetailsDto?.shippingCost,
        codCost = orderMetaDetailsDto?.codCost,
        couponCode = orderMetaDetailsDto?.couponCode,
        couponDiscount = orderMetaDetailsDto?.couponDiscount,
        couponTax = orderMetaDetailsDto?.couponTax,
        isFirstTimeUser = dto.isFirstTimeUser,
        orderItemsMap = metaDataDto?.orderItems?.map {
            // Each order item is serialized to JSON and parsed back as a string-keyed map. A new
            // Gson is made per item, and Gson reads JSON numbers into such a map as Double.
            Gson().run {
                fromJson<Map<String, Any>>(
                    toJson(it),
                    StringMapType().type
                )
            }
        }
    )
    // Widgets, event data and order details are returned together, so callers get tracking and
    // order info alongside the views.
    return ResponseData(
        data = widgets,
        eventData = eventData,
        orderData = orderDetailsData
    )
}
