/*
 * Wraps the listing_ab_testing array as a nullable list of ListingABTesting entries; a missing key
 * leaves the list null rather than empty.
 */
package com.zalvilix.purplle.model.user;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ScreenABTesting {

    @SerializedName("listing_ab_testing")
    @Nullable
    List<ListingABTesting> listingABTestingList;


    @Nullable
    public List<ListingABTesting> getListingABTestingList() {
        return listingABTestingList;
    }
}
