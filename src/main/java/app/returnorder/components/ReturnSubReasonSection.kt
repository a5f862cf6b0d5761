/*
 * Shows the chosen return reason with a way to change it, lists that reason's sub-reasons as radio
 * rows, and ends with a five-line description field and a remaining-words caption. Nothing is
 * selected locally: the radio icons come from each sub-reason's isSelected flag, and taps and
 * edits only go out through the callbacks. So the caller must pass an updated reason for the
 * selection to change on screen. The description text is kept in local state keyed on the selected
 * sub-reason, and it starts from that sub-reason's stored problemDescription.
 */
package app.returnorder.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.graphics.vector.ImageVector
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import com.zalvilix.purplle.domain.models.return_order.ReturnSubReason
import theme.AppColors
import theme.size
import theme.medium
import theme.regular
import app.common.clickableIf

@Composable
fun ReturnSubReasonSection(
    modifier: Modifier,
    reason: ReturnReason?,
    onChangeReasonClicked: () -> Unit,
    onSubReasonSelected: (ReturnSubReason) -> Unit,
    onProblemDescriptionAdded: (String) -> Unit
) {
    val shape = RoundedCornerShape(MaterialTheme.size.contentSpacing)
    // A null reason gives an empty list, so no rows are drawn, nothing is selected and the
    // description starts empty.
    val subReasons = reason?.subReasons ?: emptyList()
    // If several sub-reasons are flagged, only the first one seeds the description, while each
    // flagged row still shows a selected radio.
    val selectedSubReason = subReasons.firstOrNull { it.isSelected }
    // The description starts over from the selected sub-reason whenever that selection changes
    val text = remember(selectedSubReason) {
        mutableStateOf(selectedSubReason?.problemDescription ?: "")
    }
    // This is keyed on the current text, so the counter is rebuilt on every edit.
    // CharCounterAction works on the same state object the field writes to.
    val wordsRemaining by remember(text.value) {
        derivedStateOf(CharCounterAction(text, 0))
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.size.contentSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The reason cell appears only for a non-null reason, and it is always passed isSelected =
        // false here.
        reason?.let {
            ReturnReasonSelectedCell(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.size.contentSpacing),
                selectedReason = it,
                isSelected = false,
                onChangeReasonClicked = onChangeReasonClicked
            )
        }
        Text(
            modifier = Modifier.padding(horizontal = MaterialTheme.size.contentSpacing),
            text = "Tell us more to ensure faster service*",
            style = MaterialTheme.medium.label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        subReasons.forEach {
            // Each row picks its icon from its own flag. A sub-reason with isSelected true gets
            // the selected drawable and all others get the unselected one.
            val radioButtonIcon: Int = if (it.isSelected) {
                R.drawable.ic_radio_btn_selected
            } else {
                R.drawable.ic_radio_btn_unselected
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.size.contentSpacing)
                    .clickableIf({ onSubReasonSelected(it) }, true),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.size.iconSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(radioButtonIcon),
                    contentDescription = "Radio button"
                )
                Text(
                    text = it.reasonTitle.orEmpty(),
                    color = AppColors.subReasonText,
                    style = MaterialTheme.regular.body,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        Column(
            modifier = Modifier.padding(
                start = MaterialTheme.size.contentSpacing,
                end = MaterialTheme.size.contentSpacing,
                bottom = MaterialTheme.size.contentSpacing
            ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.size.fieldSpacing)
        ) {
            // Each edit is written to local state first, so the field shows it at once, and the
            // full text is then sent to the caller. When the selection changes, the remembered
            // state is recreated from problemDescription. Edits the caller has not stored there
            // are lost at that point.
            BasicTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .border(MaterialTheme.size.borderWidth, AppColors.fieldBorder, shape)
                    .padding(MaterialTheme.size.fieldPadding),
                value = text.value,
                onValueChange = {
                    text.value = it
                    onProblemDescriptionAdded(it)
                },
                textStyle = MaterialTheme.medium.label,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done
                ),
                maxLines = 5,
                minLines = 5,
                decorationBox = { innerTextField ->
                    PlaceholderDecorator(text)(innerTextField)
                }
            )
            // The caption reads the derived wordsRemaining value, so it updates with the text
            // while the field is being edited.
            Text(
                text = "$wordsRemaining words remaining",
                color = AppColors.captionText,
                style = MaterialTheme.regular.caption,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
