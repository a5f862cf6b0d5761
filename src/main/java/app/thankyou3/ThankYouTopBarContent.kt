/*
 * Builds the thank-you screen's top bar, taking its title from a shared header lambda and using a
 * close button as the navigation icon, which receives the enabled flag, the activity and the
 * context.
 */
package app.thankyou3

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.size

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThankYouTopBarContent(enabled: Boolean,activity : Activity,context: Context) {

    // statusBarsPadding on the modifier already clears the status bar, so the bar's own insets are
    // zeroed apart from a small right gap; both container colours are the same, so scrolling
    // content never changes the bar colour.
    TopAppBar(
        title = ThankYouHeaderLambdas.headerLambda,
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        navigationIcon = {
            CloseButtonContent(enabled,activity,context)
        },
        windowInsets = WindowInsets(left = 0.dp, top = 0.dp, right = MaterialTheme.size.small, bottom = 0.dp), // Only a right inset
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppColors.surface,
            scrolledContainerColor = AppColors.surface
        )
    )
}
