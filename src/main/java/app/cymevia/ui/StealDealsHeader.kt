/*
 * Draws the steal-deals header row: a fixed icon and the given label on the left, and, when the
 * pager has more than one page, a page counter above a dot indicator on the right. The counter and
 * the indicator both read pagerState, so they recompose as the user pages.
 */
package app.cymevia.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pageindicator.PagerIndicator
import app.ui.pagerindicator.DotFillPainter
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getBold
import theme.getRegular

private const val FONT_SIZE = 3

@Composable
fun StealDealsHeader(
    pagerState: PagerState,
    label: String,
) {
    // currentPage counts from zero, so 1 is added for display; for example, the third page of
    // seven shows "3/" then "7".
    val currentPage = pagerState.currentPage + 1
    // A pageCount of one or zero hides the whole counter column below, leaving only the icon and
    // the label.
    val totalPages = pagerState.pageCount

    // The row has 12dp of padding at the start and 16dp at the end, and it centres its children
    // vertically so the 24dp icon and the text line up.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Crop scales the drawable to fill the 24dp square and trims any overflow, and the
            // string resource gives it an accessibility description.
            Image(
                painter = painterResource(R.drawable.hot_deal_2),
                contentDescription = stringResource(R.string.desc_steal_deal_icon),
                modifier = Modifier
                    .size(24.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = label,
                color = colorResource(id = R.color.hexa_black),
                style = MaterialTheme.getBold().headerLabelStyle
            )
        }
        // The weighted spacer takes all the leftover width, which pushes the counter to the end
        // edge while the icon and label stay at the start.
        Spacer(modifier = Modifier.weight(1f))
        // The page counter and indicator are only shown when there is more than one page
        if (totalPages > 1) {
            // The counter sits centred above the indicator in this column.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The index and slash are bold and the total is regular, so the two parts need
                    // separate Text calls.
                    Text(
                        text = "$currentPage/",
                        color = AppColors.pageCounterText,
                        style = MaterialTheme.getBold().pageIndexStyle
                    )
                    Text(
                        text = totalPages.toString(),
                        color = AppColors.pageCounterText,
                        style = MaterialTheme.getRegular().pageCountStyle
                    )
                }
                // Selected and unselected dots use the same painter, so only the active and
                // inactive colours mark the current page. dotCount is given FONT_SIZE, which
                // is 3.
                PagerIndicator(
                    pagerState = pagerState,
                    activeColor = AppColors.activeIndicator,
                    inactiveColor = AppColors.inactiveIndicator,
                    dotCount = FONT_SIZE,
                    activePainter = DotFillPainter,
                    inactivePainter = DotFillPainter,
                    dotSize = 4.dp,
                    strokeWidth = 4.dp,
                    spacing = 3.dp,
                    padding = 4.dp
                )
            }
        }
    }
}
