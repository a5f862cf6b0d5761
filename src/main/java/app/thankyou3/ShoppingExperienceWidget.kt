/*
 * Draws a shopping-experience rating card from a ShoppingExperienceWidgetView: a title, a row of
 * one emoji per question item and, once an item is selected, that item's question, its answer
 * chips and a submit button. The composable keeps no selection state of its own. The caller passes
 * the selected item in and receives emoji taps, chip taps and submit presses through the three
 * callbacks. A tap reports a QuestionItem upward, and the caller must send it back as selectedItem
 * before the detail section shows up.
 */
package app.thankyou3

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize
import com.zalvilix.purplle.domain.models.thank_you.ChipAnswer
import com.zalvilix.purplle.domain.models.thank_you.QuestionItem
import com.zalvilix.purplle.domain.models.thank_you.ShoppingExperienceWidgetView
import app.common.clickableIf

// Sample widget content with one question per rating level.
private val shoppingExperienceSampleView = ShoppingExperienceWidgetView(
    viewType = "shopping_experience", loadType = "sync", title = "Rate your Shopping Experience",
    items = listOf(
        QuestionItem(
            question = "What made you so unhappy?",
            questionEn = "What made you so unhappy?",
            answers = listOf(
                ChipAnswer("Payment Experience"), ChipAnswer("Ease of Search and Filter"),
                ChipAnswer("Offers and discounts"), ChipAnswer("Product offering and availability"),
                ChipAnswer("Product description and images")
            ),
            answersEn = listOf(
                ChipAnswer("Payment Experience"), ChipAnswer("Ease of Search and Filter"),
                ChipAnswer("Offers and discounts"), ChipAnswer("Product offering and availability"),
                ChipAnswer("Product description and images")
            ),
            experienceName = "Terrible!",
            unSelectedEmoji = R.drawable.ic_very_sad_outlined,
            selectedEmoji = R.drawable.ic_very_sad_filled
        ),
        QuestionItem(
            question = "What disappointed you?",
            questionEn = "What disappointed you?",
            answers = listOf(
                ChipAnswer("Payment Experience"), ChipAnswer("Ease of Search and Filter"),
                ChipAnswer("Offers and discounts"), ChipAnswer("Product offering and availability"),
                ChipAnswer("Product description and images")
            ),
            answersEn = listOf(
                ChipAnswer("Payment Experience"), ChipAnswer("Ease of Search and Filter"),
                ChipAnswer("Offers and discounts"), ChipAnswer("Product offering and availability"),
                ChipAnswer("Product description and images")
            ),
            experienceName = "Blah!",
            unSelectedEmoji = R.drawable.ic_sad_outlined, selectedEmoji = R.drawable.ic_sad_filled
        ),
        QuestionItem(
            question = "What can we improve?",
            questionEn = "What can we improve?",
            answers = listOf(
                ChipAnswer("Payment Experience"), ChipAnswer("Ease of Search and Filter"),
                ChipAnswer("Offers and discounts"), ChipAnswer("Product offering and availability"),
                ChipAnswer("Product description and images")
            ),
            answersEn = listOf(
                ChipAnswer("Payment Experience"), ChipAnswer("Ease of Search and Filter"),
                ChipAnswer("Offers and discounts"), ChipAnswer("Product offering and availability"),
                ChipAnswer("Product description and images")
            ),
            experienceName = "Good!",
            unSelectedEmoji = R.drawable.ic_neutral_outlined,
            selectedEmoji = R.drawable.ic_neutral_filled
        ),
        QuestionItem(
            question = "What can we improve?",
            questionEn = "What can we improve?",
            answers = listOf(
                ChipAnswer("Payment Experience"), ChipAnswer("Ease of Search and Filter"),
                ChipAnswer("Offers and discounts"), ChipAnswer("Product offering and availability"),
                ChipAnswer("Product description and images")
            ),
            answersEn = listOf(
                ChipAnswer("Payment Experience"), ChipAnswer("Ease of Search and Filter"),
                ChipAnswer("Offers and discounts"), ChipAnswer("Product offering and availability"),
                ChipAnswer("Product description and images")
            ),
            experienceName = "Great!",
            unSelectedEmoji = R.drawable.ic_happy_outlined,
            selectedEmoji = R.drawable.ic_happy_filled
        ),
        QuestionItem(
            question = "What did you like the best?",
            questionEn = "What did you like the best?",
            answers = listOf(
                ChipAnswer("Payment Experience"), ChipAnswer("Ease of Search and Filter"),
                ChipAnswer("Offers and discounts"), ChipAnswer("Product offering and availability"),
                ChipAnswer("Product description and images")
            ),
            answersEn = listOf(
                ChipAnswer("Payment Experience"), ChipAnswer("Ease of Search and Filter"),
                ChipAnswer("Offers and discounts"), ChipAnswer("Product offering and availability"),
                ChipAnswer("Product description and images")
            ),
            experienceName = "Perfect!",
            unSelectedEmoji = R.drawable.ic_very_happy_outlined,
            selectedEmoji = R.drawable.ic_very_happy_filled
        )
    )
)

