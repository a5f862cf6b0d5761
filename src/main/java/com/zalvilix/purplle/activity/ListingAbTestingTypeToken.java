package com.zalvilix.purplle.activity;

import com.zalvilix.purplle.model.user.ListingABTesting;

import java.util.List;

/**
 * Subclassing with a concrete type argument keeps List<ListingABTesting> in the class signature,
 * readable at runtime through the generic superclass.
 */
class ListingAbTestingTypeToken extends qe.a_2<List<ListingABTesting>> {
    public ListingAbTestingTypeToken() {

    }
}
