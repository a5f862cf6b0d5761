/*
 * Renders the return-journey screen as one composable that shows, based on showConfirmation,
 * either a confirmation view or a scrollable list of the return's steps. The caller owns all
 * animation state: isAnimationVisible, alignment and isThankYouVisible are MutableState objects
 * that are read here but never written, and alpha and onAnimationEnd are plain floats. The caller
 * therefore drives the confirmation sequence by changing these values between recompositions. User
 * actions leave through onItemClick as ReturnEvent values, except the home button, which calls the
 * activity directly.
 */
package app.returnjourney

import android.app.Activity
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign

import app.common.animatePlacement
import app.returns.ThankYouSection
import app.returnjourney.returnJourneyStepItem
import app.returnjourney.thankYouContent
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.LottieComposition
import com.zalvilix.purplle.domain.models.return_order.ReturnJourneyStep
import com.zalvilix.purplle.presentation.screens.return_order.return_screen.ReturnOrderActivity
import returnjourney.state.ReturnEvent
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

/**
 * Holds no state of its own, so the same arguments always give the same layout. onAnimationEnd is
 * passed as the Lottie progress value, so it sets how far the animation has played. The activity
 * may be null, and then the home button does nothing.
 */
@Composable
fun ReturnJourneyScreenContent(
    innerPadding: PaddingValues,
    showConfirmation: Boolean,
    onItemClick: (ReturnEvent) -> Unit,
    items: List<ReturnJourneyStep>,
    activity: Activity?,
    onAnimationEnd: Float,
    isAnimationVisible: MutableState<Boolean>,
    alignment: MutableState<Alignment>,
    isThankYouVisible: MutableState<Boolean>,
    alpha: Float,
    lottieComposition: LottieComposition?,
) {
    // Layout for Return Journey screen
    Box(modifier = Modifier.padding(innerPadding)) {

        // Show the confirmation state; otherwise show the return journey steps.
        if (showConfirmation) {
            // Centers its content by default, but the section below sets its own align from
            // alignment.value, which overrides this centering.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = MaterialTheme.getSize().sectionPadding),
                contentAlignment = Alignment.Center
            ) {
                // Sets the order of the confirmation view: while isAnimationVisible is false, only
                // the Lottie animation is shown. For example, the caller moves progress from 0 to
                // 1 and then sets the flag to true, and the section replaces the animation.
                if (isAnimationVisible.value) {
                    // The align call works because this is inside a Box scope. Changing
                    // alignment.value, for example from Center to TopCenter, moves the section
                    // within the full-size box.
                    ThankYouSection(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = MaterialTheme.getSize().endPadding)
                            // When alignment.value changes the section slides to the new spot over 600 ms rather
                            // than jumping.
                            .animatePlacement(tween(600)).align(alignment.value)
                    ) {
                        // This if has no braces and governs only the Column. While
                        // isThankYouVisible is false, the section is still placed and can move,
                        // but it has no text or button inside it.
                        if (isThankYouVisible.value)
                            // The alpha applies to the whole column. At 0.5, the heading, body and
                            // button all draw at half opacity. The column keeps its size at any
                            // alpha, so fading in does not shift the layout.
                            Column(
                                modifier = Modifier
                                    .alpha(alpha),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().itemSpacing)
                            ) {
                                // spacedBy puts itemSpacing between this heading, the body text
                                // and the button, but not before the first child or after the
                                // last.
                                Text(
                                    text = "Thank You",
                                    color = AppColors.primary,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.getBold().heading
                                )
                                Text(
                                    text = "Your request is successfully taken and is under process",
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.getRegular().body
                                )

                                // The click asks for the return's status page.
                                Button(
                                    onClick = {
                                        onItemClick(ReturnEvent.CheckStatusButtonClicked)
                                    },
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = AppColors.primary,
                                        contentColor = AppColors.onPrimary,
                                        disabledContainerColor = AppColors.disabled,
                                        disabledContentColor = AppColors.onPrimary
                                    ),
                                    modifier = Modifier
                                        .padding(top = MaterialTheme.getSize().buttonSpacing)
                                        .height(MaterialTheme.getSize().buttonHeight),
                                    shape = RoundedCornerShape(MaterialTheme.getSize().buttonSpacing),
                                ) {
                                    // The label reads Done, but the event sent is
                                    // CheckStatusButtonClicked. What happens next is up to whoever
                                    // receives onItemClick.
                                    Text(text = "Done")
                                }
                            }
                    }
                } else {
                    // The progress lambda returns the onAnimationEnd value captured at the last
                    // recomposition. A new frame appears only when the caller recomposes with a
                    // new number.
                    LottieAnimation(
                        composition = lottieComposition,
                        progress = { onAnimationEnd },
                        modifier = Modifier
                            .size(MaterialTheme.getSize().animationSize)
                            .fillMaxWidth()
                    )
                }
            }
        } else {
            // The padding is contentPadding, so it scrolls with the items and is applied only on
            // the left and right edges.
            LazyColumn(
                contentPadding = PaddingValues(
                    horizontal = MaterialTheme.getSize().horizontalPadding
                )
            ) {
                // Header
                item {
                    // As the first lazy item, this header scrolls off with the list instead of
                    // staying pinned. Its top padding is the only gap above it.
                    ThankYouSection(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = MaterialTheme.getSize().sectionPadding,
                                end = MaterialTheme.getSize().endPadding
                            )

                    ) {
                        // As on the confirmation button, a click asks for the return's status page.
                        thankYouContent(onItemClick)()
                    }
                }
                // Section title
                item {
                    // Uses the default text style, unlike the themed heading and body styles in
                    // the confirmation view.
                    Text(
                        text = "Return Status"
                    )
                }
                // Return journey steps
                if (items.isNotEmpty()) {
                    // An empty list would emit nothing even without the guard.
                    // returnJourneyStepItem(items) returns a function, and that function is called
                    // with the LazyItemScope and the index, once for each composed item.
                    items(items.size) { index ->
                        returnJourneyStepItem(items)(this, index)
                    }
                }
            }
        }

        // Declared last in the Box so it draws above both branches. The safe cast means a click
        // does nothing unless the host is a ReturnOrderActivity.
        IconButton(
            onClick = {
                (activity as? ReturnOrderActivity)?.navigateToMainActivity()
            },
            modifier = Modifier.align(Alignment.TopEnd),
            content = {
                Icon(
                    imageVector = Icons.Filled.Home,
                    contentDescription = "Home"
                )
            }
        )
    }
}
