/*
 * Draws one tab as a column with rounded bottom corners and a fill colour. The column holds the
 * tab's content below a top spacer, followed by a full-width indicator bar. Selection and the
 * offer flag together pick both colours. The content colour is reused for the indicator, so the
 * two always match. Unselected tabs keep the indicator's space but draw it fully transparent, so
 * the tab's height does not change with selection.
 */
package app.cymevia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import app.common.HorizontalPaddingLayout
import app.common.noFontScale
import theme.AppColors
import theme.getSize

@Composable
fun CurvedTab(
    modifier: Modifier,
    index: Int,
    isSelected: Boolean,
    enableOfferBackground: Boolean
) {
    val size = MaterialTheme.getSize()

    // When the tab is selected with the offer background, the content keeps the unselected colour,
    // so only the background shows the selection.
    val borderColor = when {
        isSelected && enableOfferBackground -> AppColors.tabContentColor
        isSelected -> AppColors.selectedTabContentColor
        else -> AppColors.tabContentColor
    }

    // Unselected tabs have a transparent background, so whatever lies behind the row shows
    // through.
    val backgroundColor = when {
        isSelected && enableOfferBackground -> AppColors.offerSelectedTabBackground
        isSelected -> AppColors.selectedTabBackground
        else -> Color.Transparent
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .clip(RoundedCornerShape(bottomStart = size.cornerRadius, bottomEnd = size.cornerRadius))
            .background(backgroundColor)
            .padding(horizontal = size.horizontalPadding)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(size.topSpacing))

            noFontScale {
                CurvedTabContent(index, borderColor)
            }
        }

        // A gap the same height as the corner radius separates the content from the indicator.
        Spacer(modifier = Modifier.height(size.cornerRadius))
        // Indicator spans the parent's width, ignoring its horizontal padding; hidden when not selected
        Box(
            modifier = Modifier
                .layout(HorizontalPaddingLayout(size.horizontalPadding.value))
                .fillMaxWidth()
                .height(size.indicatorHeight)
                .alpha(if (isSelected) 1.0f else 0.0f)
                .background(borderColor)
        )
    }
}
