/*
 * Holds one stored composable lambda that renders ThankYouBodyContent.
 */
package app.thankyou3

import androidx.compose.runtime.Composable

object ThankYouBodyLambdas {
    val composable: @Composable () -> Unit = {
        ThankYouBodyContent()
    }
}
