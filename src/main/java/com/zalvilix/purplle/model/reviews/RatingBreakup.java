package com.zalvilix.purplle.model.reviews;

/** The rating breakdown object of the review stats; the screens read the breakdown from rateSlots. */
public class RatingBreakup {
}
