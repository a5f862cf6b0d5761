/*
 * Shows an info icon for a returned item that, when tapped, opens a persistent tooltip with three
 * rows: amount paid, item discount and eligible refund. Each per-unit amount from ToolTipDetails
 * is multiplied by the item quantity, formatted and given a rupee prefix before the tooltip is
 * built. Tapping the icon launches a coroutine in a composition-bound scope to call the suspending
 * show on the remembered tooltip state. When the details are null, nothing at all is drawn.
 */
@file:JvmName("EligibleRefundTooltipKt")

package return_order.common

import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.ui.tooltips.SimpleTooltip
import com.zalvilix.purplle.domain.models.return_order.ToolTipDetails
import kotlinx.coroutines.launch
import theme.AppColors
import theme.bold
import theme.poSpacing
import theme.regular
import app.common.formatNumber
import app.common.prefixRupee

/**
 * itemQuantity scales every amount, so a quantity of 0 yields zero totals and not the unit price.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EligibleRefundTooltipIcon(
    modifier: Modifier,
    tooltipDetails: ToolTipDetails?,
    itemQuantity: Int
) {
    // Each field is converted to Double and then multiplied by the quantity. For example, an
    // amountPaid of 250 with quantity 2 gives 500.0 before formatting. If the details or the field
    // are null, the safe-call chain passes null straight to formatNumber.
    val amountPaidValue = tooltipDetails?.amountPaid?.toDouble()?.times(itemQuantity).formatNumber()
    val amountPaid = amountPaidValue.prefixRupee()
    val eligibleValue = tooltipDetails?.eligibleRefund?.toDouble()?.times(itemQuantity).formatNumber()
    val eligibleRefund = eligibleValue.prefixRupee()
    val itemDiscountValue = tooltipDetails?.itemDiscount?.toDouble()?.times((itemQuantity)).formatNumber()
    // The "(-)" marker is added in front of the rupee prefix, so the discount reads as a
    // deduction, for example (-) followed by the prefixed 40 for a unit discount of 20 and
    // quantity 2.
    val itemDiscount = "(-)" + itemDiscountValue.prefixRupee()
    // A persistent tooltip stays open until it is dismissed instead of closing on its own timeout.
    val tooltipState = rememberTooltipState(isPersistent = true, mutatorMutex = MutatorMutex())
    // show() is a suspend function, so the click handler needs this scope to launch it. The scope
    // is cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // With null details, neither the icon nor the tooltip is emitted, so the caller's modifier
    // takes up no space.
    tooltipDetails?.let {
        SimpleTooltip(
            shape = RoundedCornerShape(MaterialTheme.poSpacing.cornerRadius),
            state = tooltipState,
            toolTipContent = {
                Column(
                    modifier = Modifier.width(IntrinsicSize.Max)
                        .padding(
                            horizontal = MaterialTheme.poSpacing.contentPadding,
                            vertical = MaterialTheme.poSpacing.contentPadding
                        ),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.poSpacing.itemSpacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Width IntrinsicSize.Max on the column sizes the tooltip to its widest row,
                    // so every row shares that width and the values line up at the right edge.
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.poSpacing.rowSpacing)
                    ) {
                        // weight(1f) gives the label all the width the value does not use, which
                        // pushes the amount to the end. Either text is cut with an ellipsis rather
                        // than wrapped.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = "Amount paid",
                            style = MaterialTheme.regular.body,
                            color = AppColors.primaryText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Shows the quantity-scaled paid total computed above, not the per-unit
                        // amount.
                        Text(
                            text = amountPaid,
                            style = MaterialTheme.regular.body,
                            color = AppColors.primaryText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.poSpacing.rowSpacing)
                    ) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = "Item discount",
                            style = MaterialTheme.regular.body,
                            color = AppColors.primaryText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = itemDiscount,
                            style = MaterialTheme.regular.body,
                            color = AppColors.primaryText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    // The refund row is the last one. It is the only row whose value uses the bold
                    // emphasis style.
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.poSpacing.rowSpacing)
                    ) {
                        Text(
                            modifier = Modifier.weight(1f),
                            text = "Eligible refund",
                            style = MaterialTheme.regular.body,
                            color = AppColors.primaryText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // The refund value is multiplied by the quantity in the same way as the
                        // paid amount, so the totals stay consistent.
                        Text(
                            text = eligibleRefund,
                            style = MaterialTheme.bold.emphasis,
                            color = AppColors.primaryText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }, toolTipView = {
                // Tapping the icon opens the tooltip
                IconButton(
                    onClick = { coroutineScope.launch { tooltipState.show() } },
                    modifier = modifier
                ) {
                    // The caller's modifier is applied to the IconButton and not to the icon, so
                    // size and padding from outside shape the touch target.
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null
                    )
                }
            }
        )
    }
}