/**
 * Each emoji's filled or outlined state and the detail section depend on selectedItem, so the
 * caller must update that value from onAtIndexClick for a tap to have any visible effect.
 */
@Composable
fun ShoppingExperienceWidget(
    modifier: Modifier,
    shoppingExperienceView: ShoppingExperienceWidgetView,
    selectedItem: QuestionItem?,
    onAtIndexClick: (QuestionItem?) -> Unit,
    onChipAnswerClick: (ChipAnswer) -> Unit,
    onSubmit: () -> Unit
) {
    // Inside this receiver, title and items come from the view. The later nested
    // with(selectedItem) makes question and answers resolve to the selected item instead.
    with(shoppingExperienceView) {
        // A null item list becomes empty, so the emoji row renders no columns rather than failing.
        val questions = items.orEmpty()
        val titleText = title.orEmpty()
        // This holds the same content as questions. It is the list handed to each click callback,
        // so the index given with it lines up with the emoji that was tapped.
        val questionList = items.orEmpty()
        // The submit label is resolved once here, at the top of the composable, and then reused
        // inside the button content.
        val submitText = stringResource(R.string.submit)
        // The spacedBy gap of size w separates the title, the emoji row and the optional detail
        // section. When nothing is selected, only two children are spaced.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().w),
            modifier = modifier.background(AppColors.white)
        ) {
            Text(
                text = titleText, style = MaterialTheme.getBold().b
            )

            // SpaceEvenly spreads any number of emoji columns across the full width. With the five
            // sample items, each gets an equal share of the spacing.
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                for (i in questions.indices) {
                    val item = questions[i]
                    // Selection is matched by id, not by object identity. For example, if
                    // selectedItem has id 3, only the item whose id is 3 draws its filled emoji
                    // and shows its label.
                    val isSelected = item.id == selectedItem?.id
                    val emojiRes = if (isSelected) {
                        item.selectedEmoji
                    } else {
                        item.unSelectedEmoji
                    }
                    val emojiName = item.experienceName

                    // Keying on the list, the index and the callback keeps the same click object
                    // across recompositions. It is rebuilt only when one of those three inputs
                    // changes.
                    val callback = remember(questionList, i, onAtIndexClick) {
                        QuestionAtIndexClick(questionList, i, onAtIndexClick)
                    }
                    // The whole column, emoji plus label, is the tap target. condition is fixed at
                    // true, so every emoji is clickable, including the one already selected.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.clickableIf(callback::invoke, condition = true)
                    ) {
                        // vectorResource requires each selectedEmoji and unSelectedEmoji id to
                        // point at a vector drawable. The experience name doubles as the
                        // accessibility description.
                        Image(
                            imageVector = ImageVector.vectorResource(emojiRes),
                            contentDescription = emojiName
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.getSize().l))
                        // Every column always lays out its label, so all columns keep the same
                        // height. maxLines 1 with ellipsis stops a long name from wrapping and
                        // pushing that column taller.
                        Text(
                            text = emojiName,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.getRegular().c,
                            modifier = Modifier.alpha(if (isSelected) 1f else 0f)
                        )
                    }
                }
            }
            // With no selection, the question, the chips and the submit button are all left out of
            // the composition. Only the title and the emoji row remain.
            if (selectedItem != null) {
                with(selectedItem) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // A null or blank question skips the text, but the spacer below is
                            // still drawn. The chips therefore keep the same gap from the emoji
                            // row either way.
                            if (question?.isNotBlank() == true) {
                                Text(
                                    text = question.orEmpty(),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.getRegular().b
                                )
                            }
                            Spacer(modifier = Modifier.height(MaterialTheme.getSize().n))
                            // answers here is the selected item's list, with null treated as
                            // empty. The remembered lambda stays the same object until
                            // onChipAnswerClick changes, and it forwards each chosen ChipAnswer
                            // unchanged.
                            ChipsLayout(
                                modifier = Modifier.fillMaxWidth(),
                                chips = answers.orEmpty(),
                                onChipSelected = remember(onChipAnswerClick) { { onChipAnswerClick(it) } }
                            )
                            Spacer(modifier = Modifier.height(MaterialTheme.getSize().i))
                            // The button fills the width minus a size-w inset on each side and
                            // uses size-n rounded corners. Its click lambda is remembered on
                            // onSubmit, so it is recreated only when the submit callback changes.
                            Button(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = MaterialTheme.getSize().w, end = MaterialTheme.getSize().w),
                                shape = RoundedCornerShape(MaterialTheme.getSize().n),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = AppColors.primary,
                                    contentColor = AppColors.white
                                ),
                                onClick = remember(onSubmit) { { onSubmit() } }
                            ) { Text(submitText) }
                        }
                    }
                }
            }
        }
    }
}
