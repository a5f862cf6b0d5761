/*
 * Holds a composable that takes a home section and emits no UI.
 */
package app.home.components

import androidx.compose.runtime.Composable

object HomeComponentLambdas {

    val content : @Composable ((HomeData.HomeSection)->Unit) = @Composable { section ->

    }

}
