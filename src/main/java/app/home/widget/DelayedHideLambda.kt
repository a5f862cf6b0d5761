/*
 * Waits five seconds, then calls the view model's observeData with false.
 */
package app.home.widget

import kotlinx.coroutines.delay

class DelayedHideLambda(private val viewModel: HomeViewModel) {
        suspend operator fun invoke() {
            delay(5000)
            viewModel.observeData(false)
        }
    }
