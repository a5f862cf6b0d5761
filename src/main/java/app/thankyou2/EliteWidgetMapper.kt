/*
 * Maps the elite-benefits part of a thank-you response DTO to an EliteWidgetView. A fixed sample
 * widget with styled HTML strings and gift image links sits alongside the mapper.
 */
package app.thankyou2

import com.zalvilix.purplle.data.dto.thank_you.ThankYouResponseDto
import com.zalvilix.purplle.domain.models.thank_you.EliteWidgetView
import com.zalvilix.purplle.domain.models.thank_you.FreeGiftView

// Sample elite widget content
private val eliteWidgetSample = EliteWidgetView(
    "<a><font color='#167425';face ='poppins'><b>elite</b></a>",
    "<a><font color='#167425';face ='Manrope'>Benefits Received</a>",
    listOf(
        "You've saved <b>\u20b9 55</b> on this order through free shipping",
        "You've saved <b>\u20b9 10</b> on this order through free COD",
        "You've received <b>2 Free Gifts</b>"
    ),
    FreeGiftView(
        "<a><font color='#938F99';face ='Manrope'><b>YOUR FREE GIFTS</b></a>",
        listOf(
            "https://media6.cdn.example/tr:h-60,w-60,c-at_max/static/img/product/275407/alps-goodness-aloe-vera-hyaluronic-acid-and-ketoconazole-anti-dandruff-scalp-serum-for-dry-scalp-30-ml-97_15_display_1667385675_c66f1a57.jpg",
            "https://media6.cdn.example/tr:h-60,w-60,c-at_max/static/img/product/275407/alps-goodness-aloe-vera-hyaluronic-acid-and-ketoconazole-anti-dandruff-scalp-serum-for-dry-scalp-30-ml-97_15_display_1667385675_c66f1a57.jpg"
        )
    )
)

/**
 * Returns null when the response has no elite benefits; otherwise it copies the two primary texts
 * and the benefits list into the view.
 */
fun toEliteWidget(dto: ThankYouResponseDto): EliteWidgetView? {
    // Because run is inline, the return inside this block exits toEliteWidget itself, so the final
    // null is reached only when eliteBenefits is null.
    dto.eliteBenefits?.run {
        return EliteWidgetView(
            primaryText1,
            primaryText2,
            benefits,
            freeGifts?.run {
                // A missing freeGifts block leaves the gift view null rather than producing an
                // empty one.
                FreeGiftView(text, productImages)
            }
        )
    }
    return null
}
