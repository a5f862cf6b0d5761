/*
 * Draws a button label in body style at 14ssp, white when enabled and in the out-of-stock text
 * color when disabled.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import com.zalvilix.purplle.R
import theme.titleTypography

class PurplleButtonContent(
    val text: String,
    val enabled: Boolean
) {
    @Composable
    fun invoke(scope: RowScope) {
        // The _14ssp dimension comes back as a Dp, and its number is reused as sp.
        purplleText(
            text = text,
            style = titleTypography.bodyMedium,
            color = if (enabled) colorResource(R.color.white) else colorResource(R.color.variant_oos_text_color),
            fontSize = dimensionResource(com.intuit.ssp.R.dimen._14ssp).value.sp
        )
    }
}
