/*
 * Holds one composable lambda instance, created once, that the routine widget uses as its stepper
 * divider.
 */
package app.compose.layout

import androidx.compose.runtime.internal.composableLambdaInstance
import app.imagepicker.ReturnComposableLambdas

object RoutineWidgetSingletons {
    val `lambda-1` = composableLambdaInstance(
        key = 1792359709,
        tracked = false,
        block = ReturnComposableLambdas(1),
    )
}
