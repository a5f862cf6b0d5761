/*
 * Creates two composable lambda instances once, when the object initializes, and exposes them as
 * static fields so every caller shares the same instances.
 */
package com.zalvilix.purplle.activity

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds shared composable lambda instances.
 */
object ComposeLambdas {
    @JvmField
    val hostContentLambda: ComposableLambda =
        composableLambdaInstance(1194184226, false, ComposeHostContent())

    @JvmField
    val hostFunctionLambda: ComposableLambda =
        composableLambdaInstance(712520749, false, ComposeHostFunction(0))
}
