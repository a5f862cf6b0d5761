/*
 * Builds the navigation host for the return flow from the launching Activity's Intent extras. The
 * extras are looked up with keys taken from string resources, and a boolean flag picks the first
 * screen: the image re-upload screen (with the SR and order-item ids) or the return-order screen
 * (with order, shipment and product ids). That choice is remembered, so it is made only once and
 * then used as the NavHost's start destination. Five typed destinations are registered, and each
 * receives the same navController so its screen can move between them.
 */
package returnorder.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import app.imagepicker.ReturnImageReUploadScreenHost
import app.pager.findActivity
import app.refund.redispatch.RefundRedispatchScreenHost
import app.returnjourney.ReturnJourneyScreenHost
import app.returnsummary.ReturnSummaryScreenHost
import returnorder.ReturnOrderScreenHost

import com.zalvilix.purplle.R

import navigation.EnterFadeInTransition
import navigation.EnterSlideLeftFadeTransition
import navigation.EnterSlideRightFadeTransition
import navigation.ExitSlideLeftDistanceFadeTransition
import navigation.ExitSlideLeftFadeTransition
import navigation.ExitSlideRightDistanceFadeTransition
import navigation.ExitSlideRightFadeTransition
import navigation.FadeInSlideOutContent
import navigation.FadeInTransition
import navigation.SlideScreenContent

@Composable
fun ReturnRootNavigation(
    modifier: Modifier = Modifier,
    navController: NavHostController,
) {
    // If no Activity is found, the intent is null, every extra below comes out null, and
    // isReupload becomes false.
    val intent = LocalContext.current.findActivity()?.intent
    val orderId = intent?.getStringExtra(stringResource(R.string.order_id))
    val shipmentId = intent?.getStringExtra(stringResource(R.string.shipment_id))
    // When an intent exists but lacks this extra, productId is 0L rather than null, so the
    // return-order screen gets 0 instead of its null default.
    val productId = intent?.getLongExtra(stringResource(R.string.product_id), 0L)
    // Comparing with true turns the nullable result into a plain Boolean, so a missing intent
    // counts as not re-uploading.
    val isReupload = intent?.getBooleanExtra(stringResource(R.string.is_reupload), false) == true
    val srId = intent?.getStringExtra(stringResource(R.string.SR_ID))
    val orderItemId = intent?.getStringExtra(stringResource(R.string.orderitem_ids))
    // Because remember has no keys, the start screen is chosen on the first composition and kept
    // across recompositions, even if the intent's extras later change.
    val startScreen = remember {
        mutableStateOf(
            if (isReupload) {
                ReturnImageReUploadScreen(
                    srId = srId,
                    orderItemId = orderItemId,
                )
            } else {
                ReturnOrderScreen(
                    orderId = orderId,
                    shipmentId = shipmentId,
                    productId = productId,
                )
            }
        )
    }.value
    // The chosen screen object is the start destination, so its field values become the arguments
    // of the first back-stack entry.
    NavHost(
        navController = navController,
        startDestination = startScreen,
        modifier = modifier,
    ) {
        // Only this destination fades in on entry and uses the fade-in content wrapper.
        composable<ReturnOrderScreen>(
            enterTransition = EnterFadeInTransition(),
            exitTransition = ExitSlideLeftFadeTransition(),
            popEnterTransition = FadeInTransition(),
            popExitTransition = ExitSlideRightFadeTransition(),
            content = FadeInSlideOutContent(content = { ReturnOrderScreenHost(navController) }),
        )
        // This destination and the three below use the same slide-and-fade set, with pop
        // transitions sliding the other way from push.
        composable<RefundRedispatchScreen>(
            enterTransition = EnterSlideRightFadeTransition(),
            exitTransition = ExitSlideLeftDistanceFadeTransition(),
            popEnterTransition = EnterSlideLeftFadeTransition(),
            popExitTransition = ExitSlideRightDistanceFadeTransition(),
            content = SlideScreenContent(content = { RefundRedispatchScreenHost(navController) }),
        )
        composable<ReturnSummaryScreen>(
            enterTransition = EnterSlideRightFadeTransition(),
            exitTransition = ExitSlideLeftDistanceFadeTransition(),
            popEnterTransition = EnterSlideLeftFadeTransition(),
            popExitTransition = ExitSlideRightDistanceFadeTransition(),
            content = SlideScreenContent(content = { ReturnSummaryScreenHost(navController) }),
        )
        composable<ReturnJourneyScreen>(
            enterTransition = EnterSlideRightFadeTransition(),
            exitTransition = ExitSlideLeftDistanceFadeTransition(),
            popEnterTransition = EnterSlideLeftFadeTransition(),
            popExitTransition = ExitSlideRightDistanceFadeTransition(),
            content = SlideScreenContent(content = { ReturnJourneyScreenHost(navController) }),
        )
        composable<ReturnImageReUploadScreen>(
            enterTransition = EnterSlideRightFadeTransition(),
            exitTransition = ExitSlideLeftDistanceFadeTransition(),
            popEnterTransition = EnterSlideLeftFadeTransition(),
            popExitTransition = ExitSlideRightDistanceFadeTransition(),
            content = SlideScreenContent(content = { ReturnImageReUploadScreenHost(navController) }),
        )
    }
}
