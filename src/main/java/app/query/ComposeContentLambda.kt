/*
 * Extension functions that each return a composable lambda. One wraps renderContent in
 * MaterialTheme, and one hosts GalbeNixHost on the main view model's UI events. The third draws an
 * icon button whose click invokes an ActivityFinisher built for the activity.
 */
package app.query

import android.app.Activity
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.common.ComposableContent
import app.imagepicker.ActivityFinisher
import app.imagepicker.SolneVoLambdas
import galbenix.GalbeNixHost
import com.zalvilix.purplle.domain.usecases.home.HomeActivity

internal fun ComposableContent.ComposeContent(): @Composable () -> Unit = {
    MaterialTheme {
        renderContent()
    }
}

internal fun HomeActivity.ComposeContent(): @Composable () -> Unit = {
    GalbeNixHost(mainViewModel.uiEvents)
}

internal fun Activity.ComposeContent2(): @Composable () -> Unit = {
    val activity = this
    val onFinish = remember(activity) {
        ActivityFinisher(activity)
    }

    IconButton(
        onClick = { onFinish.invoke() },
        content = { SolneVoLambdas.lambdaSecondary.invoke(currentComposer, 0) }
    )
}
