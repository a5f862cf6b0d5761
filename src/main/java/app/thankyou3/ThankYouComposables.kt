/*
 * Exposes a composable lambda that draws a generic WidgetView as the user info widget.
 */
package app.thankyou3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purplle.domain.models.order_details.UserInfoWidgetView

object ThankYouComposables {
    /**
     * Expects a UserInfoWidgetView; no other widget type is handled here.
     */
    val userInfoWidgetContent: @Composable (widgetView: WidgetView) -> Unit = {
        UserInfoWidget(modifier = Modifier, userInfoView = it as UserInfoWidgetView)
    }
}
