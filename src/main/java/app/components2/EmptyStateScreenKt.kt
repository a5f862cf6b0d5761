/*
 * Shows a centered column with an image, a message and a retry button, and holds no state of its
 * own. Sizes come from the theme's getSize() values, the message style from getRegular(), and
 * colours from AppColors. Each tap on the button calls the caller's onRetry.
 */
package app.components2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getRegular
import theme.getSize

@Composable
fun EmptyStateScreen(
    modifier: Modifier,
    @DrawableRes icon: Int = R.drawable.common_error_icon, text: String,
    onRetry: () -> Unit,
) {
    // The composition's context is used only to look up the retry label for the button below.
    val mContext = LocalContext.current
    Column(
        modifier = modifier.padding(MaterialTheme.getSize().screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // A null contentDescription makes screen readers skip the image, so the message text alone
        // carries the meaning.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.getSize().emptyStateIconSize),
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSize().iconSpacing))
        // The column already applies screenPadding, so this horizontal padding insets the text by
        // screenPadding twice on each side. The font size is fixed at 26sp whatever the theme's
        // title size is.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.getSize().screenPadding),
            style = MaterialTheme.getRegular().title.copy(fontSize = 26.sp),
            textAlign = TextAlign.Center,
            color = AppColors.textPrimary,
        )
        // screenPadding is reused as the gap between the message and the button.
        Spacer(modifier = Modifier.height(MaterialTheme.getSize().screenPadding))
        Button(
            onClick = onRetry,
            shape = RoundedCornerShape(MaterialTheme.getSize().buttonCornerRadius),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.buttonPrimary,
            )
        ) {
            Text(text = mContext.getString(R.string.retry))
        }
    }


}
