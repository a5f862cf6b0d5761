/*
 * Holds one shopping-experience question with its answer choices, in a default form and in
 * English, all nullable as parsed by Gson.
 */
package com.zalvilix.purplle.data.dto.thank_you

import com.google.gson.annotations.SerializedName

data class ShoppingExperienceItemDto(
    @field:SerializedName("question") val question: String? = null,
    @field:SerializedName("answers") val answers: List<String>? = null,
    @field:SerializedName("question_en") val questionEn: String? = null,
    @field:SerializedName("answers_en") val answersEn: List<String>? = null
)
