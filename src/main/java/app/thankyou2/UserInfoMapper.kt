/*
 * Maps an order-details response to a user info widget, or to null when that information is
 * absent.
 */
package app.thankyou2

import com.zalvilix.purplle.data.dto.order_details.OrderDetailsResponseDto
import com.zalvilix.purplle.domain.models.order_details.UserInfoWidgetView

object UserInfoMapper {
    fun toUserInfoWidget(orderDetailsResponseDto: OrderDetailsResponseDto): UserInfoWidgetView? {
        // A missing shipment-details or user-info level yields null, while missing fields inside
        // user info become empty strings; the title comes from btnText.
        val shipmentDetails = orderDetailsResponseDto.shipmentDetailsDto ?: return null
        val userInfo = shipmentDetails.userInfoDto ?: return null
        return UserInfoWidgetView(
            title = userInfo.btnText ?: "",
            email = userInfo.email ?: "",
            phone = userInfo.phone ?: ""
        )
    }
}
