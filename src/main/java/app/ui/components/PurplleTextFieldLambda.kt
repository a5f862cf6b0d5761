package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import android.content.Context
import app.common.DismissMenuAction
import app.common.FentaNorHeaderProvider
import com.zalvilix.purplle.utils.Util
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.BannerItemUi

class PurplleTextFieldLambda(
    private val payload: Any?,
    private val kind: Int,
) : Function2<BannerItemUi, Int, Unit> {
    /**
     * payload must be a String here. It is drawn bold at 12ssp in the out-of-stock colour.
     */
    @Composable
    fun invoke() {
        Text(
            text = payload as String,
            color = colorResource(R.color.variant_oos_text_color),
            fontSize = dimensionResource(com.intuit.ssp.R.dimen._12ssp).value.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Kind 1 (a listing's visual-filter header, payload a FentaNorHeaderProvider) opens the tapped
     * banner's deeplink from the listing screen. Any other kind only casts payload to
     * DismissMenuAction, which throws ClassCastException for any other payload.
     */
    override fun invoke(
        it: BannerItemUi,
        pos: Int
    ) {
        if (kind == 1) {
            val screen = (payload as FentaNorHeaderProvider).callback as? Context ?: return
            Util.openDeeplink(screen, it.linkDeeplink)
            return
        }
        payload as DismissMenuAction
    }

}
