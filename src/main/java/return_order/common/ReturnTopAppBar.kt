/*
 * Draws a Material 3 top app bar for the return flow with an empty title, a back arrow that calls
 * onBack and, only when showHowToVideo is true, an outlined "How to Return" chip with a play icon
 * that calls onHelp. Sizes come from MaterialTheme.getSize() and colors from AppColors. The bar
 * holds no state of its own, and the caller owns the modifier and both callbacks.
 */
package return_order.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.pager.clickableWithoutRipple
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getSemiBold
import theme.getSize

@Composable
fun ReturnTopAppBar(
    modifier: Modifier,
    onBack: () -> Unit,
    onHelp: () -> Unit,
    showHowToVideo: Boolean,
) {
    // The title slot is left empty so only the navigation icon and actions render, and
    // windowInsets replaces the default insets with only a right inset equal to horizontalPadding.
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The icon uses iconSize, the same size as the play image in the chip, so both
                // icons on the bar match.
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "back button",
                    tint = AppColors.textPrimary,
                    modifier = Modifier.size(MaterialTheme.getSize().iconSize),
                )
            }
        },
        actions = {
            if (showHowToVideo) {
                // Modifier order matters here: clickable comes first so the tap area covers the
                // border and padding, and the border is drawn before the padding so the outline
                // encloses the text and icon with space inside.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .clickableWithoutRipple { onHelp() }
                        .border(
                            MaterialTheme.getSize().borderWidth,
                            AppColors.accent,
                            RoundedCornerShape(MaterialTheme.getSize().borderCornerRadius),
                        )
                        .padding(
                            horizontal = MaterialTheme.getSize().horizontalPadding,
                            vertical = MaterialTheme.getSize().spacing,
                        ),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().spacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label uses the same accent color as the chip border, so the outline and
                    // text read as one control.
                    Text(
                        text = "How to Return",
                        color = AppColors.accent,
                        style = MaterialTheme.getSemiBold().textStyle,
                    )
                    // Image is used rather than Icon, so the drawable keeps its own colors instead
                    // of being tinted with the content color.
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_play_video_circular),
                        contentDescription = "How to return video play button?",
                        modifier = Modifier.size(MaterialTheme.getSize().iconSize),
                    )
                }
            }
        },
        windowInsets = WindowInsets(right = MaterialTheme.getSize().horizontalPadding),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.surface),
    )
}
