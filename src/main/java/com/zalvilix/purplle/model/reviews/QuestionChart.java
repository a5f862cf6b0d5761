package com.zalvilix.purplle.model.reviews;

/** One entry of the question chart of a review answer; nothing reads its fields. */
public class QuestionChart {
}
