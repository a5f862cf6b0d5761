/*
 * Supplies the content of a Compose column scope from five untyped constructor values whose
 * meaning depends on variant, so the caller must pair each variant with matching argument types or
 * the casts in invoke fail at runtime. In variant 0 the values are a nullable pair whose second
 * element lists profile menu items, a Context, a login callback and a MutableState flag, all
 * handed per item to LoginGatedAction and LoginGatedActionContent. Otherwise they are a
 * description, a heading and cancel and confirm callbacks, laid out as a panel with a close icon
 * and two buttons.
 */
package brividex

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.common.clickableIf
import app.ui.utils.OutlinedCancelButtonContent
import app.ui.utils.YesButtonContent
import com.zalvilix.purplle.R
import ui.model.ProfileMenuItemUi
import theme.AppColors
import theme.getBold
import theme.getMedium
import theme.getSize
import java.io.Serializable
import kotlin.Function

// Variant 0 renders dropdown menu items; any other variant renders the confirmation bottom sheet.
class DropdownOrConfirmSheetContent(
    val firstArg: Serializable?,
    val secondArg: Any?,
    val firstFunction: Function<*>?,
    val secondFunction: Any?,
    val variant: Int
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(
        p1: ColumnScope
    ) {
        when (variant) {
            0 -> {
                // Only the Pair type is checked at runtime; its element types are erased, so a
                // wrong list element type fails later when used, and a null pair or null list
                // renders no items.
                val args = firstArg as Pair<Serializable, List<ProfileMenuItemUi>>?
                val context = secondArg as Context
                // Like the Context cast above, these casts target non-null types, so a null here
                // throws before any item is drawn, even when the menu list is empty.
                val onLoginAction = firstFunction as (Any) -> Unit
                val profileMenuClick = secondFunction as MutableState<Boolean>
                // One DropdownMenuItem per menu item in list order; each click passes the same
                // context, login callback and MutableState flag, so all items act on one shared
                // profileMenuClick state.
                args?.second?.forEach { menuItem ->
                    DropdownMenuItem(
                        text = {
                            LoginGatedActionContent(
                                menuItem
                            )
                        },
                        onClick = {
                            LoginGatedAction(
                                menuItem,
                                context,
                                onLoginAction,
                                profileMenuClick
                            )
                        }
                    )
                }
            }

            else -> {
                // Both strings and both callbacks are required here: a null or a wrong type throws
                // NullPointerException or ClassCastException as soon as this branch composes.
                val description = firstArg as String
                val heading = secondArg as String
                val onCancel = firstFunction as () -> Unit
                val onConfirm = secondFunction as () -> Unit
                // Top corners use spacingLarge and bottom corners spacingMin, so the panel is
                // rounded mostly at the top; background comes before padding, so the color also
                // fills the padded area.
                Column(
                    modifier = Modifier
                        .background(
                            AppColors.background,
                            RoundedCornerShape(
                                topStart = (getSize(MaterialTheme).spacingLarge),
                                topEnd = (getSize(MaterialTheme).spacingLarge),
                                bottomEnd = (getSize(MaterialTheme).spacingMin),
                                bottomStart = (getSize(MaterialTheme).spacingMin)
                            )
                        )
                        .padding(
                            horizontal = getSize(MaterialTheme).spacingLarge,
                            vertical = getSize(MaterialTheme).spacingMedium
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // SpaceBetween pushes the heading to the start and the close icon to the end
                    // of the full-width row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {

                        Text(
                            text = heading,
                            color = AppColors.textPrimary,
                            style = getBold(MaterialTheme).title,
                        )

                        // Color.Unspecified keeps the drawable's own colors instead of tinting it;
                        // tapping the icon calls the same onCancel as the outlined button.
                        Icon(
                            painter = painterResource(R.drawable.ic_cross_circle_black),
                            contentDescription = "cross icon",
                            modifier = Modifier
                                .size(getSize(MaterialTheme).iconSize)
                                .clickableIf(canClick = true, onClick = {
                                    onCancel()
                                }),
                            tint = Color.Unspecified
                        )
                    }

                    Spacer(modifier = Modifier.height(getSize(MaterialTheme).spacingLarge))

                    // The description color is a fixed ARGB value rather than an AppColors entry,
                    // so it does not change with the theme.
                    Text(
                        text = description,
                        color = Color(0xFF4D4D4D),
                        modifier = Modifier.fillMaxWidth(),
                        style = getMedium(MaterialTheme).body,
                    )

                    Spacer(modifier = Modifier.height(getSize(MaterialTheme).spacingMedium))

                    // Both buttons take weight 1f, so they split the row width equally after the
                    // spacingSmall gap, with cancel first and confirm second.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(getSize(MaterialTheme).spacingSmall),
                        verticalAlignment = Alignment.Top
                    ) {
                        // onCancel is passed directly, so cancelling through this button and
                        // through the cross icon have the same effect.
                        OutlinedButton(
                            onClick = onCancel,
                            modifier = Modifier
                                .weight(1f)
                                .height(getSize(MaterialTheme).buttonHeight),
                            shape = RoundedCornerShape(getSize(MaterialTheme).cornerRadius),
                            colors = ButtonDefaults.outlinedButtonColors(
                                containerColor = AppColors.background,
                                contentColor = AppColors.textPrimary
                            ),
                            border = BorderStroke(
                                width = getSize(MaterialTheme).borderWidth,
                                color = AppColors.outline
                            )
                        ) {
                            OutlinedCancelButtonContent()
                        }

                        // Filled with the primary color and background-colored content, the
                        // confirm button stands apart from the outlined cancel button; it calls
                        // only onConfirm.
                        Button(
                            modifier = Modifier
                                .weight(1f)
                                .height(getSize(MaterialTheme).buttonHeight),
                            onClick = onConfirm,
                            shape = RoundedCornerShape(getSize(MaterialTheme).cornerRadius),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors.primary,
                                contentColor = AppColors.background
                            )

                        ) {
                            YesButtonContent()
                        }
                    }
                }
            }
        }
    }
}
