/*
 * Suspends while animating the holder's scrollState to the stored index with tabAnimationSpec.
 */
package app.home.components

class ScrollToIndexLambda(private val holder: ScrollStateHolder, private val index: Int) {
    suspend operator fun invoke() {
        holder.scrollState.animateScrollTo(
            value = index,
            animationSpec = tabAnimationSpec
        )
    }
}
