/*
 * Fills one offer with values in its nested product, button state, offer state, flags and numbers.
 * It writes the offer to an Android Parcel, rewinds, reads it back through CREATOR and compares
 * the two.
 */
package com.zalvilix.purplle.model.cymeVia

import android.os.Parcel
import com.zalvilix.purplle.compose.views.stealDeals.CymeViaButtonState
import com.zalvilix.purplle.data.dto.cymevia.CymeViaOfferState
import com.zalvilix.purplle.data.dto.cymevia.SecondaryImages
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A steal-deal offer keeps every field through the parcel it travels in (its nested product,
 * button state and offer state included; nullable flags written as flag plus value).
 */
@RunWith(RobolectricTestRunner::class)
class CymeViaItemParcelTest {
    @Test
    fun offerRoundTripsThroughParcel() {
        val item = CymeViaItem(
            offerId = "o1",
            isLocked = false,
            offerState = CymeViaOfferState.APPLIED,
            cymeViaProductItem = CymeViaProductItem(id = 7, name = "Lip balm", offerPrice = 99, secondaryImages = SecondaryImages("a", null)),
            cymeViaButtonState = CymeViaButtonState(false, true, false, "1 left", "Claim", false, CymeViaOfferState.UNLOCKED),
            autoApply = false,
            slabAmount = 500,
            slabTotal = 300,
            offerRemovePosition = 0,
            progress = 0.6f,
            couponApplied = true,
            xId = "x9"
        )
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // Rewinds to the start: writing leaves the position at the end, and reading from there
        // would find no data.
        parcel.setDataPosition(0)
        val copy = CymeViaItem.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // This passes only if CymeViaItem's equals compares values, so a field that is lost or
        // read in the wrong order fails here.
        assertEquals(item, copy)
    }
}
