/*
 * Parses the reply to a default-bank update and maps it to UpdateDefaultBankResponse, keeping only
 * the id from the nested widget.
 */
package com.zalvilix.purplle.data.dto.bank_details

import com.zalvilix.purplle.domain.models.bank_details.UpdateDefaultBankResponse
import com.google.gson.annotations.SerializedName

class UpdateDefaultBankResponseDto(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("widget") val widget: BankWidgetDto? = null,
    @SerializedName("x_id") val xId: String? = null
){
    /**
     * The safe call on widget makes a reply without "widget" give a null id rather than throw;
     * status, message and xId pass through by position.
     */
    fun UpdateDefaultBankResponse(): UpdateDefaultBankResponse {
        return UpdateDefaultBankResponse(
            status,
            message,
            widget?.id,
            xId
        )
    }
}
