/*
 * Wraps the free-gift row contents in a reusable LazyListScope function that adds one item per
 * image entry, using the same item renderer as the gift section.
 */
package app.thankyou3

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape

class FreeGiftsRowBuilder(private val productImages: List<String>, private val shape: RoundedCornerShape, private val context: Context) : (LazyListScope) -> Unit{
    override

    fun invoke(lazyListScope: LazyListScope) {
                    lazyListScope.items(productImages.size) { index ->
                        EliteFreeGiftItemContent(productImages,shape,context)(this, index)
            }
        }
}
