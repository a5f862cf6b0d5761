/*
 * Maps each thank-you side effect to a platform action: page tracking on the activity, an
 * alignment change for the animation, a short toast, or a cart-update broadcast.
 */
package app.thankyou3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import com.zalvilix.purplle.activity.AndroidBaseActivity
import events.ThankYouEffect

class ThankYouEventHandler(private val context: Context, private val activity: Activity, private val alignmentState: MutableState<Alignment>) : (ThankYouEffect) -> Unit{
        override
        fun invoke(effect: ThankYouEffect) {
            when (effect) {
                is ThankYouEffect.SetPageData -> {
                    // Page data is ignored unless the host activity is an AndroidBaseActivity, and
                    // the page info is set first so that the page view reported next carries it.
                    if (activity is AndroidBaseActivity) {
                        activity.setPageInfo(effect.pageType, effect.pageTypeValue, effect.pageTitle)
                        activity.onPageView()
                    }
                }

                ThankYouEffect.StartAnimation -> {
                    // Writing the shared state makes every composable that reads it recompose with
                    // its content aligned to the top centre.
                    alignmentState.value = Alignment.TopCenter
                }

                is ThankYouEffect.ShowToast -> {
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                }

                ThankYouEffect.AddedToCart -> {
                    // Notify the cart that its contents changed
                    val intent = Intent("com.cart.update")
                    intent.putExtra("data", "")
                    // Limiting the broadcast to this app's package keeps other apps from receiving
                    // it.
                    intent.setPackage(context.packageName)
                    context.sendBroadcast(intent)
                }
            }
        }
}
