/*
 * Wraps a nullable success flag, a payload of type T and an error DTO.
 */
package com.zalvilix.purplle.domain.models.base

import com.zalvilix.purplle.data.dto.error.NetworkErrorDto

data class BaseResponse<T>(val success: Boolean? = null,
                           val data: T? = null,
                           val error: NetworkErrorDto? = null)
