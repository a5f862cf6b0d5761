/*
 * Pairs each invoked thumbnail item with the index fixed at construction and passes both to
 * onClick.
 */
package app.home.components

import com.zalvilix.purplle.domain.models.ThumbnailItemUi

class ThumbnailClickAdapter2(
    private val index: Int,
    private val onClick: Function2<ThumbnailItemUi, Int, Unit>
) : Function1<ThumbnailItemUi, Unit> {
    override fun invoke(it: ThumbnailItemUi) {
        onClick(it, index)
    }
}
