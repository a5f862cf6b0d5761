package app.thankyou3

import androidx.compose.runtime.Composable

/** Composable content that a lazy list calls with its item scope and the item's index (ThankYouItemContent). */
interface ComposableMethodRef2<S, I> {
    @Composable
    operator fun invoke(scope: S, index: I)
}
