/*
 * Lays out answer chips inside a flow row, one chip per list entry, each reflecting that answer's
 * selection flag and reporting taps through the caller's callback with the tapped answer.
 */
package app.thankyou3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalvilix.purplle.domain.models.thank_you.ChipAnswer
import theme.AppColors
import theme.getRegular
import theme.getSize

// One assist chip per answer; selected answers use the accent border and container colors.
@Composable
fun FlowRowScope.ChipsLayoutContent(
    chips: List<ChipAnswer>,
    onChipSelected: (ChipAnswer) -> Unit
) {
    for (element in chips) {
        val isSelected = element.isSelected
        // The border color doubles as the label text color below, so selected and unselected chips
        // differ in both outline and text.
        val colorBorder = if (isSelected) AppColors.selectedChipAccent else AppColors.unselectedChipAccent
        val colorBackGround = if (isSelected) AppColors.selectedChipContainer else AppColors.unselectedChipContainer
        val shape = CircleShape
        val border = BorderStroke(
            MaterialTheme.getSize().borderWidth,
            colorBorder
        )
        val colors = AssistChipDefaults.assistChipColors(
            containerColor = colorBackGround,
        )
        AssistChip(
            onClick = remember(onChipSelected, element) {
                ChipAnswerClick(
                    onChipSelected,
                    element
                )
            }::invoke,
            label = {
                Text(
                    text = element.answer.orEmpty(),
                    color = colorBorder,
                    style = MaterialTheme.getRegular().body
                )
            },
            shape = shape,
            colors = colors,
            border = border
        )
    }
}
