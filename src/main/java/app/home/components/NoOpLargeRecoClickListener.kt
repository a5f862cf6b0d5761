/*
 * A click callback for large recommendation items that ignores every call.
 */
package app.home.components

import com.zalvilix.purplle.domain.models.LargeRecoItemUi

class NoOpLargeRecoClickListener : (LargeRecoItemUi) -> Unit {
    override fun invoke(it: LargeRecoItemUi) {
    }
}
