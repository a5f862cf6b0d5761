/*
 * Supplies the save button's content as one composable lambda that draws the save-details string
 * in the button text color with the bold theme button style. Holding it in an object lets every
 * caller share the same lambda instance.
 */
package app.gst.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getBold

/**
 * Content of the button that saves the GST details.
 */
internal object GstSaveButtonHolder {
    val saveButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.gst_save_details),
            color = AppColors.buttonText,
            style = MaterialTheme.getBold().buttonText
        )
    }
}
