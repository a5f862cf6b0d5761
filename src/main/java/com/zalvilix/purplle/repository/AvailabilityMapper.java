/*
 * Builds a display Availability from an item's availability data, blanking the MRP when it equals
 * the offer price and turning a null offer price or discount into an empty string.
 */
package com.zalvilix.purplle.repository;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.videoCom.basicInfo.Availability;

public final class AvailabilityMapper {

    public final Application application;
    public static AvailabilityMapper instance;

    public AvailabilityMapper(final Application application) {
        this.application = application;
    }

    @NonNull
    public static Availability toAvailability(final ItemDetails itemDetails) {
        Availability availability = new Availability();
        String mrp = itemDetails.getAvailability().getMrp();
        String sellPrice = itemDetails.getAvailability().getOfferPrice();
        // Example: mrp "499" with offer "499" gives an empty MRP, while mrp "599" with offer "499"
        // keeps "599"; a null on either side keeps mrp as it is.
        if (mrp != null && sellPrice != null && mrp.equals(sellPrice)) {
            availability.setMrp("");
        } else {
            availability.setMrp(mrp);
        }

        availability.setOfferPrice(sellPrice != null ? sellPrice : "");
        availability.setDiscount(itemDetails.getAvailability().getDiscount() != null ? itemDetails.getAvailability().getDiscount() : "");
        // Discount price and stock status are copied with no null substitution.
        availability.setDiscountPrice(itemDetails.getAvailability().getDiscountPrice());
        availability.setStockStatus(itemDetails.getAvailability().getStockStatus());
        return availability;
    }
}
