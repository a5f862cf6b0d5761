/*
 * Turns each RefundNavigation event from the refund flow into a platform action: a Compose
 * navigation to the return summary route, a page-info call on the host activity, or an activity
 * launch for one of the bank-details screens. The class implements the function type
 * (RefundNavigation) -> Unit, so an instance can be passed straight to code that expects a plain
 * callback.
 */
package app.refund.redispatch

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.navigation.NavController

import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.AndroidBaseActivity
import com.zalvilix.purplle.presentation.screens.bank_details.add_bank_details.AddBankDetailsActivity
import com.zalvilix.purplle.presentation.screens.bank_details.bank_details_listing.BankDetailsListingActivity
import returnorder.navigation.ReturnSummaryScreen
import refund.ui.RefundNavigation

class RefundRedispatchEventHandler(
    private val navController: NavController,
    private val activity: Activity,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (RefundNavigation) -> Unit {
    override fun invoke(event: RefundNavigation) {
        when (event) {
            is RefundNavigation.NavigateToReturnSummaryScreen -> {
                // All five event fields go into the ReturnSummaryScreen route positionally, in
                // this order, so they must line up with that route's constructor parameters.
                navController.navigate(
                    ReturnSummaryScreen(
                        event.orderId,
                        event.srIds,
                        event.returnType,
                        event.refundMode,
                        event.source
                    )
                )
            }

            is RefundNavigation.CallPageData -> {
                // setPageInfo exists only on AndroidBaseActivity. From any other host activity
                // this event does nothing.
                if (activity is AndroidBaseActivity) {
                    activity.setPageInfo("return_type", null, "return_type")
                }
            }

            is RefundNavigation.NavigateToBankDetailsListingScreen -> {
                // Both bank-details screens go through the same launcher, so their results come
                // back to whoever registered it. The isFromReturn extra key is read from a string
                // resource, so the target activity must look it up with the same resource.
                val intent = Intent(context, BankDetailsListingActivity::class.java)
                intent.putExtra(
                    context.getString(R.string.isFromReturn),
                    true
                )
                launcher.launch(intent)
            }

            is RefundNavigation.NavigateToAddBankDetailsScreen -> {
                val intent = Intent(context, AddBankDetailsActivity::class.java)
                intent.putExtra(
                    context.getString(R.string.isFromReturn),
                    true
                )
                launcher.launch(intent)
            }
        }
    }
}
