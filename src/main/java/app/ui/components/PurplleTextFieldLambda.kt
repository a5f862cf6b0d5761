package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.common.DismissMenuAction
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
     * Only casts payload to DismissMenuAction, which throws ClassCastException for any other
     * payload. It has no other effect.
     */
    override fun invoke(
        it: BannerItemUi,
        pos: Int
    ) {
        // Banner taps need no handling here.
        payload as DismissMenuAction
    }

}
