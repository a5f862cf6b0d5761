/*
 * Turns each home side effect into an Android action: deep links and page data go to the two
 * callbacks given at construction, a toast effect shows a long toast, and the no-action effect
 * sends a broadcast.
 */
package app.home2

import android.content.Context
import android.content.Intent
import android.widget.Toast
import home.state.HomeSideEffect
import home.events.PageEvent

class ToastEventHandler(
    private val context: Context,
    val onLinkClick: (String) -> Unit,
    val onMainEvent: (PageEvent)->Unit,
) : (HomeSideEffect) -> Unit {

        override fun invoke(event: HomeSideEffect) {
            when (event) {
                is HomeSideEffect.NavigateToDeepLink -> onLinkClick(event.deepLink)
                HomeSideEffect.NoAction -> context.sendBroadcast(Intent("com.cart.update").apply { putExtra("data",  "")
                    // Setting the package limits the broadcast to receivers inside this app.
                    setPackage(context.packageName)
                })
                is HomeSideEffect.CallPageData -> onMainEvent(
                    PageEvent.SetPageData(event.pageType, event.pageTypeValue, event.pageTitle))
                is HomeSideEffect.ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
            }
        }
}
