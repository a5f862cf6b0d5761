/*
 * Draws a one-line offer title in the accent colour and bold label style, cut with an ellipsis
 * when it is too long.
 */
package app.home.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import theme.getBold
import theme.getSize
import com.zalvilix.purplle.R

/**
 * Declared on ColumnScope, so it can only be called inside a Column. Horizontal padding uses
 * contentPadding and vertical padding uses innerPadding.
 */
@Composable
fun ColumnScope.OfferChipContent(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(
            start = getSize(MaterialTheme).contentPadding,
            top = getSize(MaterialTheme).innerPadding,
            end = getSize(MaterialTheme).contentPadding,
            bottom = getSize(MaterialTheme).innerPadding
        ),
        color = colorResource(id = R.color.colorAccent),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = getBold(MaterialTheme).label
    )
}
