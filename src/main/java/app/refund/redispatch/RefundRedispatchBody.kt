/*
 * Renders the scrollable body of the refund and redispatch step. It shows exactly one of three
 * states, checked in priority order: a loading screen, the list of return items, or an error
 * screen with retry. The list stacks two fixed header rows, the refund option, an optional
 * pickup-details row and an optional return summary. Every interactive row reports back through
 * the single onEvent callback as a RefundAction. All data arrives as parameters, so the composable
 * holds no state of its own.
 */
package app.refund.redispatch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.res.pluralStringResource

import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.bank_details.BankDetails
import com.zalvilix.purplle.domain.models.return_order.PickupDetails
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import com.zalvilix.purplle.domain.models.error.Error

import app.components.LoadingScreen
import app.components2.EmptyStateScreen
import returnorder.ui.RefundMethod
import returnorder.ui.RefundMode
import refund.ui.RefundAction
import galbenix.NavigationAction
import theme.AppColors
import theme.getSize
import theme.getBold
import theme.getRegular
import redispatch.ReturnSummaryCard

@Composable
fun RefundRedispatchBody(
    paddingValues: PaddingValues,
    isLoading: Boolean,
    returnItems: List<ReturnShipmentItem>,
    layoutDirection: LayoutDirection,
    onEvent: (RefundAction) -> Unit,
    defaultRefundOption: RefundMethod?,
    hasBankDetails: Boolean,
    bankDetail: BankDetails?,
    returnTitle: String,
    totalCasbackAmount: Number,
    refundMode: RefundMode?,
    pickupDetail: PickupDetails?,
    showPickupSummaryCard: Boolean,
    error: Error?
) {
    // Branches are checked top to bottom. Loading wins even when items or an error are present, an
    // error shows only once loading has finished and the list is empty, and when no branch matches
    // nothing is drawn at all.
    when {
        isLoading -> {
            LoadingScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            )
        }

        returnItems.isNotEmpty() -> {
            // The insets go into contentPadding rather than a padding modifier, so the list fills
            // the screen and can scroll behind the bars. Start and end are resolved with
            // layoutDirection because PaddingValues keeps them relative, and the bottom gets one
            // extra spacing step so the last card is not flush with the edge.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = paddingValues.calculateStartPadding(layoutDirection),
                    top = paddingValues.calculateTopPadding(),
                    end = paddingValues.calculateEndPadding(layoutDirection),
                    bottom = paddingValues.calculateBottomPadding() +
                            MaterialTheme.getSize().spacing
                ),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().spacing)
            ) {
                // The two shared header rows always come first, so the refund option is the third
                // row.
                item(content = RefundRedispatchSingletons.selectItemHeaderLambda)
                item(content = RefundRedispatchSingletons.whatToDoPromptLambda)

                item {
                    // The refund option is enabled only when bank details exist, and it shares
                    // defaultRefundOption with the pickup row so both rows get the same return
                    // type.
                    RefundOptionItem(
                        onRefundClick = onEvent,
                        returnType = defaultRefundOption,
                        isEnabled = hasBankDetails,
                        bankDetails = bankDetail,
                        subtitle = returnTitle,
                        amount = totalCasbackAmount,
                        refundMode = refundMode
                    ).run { Content() }
                }

                // The pickup row is added only when pickup details are present; inside the check,
                // pickupDetail is smart-cast to non-null.
                if (pickupDetail != null) {
                    item {
                        PickupDetailsItem(
                            onRedispatchClick = onEvent,
                            returnType = defaultRefundOption,
                            pickupDetails = pickupDetail
                        ).run { Content() }
                    }
                }

                // Worked example for the count below: selected quantities 0, 2 and 3 give 1 + 2 +
                // 3 = 6 items in the summary header.
                if (returnItems.isNotEmpty() && showPickupSummaryCard) {
                    // Every item counts at least once, even with no quantity selected
                    val totalReturnQuantity = returnItems.sumOf { maxOf(1, it.selectedQuantity) }
                    item {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = MaterialTheme.getSize().spacing),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Return Summary",
                                style = MaterialTheme.getBold().heading,
                                color = AppColors.titleText
                            )
                            // The total is passed twice: once to choose the plural form and once
                            // as the format argument shown in the text.
                            Text(
                                text = pluralStringResource(
                                    R.plurals.item,
                                    totalReturnQuantity,
                                    totalReturnQuantity
                                ),
                                style = MaterialTheme.getRegular().body,
                                color = AppColors.secondaryText
                            )
                        }
                    }
                    item {
                        ReturnSummaryCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = MaterialTheme.getSize().spacing),
                            items = returnItems,
                            amount = totalCasbackAmount,
                            isEnabled = showPickupSummaryCard
                        )
                    }
                }
            }
        }

        // Reached only after loading ends with an empty list. A null message shows an empty text,
        // and retry hands onEvent to a NavigationAction with the argument 1 and invokes it at
        // once.
        error != null -> {
            EmptyStateScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                text = error.message ?: "",
                onRetry = { NavigationAction(onEvent, 1)() }
            )
        }
    }
}
