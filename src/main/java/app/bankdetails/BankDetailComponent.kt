/*
 * Draws one bank account as a row in a selectable list. The caller owns selection: the row counts
 * as selected when its position equals selectedPosition, and tapping the row reports its own
 * position through onSelect. Collapsed, the row shows a radio icon, the bank name, a default badge
 * and the account number. Selected, it also shows the IFSC, account name and last-update date,
 * plus an action row. A status chip picks its background, border and icon from the trimmed,
 * lowercased status text, while isInUseMode changes which actions appear. Nothing is remembered
 * here, so every recomposition rebuilds the row from view and the flags.
 */
package app.bankdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.clickable
import app.common.clickableIf
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.bank_details.BankDetailsView
import theme.AppColors
import theme.getBold
import theme.getMedium
import theme.getRegular
import theme.getSemiBold
import theme.getSize
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Only onSelect receives an argument; onSetDefault, onDelete and onEdit are called with none, so
 * the caller must bind each of them to this entry before passing them in.
 */
@Composable
 fun BankDetailComponent(
    modifier: Modifier = Modifier,
    view: BankDetailsView,
    position: Int,
    selectedPosition: Int,
    onSelect: (position:Int) -> Unit,
    onSetDefault: () -> Unit,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
    isInUseMode: Boolean
){

    // Selection is plain equality. For example, position 2 with selectedPosition 2 expands this
    // row, and a selectedPosition that no row has leaves every row collapsed.
    val isSelected = position == selectedPosition
    // Comparing with true turns a null isDefault into false, so a missing flag is treated the same
    // as a non-default entry.
    val isDefault = view.isDefault == true
    // Null status and message become empty strings, so the chip test further down only needs
    // isNotEmpty checks.
    val bankDetailsType = view.status?:""
    val message = view.statusMessage?:""
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickableIf({
                // Passes this row's own index back to the parent, which can then store it as
                // selectedPosition and recompose the list with this row expanded.
                onSelect(position)
            }, true),
        contentAlignment = Alignment.TopStart
    ){
        Row(modifier = Modifier
            .padding(start = MaterialTheme.getSize().spacingLarge,
                end = MaterialTheme.getSize().spacingSmall,
                top = MaterialTheme.getSize().spacingMedium,
                bottom = MaterialTheme.getSize().spacingXSmall),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // The radio image is the only sign of selection in the collapsed state; it switches
            // drawable on isSelected and is always tinted with the same color.
            Icon(
                modifier = Modifier
                    .padding(top = MaterialTheme.getSize().spacingTiny)
                    .size(MaterialTheme.getSize().iconSize),
                painter = painterResource( if (isSelected) R.drawable.ic_radio_btn_selected else R.drawable.ic_radio_btn_unselected),
                contentDescription = "Radio Button",
                tint = AppColors.iconTint

            )
            Spacer(modifier = Modifier.width(MaterialTheme.getSize().spacingSmall))
            // weight(1f) gives the text column all the width left after the radio icon and its
            // spacer, so long text wraps instead of pushing past the row edge.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name appears only when it is non-null and non-empty. Its weight pushes
                    // the default badge to the far end; without a name, the badge sits at the
                    // start of the row.
                    view.bankName?.let {
                        if (it.isNotEmpty()) {
                            Text(
                                text = it,
                                color = AppColors.bankNameColor,
                                style = MaterialTheme.getBold().bankNameStyle,
                                modifier = Modifier.weight(1f)
                                )
                        }
                    }
                    // The badge draws its background and border with the same rounded shape, so
                    // the fill and outline corners match.
                    if(isDefault) {
                        Box(modifier = Modifier
                            .background(AppColors.defaultBackground, shape = RoundedCornerShape(MaterialTheme.getSize().radius))
                            .border(
                                MaterialTheme.getSize().borderWidth,
                                AppColors.defaultBorder,
                                shape = RoundedCornerShape(MaterialTheme.getSize().radius)
                            ),
                            contentAlignment = Alignment.TopStart
                        ){
                            Text(text = stringResource(id = R.string.default_text),
                                color = AppColors.accentColor,
                                style = MaterialTheme.getSemiBold().defaultStyle,
                                modifier = Modifier.padding(
                                    start = MaterialTheme.getSize().spacing(),
                                    end = MaterialTheme.getSize().spacing(),
                                    top = MaterialTheme.getSize().verticalSpacing,
                                    bottom = MaterialTheme.getSize().verticalSpacing
                                )
                            )
                        }

                    }
                }
                Spacer(modifier = Modifier.height(MaterialTheme.getSize().spacing()))
                // The account number shows in both the collapsed and the selected state, unlike
                // the detail lines below it.
                view.accNo?.let {
                    if (it.isNotEmpty()) {
                        Text(
                            text = it,
                            color = AppColors.detailColor(),
                            style = MaterialTheme.getMedium().detailStyle)
                    }
                }
                // The lines inside this block appear only for the selected row. Each one adds its
                // own spacer, so a missing value leaves no gap.
                if(isSelected) {
                    view.iFSC?.let {
                        if (it.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(MaterialTheme.getSize().spacing()))
                            Text(
                                text = it,
                                color = AppColors.detailColor(),
                                style = MaterialTheme.getMedium().detailStyle
                                )
                        }
                    }

                    view.accountName?.let {
                        if (it.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(MaterialTheme.getSize().spacing()))
                            Text(
                                text = it,
                                color = AppColors.detailColor(),
                                style = MaterialTheme.getMedium().detailStyle
                                )
                        }
                    }
                    // updatedOn holds a whole number of seconds; it is multiplied by 1000 because
                    // Date takes milliseconds, so "1" becomes 1000 ms.
                    view.updatedOn?.let {
                        if(it.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(MaterialTheme.getSize().spacing()))
                            val updateOn = stringResource(id = R.string.updated_on)
                            // The date is built fresh on each composition with the device's
                            // default locale and time zone, in the fixed day/month/year pattern.
                            val updatedAt =
                                updateOn + " : " + SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(
                                    Date(it.toLong() * 1000)
                                )
                            Text(
                                text = updatedAt,
                                color = AppColors.detailColor(),
                                style = MaterialTheme.getMedium().detailStyle,

                            )
                        }
                    }
                }
                // Reuses the corner radius value as a vertical gap before the status area.
                Spacer(modifier = Modifier.height(MaterialTheme.getSize().radius))
                // The chip row appears if either the status or the message is present. With an
                // empty status and a non-empty message, every when below falls to else, so the
                // chip uses the invalid colors and icon with an empty label.
                if(bankDetailsType.isNotEmpty() || message.isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Three separate when blocks normalize the status the same way, for the
                        // background, the border and the icon. " Verified " matches the verified
                        // case, and any other text uses the invalid styling. Adding a status means
                        // changing all three blocks together.
                        Box(
                            modifier = Modifier.background(
                                when (bankDetailsType.lowercase(Locale.ROOT).trim()) {
                                    "verified" -> {
                                        AppColors.verifiedBackground //color of bg
                                    }

                                    "unverified" -> {
                                        AppColors.unverifiedBackground//color of bg
                                    }

                                    else -> {
                                        AppColors.invalidBackground //color of bg
                                    }
                                },
                                shape = RoundedCornerShape(MaterialTheme.getSize().radius)
                            )
                                .border(
                                    1.dp,
                                    when (bankDetailsType.lowercase(Locale.ROOT).trim()) {
                                        "verified" -> {
                                            AppColors.verifiedBorder //color of border
                                        }

                                        "unverified" -> {
                                            AppColors.unverifiedBorder //color of border
                                        }

                                        else -> {
                                            AppColors.invalidBorder //color of border
                                        }
                                    },
                                    shape = RoundedCornerShape(MaterialTheme.getSize().radius)
                                ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Row(
                                Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = when (bankDetailsType.lowercase(Locale.ROOT).trim()) {
                                        "verified" -> {
                                            painterResource(id = R.drawable.bank_verified)
                                        }

                                        "unverified" -> {
                                            painterResource(id = R.drawable.bank_unverified)
                                        }

                                        else -> {
                                            painterResource(id = R.drawable.bank_invalid)
                                        }
                                    },
                                    contentDescription = null,
                                    modifier = Modifier.padding(
                                        start = MaterialTheme.getSize().iconStart,
                                        end = MaterialTheme.getSize().spacingTiny
                                    )
                                )
                                // The label shows the status as it arrived, not the lowercased
                                // form used for matching, so its original casing and spacing are
                                // kept.
                                Text(
                                    text = bankDetailsType,
                                    modifier = Modifier.padding(
                                        top = MaterialTheme.getSize().verticalSpacing,
                                        bottom = MaterialTheme.getSize().verticalSpacing,
                                        end = MaterialTheme.getSize().iconStart
                                    ),
                                    color = AppColors.accentColor,
                                    style = MaterialTheme.getSemiBold().statusStyle,
                                    )
                            }
                        }

                        // Fixed gap between the chip and the free-text message beside it.
                        Spacer(
                            modifier = Modifier.width(MaterialTheme.getSize().statusSpacing)
                        )
                        // The message takes the width left after the chip and wraps there; the
                        // Text is composed even when the message is empty.
                        Text(
                            text = message,
                            color = AppColors.statusMessageColor,
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.getRegular().statusMessageStyle
                        )
                    }
                }
                // The error line does not depend on selection, so it appears in the collapsed
                // state too, below the status row.
                view.errorMessage?.let {
                    if(it.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(MaterialTheme.getSize().errorSpacing))
                        Text(
                            text = it,
                            color = AppColors.errorColor,
                            style = MaterialTheme.getSemiBold().errorStyle
                            )

                    }
                }
                // The action row exists only for the selected row, so at most one row in the list
                // shows buttons at a time.
                if(isSelected) {
                    Spacer(modifier = Modifier.height(MaterialTheme.getSize().spacingLarge))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Set-as-default is hidden once the entry is already default. In use mode
                        // the same slot shows a fixed label, also for the default entry, but still
                        // calls onSetDefault.
                        if (!isDefault || isInUseMode) {
                            Text(
                                color = AppColors.buttonColor(),
                                text = if(isInUseMode) "Use this bank details" else stringResource(id = R.string.set_as_default),
                                style = MaterialTheme.getSemiBold().buttonStyle,
                                modifier = Modifier
                                    .clickable {
                                        // The same callback serves both labels, so the caller
                                        // decides what "use" or "set as default" means for this
                                        // entry.
                                        onSetDefault.invoke()
                                    }
                                    .padding(end = MaterialTheme.getSize().buttonEnd))
                        }
                        // Delete is hidden in use mode. Together with the rule above, use mode
                        // shows the use label and Edit, while a default entry outside use mode
                        // shows only Delete and Edit.
                        if (!isInUseMode) {
                            Text(
                                color =  AppColors.buttonColor(),
                                text = stringResource(id = R.string.delete),
                                style = MaterialTheme.getSemiBold().buttonStyle,
                                modifier = Modifier
                                    .clickable {
                                        onDelete.invoke()
                                    }
                                    .padding(end = MaterialTheme.getSize().buttonEnd))
                        }
                        // Edit is always present when selected and comes last, so it has no end
                        // padding.
                        Text(
                            color =  AppColors.buttonColor(),
                            text = stringResource(id = R.string.edit),
                            style = MaterialTheme.getSemiBold().buttonStyle,
                            modifier = Modifier
                                .clickable {
                                    onEdit.invoke()
                                })
                    }
                }
            }
        }

    }


}
