/*
 * Suspends for 600 milliseconds, then runs the given callback once.
 */
package app.cymevia.ui

import kotlinx.coroutines.delay

suspend fun DelayedCallback(start: () -> Unit) {
    delay(600L)
    start()
}
