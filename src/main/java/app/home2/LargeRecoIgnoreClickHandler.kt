package app.home2

import com.zalvilix.purplle.domain.models.LargeRecoItemUi

/**
 * Use where large reco items must not react to taps.
 */
class LargeRecoIgnoreClickHandler() : (LargeRecoItemUi) -> (Unit) {
    override fun invoke(item: LargeRecoItemUi) {
        // Clicks on these items are intentionally ignored
    }
}
