package androidx.compose.foundation.gestures

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.CymeViaProvider
import app.prefs.AppPreferences
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ShopBagActivity
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import com.zalvilix.purpllebase.PurplleApplication
import theme.AppColors
import theme.bold

/**
 * Kind 0 forwards a scroll delta, kind 1 handles a steal deal tap, and any other kind draws a
 * title.
 */
class ActionDispatcher6(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> ScrollableNode.d(target as ScrollableNode, p1 as Float, p2 as Float)
        1 -> {
            val provider = target as CymeViaProvider
            val item = p1 as CymeViaItem
            // The cast still runs, so p2 must be an Int.
            @Suppress("UNUSED_VARIABLE") val position = p2 as Int
            val activityRef = provider.activity
            // A null activity makes the tap do nothing.
            if (activityRef != null) {
                val activity = activityRef as ShopBagActivity
                // Logged-out users are sent to authentication, and no click is tracked.
                if (AppPreferences.isUserLoggedIn(PurplleApplication.appContext)) {
                    // A null quick-view flag counts as disabled.
                    if (item.getQuickViewEnabled() == true) {
                        item.setCartId(activity.cartSource)
                        activity.showCymeViaCompose(item)
                    } else {
                        activity.handleCymeVia(item, false)
                    }
                    // Tracked after either path, with the offer id passed in two slots.
                    activity.trackClickWithPage(activity.getString(R.string.card_freebie_clicked), item.getChoicesCount(), item.getOfferId(), item.getOfferId())
                } else {
                    activity.openAuthenticationForSteal()
                }
            }
            Unit
        }
        else -> {
            val title = target as String
            val bold = MaterialTheme.bold
            // A single line with no wrapping, and the start padding is wider than the end.
            Text(
                title,
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 2.dp,
                    end = 4.dp,
                    bottom = 2.dp
                ),
                color = AppColors.buttonTextColor,
                softWrap = false,
                maxLines = 1,
                style = bold.buttonStyle
            )
            Unit
        }
    }
}
