/*
 * Holds product, brand and category details for a recommendation event, plus optional item
 * metadata; every field is nullable.
 */
package com.zalvilix.purplle.data.model

import com.zalvilix.purplle.data.dto.common.ItemMetaDataDto

data class RecoEventData(
    val categoryName:String? = "",
    val brandName:String? = "",
    val productName:String? = "",
    val brandId:String? = "",
    val thirdPartyEventParam: String? = "",
    val categoryId:String? = "",
    val meta: ItemMetaDataDto? = null
)
