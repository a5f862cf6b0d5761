package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Both question/answers pairs default to null, so either pair may be missing.
 */
data class ShoppingExperienceItemDto(
    @field:JsonName("question") val question: String? = null,
    @field:JsonName("answers") val answers: List<String>? = null,
    @field:JsonName("question_en") val questionEn: String? = null,
    @field:JsonName("answers_en") val answersEn: List<String>? = null
)
