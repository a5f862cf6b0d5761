/*
 * Converts order-details and view DTOs into thank-you screen widget models: a track-order widget
 * built from shipment delivery details, and a birthday gift widget built from a view DTO. Button
 * text, deep link and image URL fall back to empty strings, while nested optional objects map to
 * null.
 */
package app.thankyou2

import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.data.dto.order_details.OrderDetailsResponseDto
import com.zalvilix.purplle.domain.models.order_details.Shipment
import com.zalvilix.purplle.domain.models.order_details.ShipmentItem
import com.zalvilix.purplle.domain.models.thank_you.AfterSubmitted
import com.zalvilix.purplle.domain.models.thank_you.BirthdayGiftWidgetView
import com.zalvilix.purplle.domain.models.thank_you.GiftView
import com.zalvilix.purplle.domain.models.thank_you.TrackOrderWidgetView

object WidgetMapper {
    fun OrderDetailsResponseDto.toTrackOrderWidget(): TrackOrderWidgetView? {
        // Returns null if shipment details, shipments or their edd details are absent.
        val shipmentsDto = shipmentDetailsDto?.shipmentsDto ?: return null
        val itemsDto = shipmentsDto.eddDetailsDto ?: return null

        // An empty edd list also yields null, so the widget exists only with at least one
        // shipment.
        if (itemsDto.isEmpty()) return null

        // Each edd entry becomes one Shipment: its shipment text is the title and its title is the
        // status; a null products list stays null rather than empty.
        val shipmentItems = itemsDto.map { shipmentsItemDto ->
            Shipment(
                shipmentTitle = shipmentsItemDto.shipmentText,
                shipmentStatus = shipmentsItemDto.title,
                shipmentItems = shipmentsItemDto.productsDto?.map { productsDto ->
                    ShipmentItem(
                        imageUrl = productsDto.imagesDto?.mobile ?: "",
                        name = productsDto.name
                    )
                }
            )
        }
        return TrackOrderWidgetView(
            shipmentList = shipmentItems,
            buttonText = shipmentsDto.btnText ?: "",
            deepLink = shipmentsDto.btnDeeplink ?: ""
        )
    }

    /**
     * isAsyncView is true only when the load type equals "async" exactly; any other value, null
     * included, gives false.
     */
    fun toBirthdayGiftWidget(viewDto: ViewDto): BirthdayGiftWidgetView {
        return BirthdayGiftWidgetView(
            viewType = viewDto.viewType,
            loadType = viewDto.loadType,
            isAsyncView = viewDto.loadType == "async",
            birthdayGift = viewDto.birthdayGiftDto?.let { giftDto ->
                GiftView(
                    primaryText = giftDto.primaryText,
                    secondaryText = giftDto.secondaryText,
                    deeplink = giftDto.deeplink,
                    secondaryLink = giftDto.secondaryLink,
                    buttonIcon = giftDto.buttonIcon,
                    buttonText = giftDto.buttonText,
                    afterSubmitted = giftDto.afterSubmittedDto?.let {
                        // A missing after-submitted DTO leaves afterSubmitted null, and so does a
                        // missing gift DTO for birthdayGift.
                        AfterSubmitted(it.primaryText, it.secondaryText, it.buttonText)
                    }
                )
            }
        )
    }
}
