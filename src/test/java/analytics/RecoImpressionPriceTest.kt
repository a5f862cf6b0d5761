/*
 * Builds one reco item whose metadata carries three distinct price strings, hands it to
 * WidgetItemClickHandler as an impression at position 0, and captures the event the handler passes
 * to its lambda. The test then checks which metadata value ends up in each price list.
 */
package analytics

import app.home2.WidgetItemClickHandler
import com.zalvilix.purplle.data.dto.common.ItemMetaDataDto
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.data.model.RecoEventData
import com.zalvilix.purplle.domain.models.RecoWidgetView
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.model.DataPricingUi
import ui.model.RecoItemUi

/** The widget impression of a reco item reports its own prices. */
class RecoImpressionPriceTest {

    @Test
    fun impressionCarriesOurPriceApartFromOfferPrice() {
        val meta = ItemMetaDataDto(null, null, 0, "p1", "product", null, null, null, "1", "500", "450", "400", "w1")
        val item = RecoItemUi(id = "p1", dataPricing = DataPricingUi("400", "500", "20"), event = RecoEventData(meta = meta))
        var sent: AnalyticsEvent.WidgetImpressionEvent? = null

        WidgetItemClickHandler({ sent = it }, EventData(), 0, RecoWidgetView(widgetId = "w1")).invoke(item, 0)

        // "450" is the metadata's middle price, not the "400" that DataPricingUi also holds, so
        // this fails if our price were filled from the offer price.
        assertEquals(arrayListOf<String?>("450"), sent!!.ourPriceList)
        assertEquals(arrayListOf<String?>("400"), sent!!.offerPriceList)
    }
}
