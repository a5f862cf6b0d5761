/*
 * Holds one advertised product parsed from JSON by Gson, mapping each snake_case key to a nullable
 * property so absent keys stay null.
 */
package com.zalvilix.purplle.model.advertisement

import com.google.gson.annotations.SerializedName

data class OnlineSales(@field:SerializedName("e_image_link")
                       val eImageLink: String? = null,

                       @field:SerializedName("e_link")
                       val eLink: String? = null,

                       @field:SerializedName("e_price")
                       val ePrice: Int? = null,

                       @field:SerializedName("e_sale_price")
                       val eSalePrice: Int? = null,

                       @field:SerializedName("item_group_id")
                       val itemGroupId: String? = null,

                       @field:SerializedName("rank")
                       val rank: Int? = null,

                       @field:SerializedName("sku_id")
                       val skuId: String? = null,

                       @field:SerializedName("uclid")
                       val uclid: String? = null)
