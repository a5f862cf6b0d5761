/*
 * Draws one radio-style option row, with a selected or unselected radio icon on the left and a
 * bold title above a regular subtitle in the remaining width. The selected flag only chooses the
 * drawable. The row takes no click callback.
 */
package app.returnorder.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun SameDifferentReasonItemCell(
    modifier: Modifier,
    title : String?,
    subtitle : String?,
    selected : Boolean
){
    val typography = MaterialTheme.getBold()
    Row(modifier = modifier, verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().radioSpacing)) {
        val selectionState = if(selected) R.drawable.ic_radio_btn_selected else R.drawable.ic_radio_btn_unselected
        Image(imageVector = ImageVector.vectorResource(id = selectionState), contentDescription = "Radio button")
        // weight(1f) gives the text column all the width left after the icon and radioSpacing, so
        // long text wraps instead of running past the row.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().columnSpacing)) {
            // A null title or subtitle is shown as an empty string, so both Text slots are still
            // emitted and the column spacing between them stays.
            Text(text =title?:"", color = AppColors.titleText, style = typography.itemText )
            Text(text =subtitle?:"", color = AppColors.subtitleText, style = MaterialTheme.getRegular().itemText)
        }
    }

}
