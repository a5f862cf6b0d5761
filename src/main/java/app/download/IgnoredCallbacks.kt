package app.download

import actions.ActionBuilder

/**
 * Callbacks that accept their argument and do nothing with it.
 */
class IgnorePairCallback : (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
    }
}

/**
 * Passing this leaves the ActionBuilder exactly as the caller created it.
 */
class EmptyActionBlock : (ActionBuilder) -> Unit {
    override fun invoke(receiver: ActionBuilder) {
    }
}
