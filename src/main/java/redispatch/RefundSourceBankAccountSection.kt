/*
 * Draws a refund option that sends the refund to a bank account, with a radio icon on the left and
 * a column of text on the right. Whether bank details are present decides the explanatory note and
 * the label of the final action line. Bank name and account number rows appear only when those
 * values are non-empty. The amount is used only in the note shown when there are no details.
 * Selection state comes from the caller, and a tap on the action line is passed out through the
 * callback.
 */
package redispatch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import app.common.clickableIf
import app.common.formatNumber
import app.common.prefixRupee
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun RefundSourceBankAccountContent(
    modifier: Modifier,
    details: BankDetails?,
    isSelected: Boolean,
    amount: Number?,
    onAddBankDetailsClicked: () -> Unit
) {
    // A null details object or a null name both become an empty string, and the column below
    // treats that as a reason to skip the row.
    val bankName: String = details?.bankName
        ?: ""
    val accountNo: String = details?.accountNo
        ?: ""
    // With details already present, the action offers to add another bank rather than a first one.
    val addButtonText: String =
        if (details != null) {
            "Add another bank >"
        } else {
            "Add bank details >"
        }

    // Only a positive amount is formatted: null, 0 or -5 all give the literal word "amount", while
    // 250 is passed through formatNumber and then prefixRupee.
    val amountText =
        amount?.takeIf { it.toDouble() > 0 }?.formatNumber()?.prefixRupee() ?: "amount"

    // amountText is interpolated only into the no-details note, so when details exist the amount
    // has no visible effect.
    val note = if (details != null) {
        "The amount will be refunded to your:"
    } else {
        "After receiving this item, $amountText will be credited to the bank with in 7-10 days. Lightening fast checkout using Example Pay for future purchases. Bank details will no longer saved after the refund completed."
    }

    // The icon only reflects isSelected; this composable never changes selection itself.
    val imageResId =
        if (isSelected)
            R.drawable.ic_radio_btn_selected
        else
            R.drawable.ic_radio_btn_unselected

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing),
        verticalAlignment = Alignment.Top
    ) {
        //Radio button
        Image(
            imageVector = ImageVector.vectorResource(id = imageResId),
            contentDescription = "Radio button",
        )

        // weight(1f) gives the column all width left after the icon, so the long note wraps
        // instead of pushing the row wider.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().lineSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Add to Bank Account",
                color = AppColors.textPrimary,
                style = MaterialTheme.getRegular().title
            )
            Text(
                text = note,
                color = AppColors.textSecondary,
                style = MaterialTheme.getRegular().body,
            )

            if (bankName.isNotEmpty()) {
                Text(
                    text = bankName,
                    style = MaterialTheme.getBold().body
                )
            }
            if (accountNo.isNotEmpty()) {
                Text(
                    text = "Account Number: $accountNo",
                    style = MaterialTheme.getRegular().caption
                )
            }

            // This line is the only tappable element here, and it forwards taps to
            // onAddBankDetailsClicked.
            Text(
                text = addButtonText,
                modifier = Modifier
                    .clickableIf({ onAddBankDetailsClicked() }, true),
                color = AppColors.textAction,
                style = MaterialTheme.getBold().title
            )
        }
    }
}
