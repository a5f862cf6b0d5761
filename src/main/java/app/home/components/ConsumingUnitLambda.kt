/*
 * A callback that only checks its argument's type: mode 0 casts it to String, any other mode to
 * LargeRecoItemUi.
 */
package app.home.components

import com.zalvilix.purplle.domain.models.LargeRecoItemUi

class ConsumingUnitLambda(val mode: Int) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (mode) {
            0 -> p1 as String
            else -> p1 as LargeRecoItemUi
        }
    }
}
