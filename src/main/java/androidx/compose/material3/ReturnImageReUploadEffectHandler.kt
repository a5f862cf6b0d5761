package androidx.compose.material3

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import com.zalvilix.purplle.activity.AndroidBaseActivity
import returnimage.ReturnImageReUploadEffect
import returnorder.navigation.ReturnJourneyScreen

/**
 * The app's effect handler for the return image re-upload screen (its build merged it into this
 * package): a toast, the page data for an AndroidBaseActivity host, or the return journey screen.
 */
class ReturnImageReUploadEffectHandler(
    private val activity: Activity?,
    private val context: Context,
    private val navController: NavController
) : (ReturnImageReUploadEffect) -> Unit {
    override fun invoke(effect: ReturnImageReUploadEffect) {
        when (effect) {
            is ReturnImageReUploadEffect.ShowToast -> Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
            is ReturnImageReUploadEffect.CallPageData ->
                (activity as? AndroidBaseActivity)?.setPageInfo(effect.pageType, effect.pageTypeValue, effect.pageTitle)
            is ReturnImageReUploadEffect.NavigateToJourneyScreen -> navController.navigate(ReturnJourneyScreen(effect.srId))
        }
    }
}
