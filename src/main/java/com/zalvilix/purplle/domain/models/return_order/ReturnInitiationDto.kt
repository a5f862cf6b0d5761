package com.zalvilix.purplle.domain.models.return_order

import com.google.gson.annotations.SerializedName as b_2

data class ReturnInitiationDto(
    @b_2("title")
    val title: String?,

    @b_2("text_content")
    val textContent: String?,

    @b_2("link_content")
    val linkContent: String?,

    @b_2("return_policy_link")
    val returnPolicyLink: String?,

    @b_2("goback_button_info")
    val buttonInfo: ButtonInfo?,

    @b_2("confirm_button_info")
    val confirmButtonInfo: ButtonInfo?,
){
    /**
     * Only the four text fields are carried over; both button infos are left out of the result.
     */
    fun toReturnInitiation() = ReturnInitiation(
        title = title,
        textContent =  textContent,
        linkContent = linkContent,
        returnPolicyLink = returnPolicyLink
    )
}
