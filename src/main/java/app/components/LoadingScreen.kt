/*
 * Shows a spinner in the app's progress colour, centred in a box that takes its size and placement
 * from the given modifier.
 */
package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppColors

@Composable
fun LoadingScreen(
    modifier: Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = AppColors.ProgressIndicatorColor
        )
    }
}
