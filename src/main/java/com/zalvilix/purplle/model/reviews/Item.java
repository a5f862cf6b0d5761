package com.zalvilix.purplle.model.reviews;

/** The product a review answer is about; nothing reads its fields. */
public class Item {
}
