/*
 * Draws the Material 3 pull-to-refresh indicator at the top center of an enclosing Box, using the
 * app's refresh colors.
 */
package app.home2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppColors

@Composable
fun BoxScope.PullToRefreshIndicator(
    pullToRefreshState: PullToRefreshState,
    isRefreshing: Boolean,
) {
    // Modifier.align needs the BoxScope receiver, so this can only be called inside a Box.
    PullToRefreshDefaults.Indicator(
        state = pullToRefreshState,
        isRefreshing = isRefreshing,
        modifier = Modifier.align(Alignment.TopCenter),
        containerColor = AppColors.refreshIndicatorContainer, color = AppColors.refreshIndicator
    )
}
