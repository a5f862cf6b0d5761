/*
 * Copies stock, price, category and brand fields from an add-to-cart response's product into a new
 * DataPricing.
 */
package app.home

import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import com.zalvilix.purpllebase.model.common.DataPricing

object ProductPricingMapper {

    fun toPricing(dto: AddItemResponseDto): DataPricing {

        // With no product in the response, this DataPricing is returned exactly as constructed.
        val pricing = DataPricing()

        val productWidgetDto = dto.productWidgetDto

        if (productWidgetDto != null) {
            with(pricing) {

                // Null stock and price values become empty strings; category and brand values are
                // copied as they are, null included.
                stockStatus = productWidgetDto.stockStatus?.toString() ?: ""

                ourPrice = productWidgetDto.ourPrice?.toString() ?: ""

                offerPrice = productWidgetDto.offerPrice?.toString() ?: ""

                categoryId =
                    productWidgetDto.categoryId
                brandId =
                    productWidgetDto.brandId
                brandName =
                    productWidgetDto.brandName

            }
        }

        return pricing
    }
}
