package com.zalvilix.purplle.data.dto.bank_details

import com.zalvilix.purplle.domain.models.bank_details.UpdateDefaultBankResponse
import com.google.gson.annotations.SerializedName as b_2

class UpdateDefaultBankResponseDto(
    @b_2("status") val status: String? = null,
    @b_2("message") val message: String? = null,
    @b_2("widget") val widget: BankWidgetDto? = null,
    @b_2("x_id") val xId: String? = null
){
    /**
     * Only the widget's id is kept, and a null widget gives a null id. Arguments are positional.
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
