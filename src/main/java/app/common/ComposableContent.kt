/*
 * Declares one composable render method, which CymeViaProvider implements.
 */
package app.common

import androidx.compose.runtime.Composable

interface ComposableContent
{
    @Composable
    fun renderContent()
}
