/*
 * Renders one step of a return journey as a row, with a status icon on the left and the step name
 * and a date line on the right. Before layout, the subtitle and the icon are both worked out from
 * the step's status, date and estimated range. When expanded, a dashed vertical divider is drawn
 * under the icon.
 */
@file:JvmName("JourneyStepSectionKt")

package app.returns

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyStep
import app.components.VerticalDashedDivider
import theme.AppColors
import theme.bold
import theme.regular
import theme.size

// ----------------------------
// JourneyStepSection
// ----------------------------
@Composable
fun JourneyStepSection(
    modifier: Modifier,
    returnJourneyStep: ReturnJourneyStep,
    expanded: Boolean
) {
    val stepName = returnJourneyStep.step.orEmpty()
    val estimatedRange = returnJourneyStep.estimatedRange
    // An estimated range takes precedence over status, so a completed step with a range still
    // shows "Estimated by". Null range ends become empty strings, so a range with both ends null
    // reads "Estimated by  - ".
    val subtitle = when {
        estimatedRange != null ->
            "Estimated by ${estimatedRange.from.orEmpty()} - ${estimatedRange.to.orEmpty()}"

        // This is an exact, case-sensitive match. Any other status, including null or "completed",
        // falls through to the "by" wording.
        returnJourneyStep.status == "Completed" ->
            "on ${returnJourneyStep.date.orEmpty()}"

        else ->
            "by ${returnJourneyStep.date.orEmpty()}"
    }
    // This uses the same exact "Completed" check as the subtitle, so the checked icon always
    // appears alongside the "on" wording unless a range overrides the text.
    val icon =
        if (returnJourneyStep.status == "Completed") R.drawable.ic_checkbox_checked else R.drawable.ic_unchecked_circular
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.size.spaceMedium),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = "step",
                modifier = Modifier.size(MaterialTheme.size.iconSize)
            )
            // The divider is only drawn when expanded, and its fixed theme height sets the
            // vertical gap below the icon.
            if (expanded) {
                VerticalDashedDivider(
                    strokeWidth = MaterialTheme.size.dividerThickness,
                    color = AppColors.dividerColor,
                    modifier = Modifier.height(MaterialTheme.size.dividerHeight)
                )
            }
        }
        // A weight of 1f gives the text column all of the row's width left after the icon column
        // and spacing, which bounds the text for ellipsis.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.size.spaceSmall),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stepName,
                style = MaterialTheme.typography.bold,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.regular,
                color = AppColors.subtextColor,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
