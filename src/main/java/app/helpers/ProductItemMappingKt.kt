/*
 * Converts a RecoItemUi into a ProductItem built from its deepLink, id and video.
 */
@file:JvmName("ProductItemMappingKt")

package app.helpers

import com.zalvilix.purplle.model.video.ProductItem
import ui.model.RecoItemUi

fun RecoItemUi.toProductItem(): ProductItem {
    return ProductItem(deepLink, id, video)
}
