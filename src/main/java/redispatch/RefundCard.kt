/*
 * Draws the refund section of a return flow as a card that expands while showRefundModes is true.
 * That one flag drives both the selected styling (outline, surface, icon and animated elevation)
 * and the list of refund mode rows shown below a divider. Each row reports its mode through
 * onRefundModeSelected. The caller keeps the chosen refundMode and passes it back, so the row
 * whose mode matches shows as selected. showBankForm swaps the back-to-source row for a
 * bank-account row that also offers onAddBankDetailsClicked, while the credit row appears in both
 * cases.
 */
package redispatch

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.foundation.Image
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import returnorder.ui.RefundMode
import app.common.clickableIf
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun RefundCard(
    modifier: Modifier,
    showRefundModes: Boolean,
    showBankForm: Boolean,
    bankDetails: BankDetails?,
    sourceName: String?,
    amount: Number?,
    refundMode: RefundMode?,
    onRefundModeSelected: (RefundMode) -> Unit,
    onAddBankDetailsClicked: () -> Unit,
) {
    val shape = RoundedCornerShape(MaterialTheme.getSize().cardCornerRadius)
    val outlineColor = if (showRefundModes) AppColors.selectedOutline else AppColors.defaultOutline
    val surfaceColor = if (showRefundModes) AppColors.selectedSurface else AppColors.defaultSurface
    val chevronIcon =
        if (showRefundModes) R.drawable.ic_check_circular_two_tone_thin else R.drawable.ic_chevron_right_circular
    val elevation = if (showRefundModes) MaterialTheme.getSize().raisedElevation else MaterialTheme.getSize().flatElevation
    val animatedElevation = animateDpAsState(elevation, tween(200), "Card Elevation Animation")
    // The payment source name is set in bold after the plain lead-in. With a null sourceName the
    // text reads "The amount will be refunded to your original payment method", with the fallback
    // phrase in bold.
    val refundToOriginalMethod = buildAnnotatedString {
        append("The amount will be refunded to your ")
        withStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold),
            block = {
                append(sourceName ?: "original payment method")
            }
        )
    }

    Surface(
        modifier = modifier,
        shape = shape,
        color = surfaceColor,
        shadowElevation = animatedElevation.value,
        border = BorderStroke(MaterialTheme.getSize().borderWidth, outlineColor),
    ) {
        Column(
            Modifier
                .padding(MaterialTheme.getSize().contentPadding)
                .animateContentSize(tween(400)),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().sectionSpacing)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().contentPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().raisedElevation)
                ) {
                    Text("Refund", style = MaterialTheme.getBold().title, overflow = TextOverflow.Ellipsis)
                    Text(
                        "Refund will be processed subject to approval of the return request",
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.getRegular().body,
                        color = AppColors.secondaryText
                    )
                }
                Image(
                    modifier = Modifier.size(MaterialTheme.getSize().iconSize),
                    imageVector = ImageVector.vectorResource(chevronIcon),
                    contentDescription = "Change Reason",
                )
            }
            // Refund mode options are only listed while the card is selected
            if (showRefundModes) {
                HorizontalDivider(
                    thickness = MaterialTheme.getSize().borderWidth,
                    color = AppColors.defaultOutline
                )
                Text(
                    "How would you like your refund?",
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.getRegular().label,
                )
                // The bank-account row shows the saved details and the amount. It is selected when
                // refundMode is BANK_ACCOUNT. A tap on the row selects that mode, while the
                // trailing block is a separate action that asks to add bank details.
                if (showBankForm) {
                    RefundSourceBankAccountContent(
                        Modifier.clickableIf({ onRefundModeSelected(RefundMode.BANK_ACCOUNT) }, true),
                        bankDetails,
                        refundMode == RefundMode.BANK_ACCOUNT, amount
                    ) {
                        onAddBankDetailsClicked()
                    }
                } else {
                    // Without a bank form, the first choice is the original payment source,
                    // described by the annotated text built above. It is selected when refundMode
                    // is BACK_TO_SOURCE.
                    RefundSourceContent(
                        Modifier.clickableIf({ onRefundModeSelected(RefundMode.BACK_TO_SOURCE) }, true),
                        "Back to source",
                        refundToOriginalMethod,
                        refundMode == RefundMode.BACK_TO_SOURCE
                    )
                }
                // The credit row is listed whatever showBankForm is, so the choices are either
                // bank account and credit or back to source and credit. Only this last row carries
                // the extra bottom padding, which closes the expanded card.
                RefundSourceContent(
                    Modifier
                        .padding(bottom = MaterialTheme.getSize().bottomPadding)
                        .clickableIf({ onRefundModeSelected(RefundMode.PURPLLE_CREDIT) }, true),
                    "Add to Orchid Credit",
                    AnnotatedString("Amount will be processed in your Orchid Credit account within 30-60 mins."),
                    refundMode == RefundMode.PURPLLE_CREDIT
                )
            }
        }
    }
}
