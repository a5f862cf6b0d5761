/*
 * Holds one return sub-reason from JSON, with the image types it requires, and converts it into
 * the domain ReturnSubReason.
 */
package com.zalvilix.purplle.data.dto.return_order

import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason
import com.google.gson.annotations.SerializedName

data class ReturnSubReasonDto(
    @SerializedName("subreason_id")
    val subReasonId: Long? = null,
    @SerializedName("subreason_name")
    val subReasonName: String? = null,
    @SerializedName("subreason_text")
    val subReasonText: String? = null,
    @SerializedName("subreason_description")
    val subReasonDescription: String? = null,
    @SerializedName("required_images_type")
    val requiredImagesTypeDto: List<ImageTypeDto>? = null,
) {
    /**
     * subReasonText, not subReasonName, becomes reasonTitle, and the name is not carried over.
     * Each required image type is mapped through toImageType, and a null list stays null.
     */
    fun toSubReason(): ReturnSubReason {
        return ReturnSubReason(
            id = subReasonId,
            reasonTitle = subReasonText,
            description = subReasonDescription,
            imageSections = requiredImagesTypeDto?.map { it.toImageType() },
        )
    }
}
