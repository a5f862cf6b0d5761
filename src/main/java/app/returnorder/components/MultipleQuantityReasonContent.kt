package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.common.clickableIf
import theme.AppColors
import theme.getMedium
import theme.getSize

/**
 * Lets the user pick one reason for every returned unit, or a reason per unit. The selection flags
 * come from the caller and are not read back from reasonState.
 */
@Composable
fun MultipleQuantityReasonContent(
    reasonState: MutableState<String?>,
    sameReasonSelected: Boolean,
    differentReasonSelected: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(getSize().w),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Returning selected quantity for*",
            color = AppColors.v0,
            style = getMedium().d,
            overflow = TextOverflow.Ellipsis
        )

        SameDifferentReasonItem(
            modifier = Modifier.clickableIf({
                // Clearing to null marks "same reason".
                reasonState.value = null
            }, true),
            title = "Same reason",
            description = "Requires uploading group images of the products wherever applicable",
            isSelected = sameReasonSelected
        )
        SameDifferentReasonItem(
            modifier = Modifier.clickableIf({
                // An empty string, unlike null, marks "different reason" before any reason is
                // chosen.
                reasonState.value = ""
            }, true),
            title = "Different reason",
            description = "Requires uploading images of the products separately for every selected reason",
            isSelected = differentReasonSelected
        )
    }
}
