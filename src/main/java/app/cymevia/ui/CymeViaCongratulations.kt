/*
 * Shows a centered success card in one padded column. The column holds a success image, a bold
 * headline and the product row from CymeViaItemAdded.
 */
package app.cymevia.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cymeVia.CymeViaCongratulation
import com.zalvilix.purplle.model.cymeVia.CymeViaProductItem
import theme.AppColors
import theme.getBold

/**
 * Both arguments may be null. A null congratulation falls back to the string resource headline,
 * and the product is passed on unchanged to CymeViaItemAdded.
 */
@Composable
fun CymeViaCongratulations(
    modifier: Modifier,
    congratulation: CymeViaCongratulation?,
    cymeViaProductItem: CymeViaProductItem?
) {
    // The same value is reused below as the gap before the product row, so the outer padding and
    // that gap stay equal.
    val padding = 12.dp
    Column(
        modifier = modifier.padding(padding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.success),
            contentDescription = stringResource(id = R.string.image_icon)
        )
        Spacer(Modifier.size(2.dp))
        // The headline always takes one or two lines, so longer text is cut after the second line.
        Text(
            text = congratulation?.text ?: stringResource(id = R.string.congratulations_text),
            color = AppColors.congratulationsText,
            maxLines = 2,
            minLines = 1,
            style = MaterialTheme.getBold().style
        )
        Spacer(Modifier.size(padding))
        CymeViaItemAdded(Modifier.padding(4.dp), cymeViaProductItem)
    }
}
