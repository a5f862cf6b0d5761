/*
 * Draws a 51dp rounded search bar whose whole area calls onSearchClick. Inside it, a row holds a
 * magnifier icon, the animated hint text fed a fixed list of three suggestions, a thin vertical
 * divider and a microphone icon. The microphone sits in its own clickable box that calls
 * onVoiceClick. Colors, sizes and corner radius come from the theme helpers and Android resources.
 */
package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.pager.clickableWithoutRipple
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getSize

@Composable
fun SearchBar(
    modifier: Modifier,
    onSearchClick: () -> Unit,
    onVoiceClick: () -> Unit
) {
    // Placeholder searches shown in the bar
    val searches = listOf(
        "Search \"Mascara\"",
        "Search \"Face Serum\"", 
        "Search \"Night Cream\""
    )
    // The fill color comes from AppColors while the border color is read from a resource, so the
    // two are changed in different places.
    val searchBarColor = AppColors.searchBarBackground
    val searchBarBoarderColor = colorResource(R.color.blush_light_grey)
    // This shape and searchBarShape below use the same dimension resource. The background uses
    // this one and the border uses the other, so changing only one radius would leave the fill and
    // outline corners out of line.
    val shape = RoundedCornerShape(dimensionResource(R.dimen._12dp))

    val searchBarShape = RoundedCornerShape(dimensionResource(R.dimen._12dp))
    // Search bar container
    Box(
        modifier = modifier
            .height(51.dp)
            .clickableWithoutRipple { onSearchClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // Bordered search bar background holding the icons and text
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(searchBarColor, shape)
                .border(MaterialTheme.getSize().borderWidth, searchBarBoarderColor, searchBarShape)
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.getSize().horizontalPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The smallSpacing end padding keeps the magnifier apart from the hint text that
            // follows it.
            Icon(
                painter = painterResource(id = R.drawable.magnifier),
                contentDescription = "Search",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = MaterialTheme.getSize().smallSpacing),
                tint = colorResource(R.color.address_black)
            )
            // Search text (takes the remaining width of the Row)
            SearchBarAnimation(
                modifier = Modifier.weight(1f),
                hints = searches
            )

            // Vertical separator line
            Box(
                modifier = Modifier
                    .width(MaterialTheme.getSize().borderWidth)
                    .height(MaterialTheme.getSize().dividerHeight)
                    .background(AppColors.dividerColor)
            )

            // Microphone icon
            Box(
                modifier = Modifier
                    .padding(
                        start = MaterialTheme.getSize().horizontalPadding,
                        end = MaterialTheme.getSize().trailingPadding
                    )
                    .wrapContentSize()
                    .clickableWithoutRipple { onVoiceClick() },
                contentAlignment = Alignment.TopStart
            ) {
                // The padding on the enclosing box comes before its click modifier. The tappable
                // area therefore covers only this icon, and the start and trailing padding lie
                // outside it.
                Icon(
                    painter = painterResource(id = R.drawable.microphone),
                    contentDescription = "Voice Search",
                    tint = AppColors.iconTint
                )
            }
        }
    }
}
