/*
 * Adapts a two-argument thumbnail click handler to one argument by supplying the index fixed at
 * construction.
 */
package app.home.components

import com.zalvilix.purplle.domain.models.ThumbnailItemUi

class ThumbnailClickAdapter(private val index: Int, private val onClick: Function2<ThumbnailItemUi, Int, Unit>) :
    Function1<ThumbnailItemUi, Unit> {
    override fun invoke(data: ThumbnailItemUi) {
        onClick.invoke(data,
            index)
    }
}
