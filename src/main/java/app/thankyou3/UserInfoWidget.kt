/*
 * Renders a contact card: a bold title line, then optional phone and email rows, each an icon
 * beside secondary-coloured text. Null fields become empty strings up front, so the title always
 * draws, possibly blank, while each contact row appears only when its value is non-empty. Both the
 * gap between stacked lines and the gap between icon and text come from the theme's itemSpacing.
 */
package app.thankyou3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.order_details.UserInfoWidgetView
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun UserInfoWidget(
    modifier: Modifier,
    userInfoView: UserInfoWidgetView
) {
    // Defaulting nulls to "" lets the isNotEmpty checks below treat a missing value and an empty
    // one alike, e.g. phone = null yields no phone row.
    val title = userInfoView.title ?: ""
    val email = userInfoView.email ?: ""
    val phone = userInfoView.phone ?: ""
    // The caller's modifier comes before the background, so any padding it carries lies outside
    // the painted surface.
    Column(
        modifier = modifier.background(AppColors.surfaceBackground),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing),
        horizontalAlignment = Alignment.Start,
        ) {
        Text(
            text = title,
            style = MaterialTheme.getBold().heading
        )

        // A whitespace-only phone still passes this check and draws a row with blank text.
        if (phone.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing),
                verticalAlignment = Alignment.Top
                ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_telephone_outlined),
                    contentDescription = "Phone",
                    tint = AppColors.secondaryContent
                )
                Text(
                    text = phone,
                    style = MaterialTheme.getRegular().body,
                    color = AppColors.secondaryContent
                )
            }
        }

        if (email.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing),
                verticalAlignment = Alignment.Top
                ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_email_outlined),
                    contentDescription = "Email",
                    tint = AppColors.secondaryContent
                )
                Text(
                    text = email,
                    style = MaterialTheme.getRegular().body,
                    color = AppColors.secondaryContent
                )
            }
        }
    }
}
