/*
 * Draws a language icon that opens a dropdown of profile menu items, with an optional tooltip
 * anchored to that icon. MenuDropdownComponent holds the only local state, a flag for whether the
 * dropdown is open. A click on the icon sets the flag, and a dismiss or an item pick clears it.
 * MenuItemView draws each row, choosing between a font glyph and a drawable icon, and
 * ProfileMenuTooltipContent supplies the tooltip body. Item picks and tooltip dismissal go back
 * through the two callbacks, so the caller decides what a pick does and when the tooltip shows.
 */
@file:JvmName("MenuDropdownComponentKt")

package app.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import theme.AppColors
import theme.getRegular
import theme.getSize
import theme.iconFontFamily
import theme.manropeBoldFamily
import app.tooltip2.AnimatedTooltipPopup
import app.pager.clickableWithoutRipple
import ui.model.ProfileMenuItemUi
import com.zalvilix.purplle.R

@Composable
fun MenuDropdownComponent(
    menuItems: Pair<List<ProfileMenuItemUi>, List<ProfileMenuItemUi>>,
    isMenuEnabled: Boolean?,
    showTooltip: Boolean,
    onMenuItemClick: (ProfileMenuItemUi) -> Unit,
    onToolTipClick: () -> Unit
) {
    // The open flag is remembered, so it survives recomposition; it starts closed every time the
    // composable enters the composition.
    val showPopup = remember { mutableStateOf(false) }

    // The dropdown is positioned relative to this box, which wraps just the icon.
    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {

        // Visibility comes from showTooltip alone, and this code never changes it; dismissal only
        // forwards to onToolTipClick. It is passed a 5000 ms delay with animation off.
        AnimatedTooltipPopup(
            delayMillis = 5000L,
            animated = false,
            visible = showTooltip,
            onDismiss = { onToolTipClick() },
            requesterView = { tooltipModifier ->
                Box(
                    modifier = tooltipModifier
                        .wrapContentSize()
                        .clickableWithoutRipple {
                            // A null isMenuEnabled counts as enabled; only an explicit false keeps
                            // the menu from opening.
                            if (isMenuEnabled != false) showPopup.value = true
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_language_blk),
                        contentDescription = "Language",
                        modifier = Modifier
                            .wrapContentSize(),
                        tint = AppColors.primaryTextColor
                    )
                }
            },
            tooltipContent = {
                ProfileMenuTooltipContent(
                    Modifier
                )
            }
        )

        // The y offset is negated, so a menuOffset of 8 dp lifts the menu 8 dp above its default
        // spot, while x shifts it right by iconSpacing.
        DropdownMenu(
            expanded = showPopup.value,
            modifier = Modifier
                .background(Color.White)
                .padding(end = 20.dp),
            onDismissRequest = { showPopup.value = false },
            offset = DpOffset(
                x = getSize(MaterialTheme).iconSpacing,
                y = getSize(MaterialTheme).menuOffset * -1
            ),
            content = {
                (menuItems.first + menuItems.second).forEach {
                    // Both lists are shown as one run, first then second, with no divider. A pick
                    // reports the item before closing the menu.
                    DropdownMenuItem(
                        onClick = {
                            onMenuItemClick(it)
                            showPopup.value = false
                        },
                        text = { MenuItemView(it) }
                    )
                }
            }
        )
    }
}

@Composable
fun MenuItemView(item: ProfileMenuItemUi) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = getSize(MaterialTheme).contentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Items whose deep link contains the exact-case text change_app_language always skip the
        // glyph and get the drawable; a null deep link does not match.
        val icon =
            if (
                item.deeplinkUrl?.contains("change_app_language", ignoreCase = false) != true
            )
                // iconCode is a hex code point wrapped as an HTML entity, e.g. "e901" becomes
                // "&#xe901;". A null iconCode gives an empty string and falls back to the
                // drawable.
                item.iconCode?.let { "&#x$it;" }.orEmpty()
            else
                ""

        if (icon.isNotEmpty()) {
            // Parsing as HTML turns the entity into the actual character, which the icon font on
            // the next line then draws as the glyph.
            val decodedIcon = HtmlCompat.fromHtml(icon, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            val iconFontFam = iconFontFamily
            Text(
                text = decodedIcon,
                color = AppColors.primaryTextColor,
                style = TextStyle(
                    fontSize = dimensionResource(R.dimen._18sp).value.sp,
                    fontFamily = iconFontFam
                ),
                modifier = Modifier.padding(end = getSize(MaterialTheme).iconSpacing)
            )
        } else {
            // This is the fallback for the language item and for items with no icon code.
            Icon(
                painter = painterResource(id = R.drawable.language_icon),
                contentDescription = "Language Icon",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = getSize(MaterialTheme).iconSpacing),
                tint = AppColors.primaryTextColor,
            )
        }

        // A missing name shows as empty text, so the row still keeps its icon.
        val title = item.name.orEmpty()
        // The title is kept to one line with an ellipsis, so a long name cannot make the row
        // taller.
        Text(
            text = title,
            color = AppColors.primaryTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = getRegular(MaterialTheme).body
        )
    }
}

@Composable
fun ProfileMenuTooltipContent(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The text reads as the first string, a space, then the second string in bold; both come
        // from resources, so they follow the app's locale.
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.clickHereTo))
                append(" ")
                withStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Bold,
                        fontFamily = manropeBoldFamily
                    )
                ) {
                    append(stringResource(R.string.usePurplleInYourLanguage))
                }
            },
            textAlign = TextAlign.Center,
            color = AppColors.toolTipTextColor,
            modifier = Modifier.padding(getSize(MaterialTheme).contentPadding),
            style = getRegular(MaterialTheme).body
        )
    }
}
