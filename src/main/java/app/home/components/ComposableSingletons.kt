/*
 * Holds one shared composable lambda instance, created under a fixed integer key, whose body draws
 * nothing.
 */
package app.home.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

val LambdaTypeProdObject10: ComposableLambda =
    composableLambdaInstance(-705656973, false, { composer: Composer, changed: Int -> })
