/*
 * Holds the return-initiation prompt that Gson fills from the snake_case JSON keys given in the
 * annotations, and maps it to the ReturnInitiation domain model.
 */
package com.zalvilix.purplle.domain.models.return_order

import com.google.gson.annotations.SerializedName

data class ReturnInitiationDto(
    @SerializedName("title")
    val title: String?,

    @SerializedName("text_content")
    val textContent: String?,

    @SerializedName("link_content")
    val linkContent: String?,

    @SerializedName("return_policy_link")
    val returnPolicyLink: String?,

    @SerializedName("goback_button_info")
    val buttonInfo: ButtonInfo?,

    @SerializedName("confirm_button_info")
    val confirmButtonInfo: ButtonInfo?,
){
    /**
     * Copies only the four text fields, so both button infos stay on this object.
     */
    fun toReturnInitiation() = ReturnInitiation(
        title = title,
        textContent =  textContent,
        linkContent = linkContent,
        returnPolicyLink = returnPolicyLink
    )
}
