/*
 * Builds lambdas that route effects for the return-order flow: one for the return screen's
 * UiEffect and one for BriviDexEffect. Each invoke captures its context, activity and navigation
 * hooks and returns a function that is applied to each effect. The outcomes are navigation,
 * page-info tracking, toasts and a cart-update broadcast.
 */
package returnorder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.navigation.NavController
import app.brividex.BriviDexEffect
import com.zalvilix.purplle.activity.AndroidBaseActivity
import com.zalvilix.purplle.activity.ComposeHostActivity
import returnorder.navigation.RefundRedispatchScreen
import returnorder.ui.UiEffect

class ReturnOrderEventRouter {

    operator fun invoke(
        activity: Activity?,
        context: Context,
        navController: NavController
    ) = { effect: UiEffect ->
            when (effect) {
                is UiEffect.NavigateToRefundRedispatchScreen -> {
                    // A null order id becomes empty, so navigation happens only when both the
                    // order id and the srIds list are non-empty; with an empty srIds list, for
                    // example, the effect is dropped without notice.
                    val orderId = effect.orderId ?: ""
                    val postExchangeIds = effect.srIds
                    if (orderId.isNotEmpty() && postExchangeIds.isNotEmpty())
                        navController.navigate(RefundRedispatchScreen(orderId, postExchangeIds))
                }
                is UiEffect.CallPageData -> {
                    // Page info is set only when the host is an AndroidBaseActivity, so a null or
                    // other activity ignores the effect; the middle argument is passed as null.
                    if (activity is AndroidBaseActivity) {
                        activity.setPageInfo(
                            effect.pageType,
                            null,
                            effect.pageTitle
                        )
                    }
                }

                is UiEffect.ShowToast -> {
                    Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
                }
            }
        }

    operator fun invoke(
        onRedirect: (String?) -> Unit,
        context: Context,
        activity: Activity
    ) = { effect: BriviDexEffect ->
            when (effect) {
                is BriviDexEffect.NavigateToDeepLink -> {
                    onRedirect(effect.deepLink)
                }

                is BriviDexEffect.ShowToast -> {
                    Toast.makeText(context, effect.message, Toast.LENGTH_LONG).show()
                }

                is BriviDexEffect.SetPageViewData -> {
                    // Page info is recorded only when the host is a ComposeHostActivity, and
                    // unlike the UiEffect path the page type value is passed along as well.
                    if (activity is ComposeHostActivity) {
                        activity.setPageInfo(
                            effect.pageType,
                            effect.pageTypeValue,
                            effect.pageTitle
                        )
                    }
                }

                BriviDexEffect.Back -> {
                    // Tell the app's listeners that the cart has changed
                    context.sendBroadcast(Intent("com.cart.update").apply {
                        putExtra("data", "")
                        `package` = context.packageName
                    })
                }
            }
        }

}
