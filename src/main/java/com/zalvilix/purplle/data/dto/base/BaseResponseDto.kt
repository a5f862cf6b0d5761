package com.zalvilix.purplle.data.dto.base

import com.zalvilix.purplle.data.dto.error.NetworkErrorDto
import com.zalvilix.purplle.domain.models.base.BaseResponse
import com.google.gson.annotations.SerializedName as b_2

data class BaseResponseDto<T>(
    @b_2("success")
    val success: Boolean? = null,
    @b_2("data")
    val data: T? = null,
    @b_2("error")
    val error: NetworkErrorDto? = null
){
    /**
     * Copies the three fields unchanged into the domain model, so data keeps type T and absent
     * fields stay null.
     */
    fun toResponse() = BaseResponse(
        success = success,
        data = data,
        error = error
    )
}
