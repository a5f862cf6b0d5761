/*
 * Checks that Util.convertToItemDetails carries a catalogue item's rating into the ItemDetails
 * social actions. The item is parsed from JSON with Gson, so the nested data_socialaction fields
 * are filled from their JSON keys.
 */
package com.zalvilix.purplle.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.common.Items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void itemDetailsKeepTheItemsRating() {
        Items item = new Gson().fromJson("{\"id\":\"201\",\"data_image\":[{\"primary_image_url\":\"a.png\"}],"
                + "\"data_pricing\":{\"offer_price\":\"90\"},\"data_socialaction\":{\"rating_avg\":\"4.2\",\"rating_count\":\"12\"}}",
                Items.class);
        // The average stays the string "4.2", while the count given as the string "12" comes back
        // as the number 12.
        ItemDetails details = Util.convertToItemDetails(item);
        assertEquals("4.2", details.getSocialActions().getRatings().getAverageRating());
        assertEquals(12, details.getSocialActions().getRatings().getCount());
    }
}
