/*
 * Holds one question for a thank-you widget, with its answer chips and emoji values.
 */
package com.zalvilix.purplle.domain.models.thank_you

import java.util.UUID

/**
 * An item built without an id gets a fresh random UUID string, so two default-built items differ
 * under equals.
 */
data class QuestionItem(
    val id: String = UUID.randomUUID().toString(),
    val question: String? = null,
    val questionEn: String? = null,
    val answers: List<ChipAnswer>? = null,
    val answersEn: List<ChipAnswer>? = null,
    val unSelectedEmoji: Int = 0,
    val selectedEmoji: Int = 0,
    val experienceName: String = "",
    val index: Int = 0
)
