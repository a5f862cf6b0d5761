/*
 * Holds two stored composable lambdas, rendering EmptyThankYouScreenContent and CloseIcon
 * respectively.
 */
package app.thankyou3

import androidx.compose.runtime.Composable

object ThankYouHeaderLambdas {
    val headerLambda: @Composable () -> Unit = {
        EmptyThankYouScreenContent()
    }

    val footerLambda: @Composable () -> Unit = {
        CloseIcon()
    }
}
