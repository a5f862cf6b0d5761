/*
 * Gson-mapped reply envelope: a success flag, a payload of generic type T, and an error.
 */
package com.zalvilix.purplle.data.dto.base

import com.zalvilix.purplle.data.dto.error.NetworkErrorDto
import com.zalvilix.purplle.domain.models.base.BaseResponse
import com.google.gson.annotations.SerializedName

data class BaseResponseDto<T>(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("error")
    val error: NetworkErrorDto? = null
){
    /**
     * Passes all three fields unchanged, nulls included, into the domain BaseResponse.
     */
    fun toResponse() = BaseResponse(
        success = success,
        data = data,
        error = error
    )
}
