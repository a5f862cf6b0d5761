/*
 * Draws an offer subtitle: a two-line clickable title with bold highlights, an optional link label
 * and coupon, above a thin bar that shows animated progress or a dashed line once progress is
 * complete. StealDealsSubtitle reads the offer's last progress from cachedOffers and keeps an
 * Animatable and two flags remembered per offerId. Two effects move the animation and report its
 * end. The title is built in stages: choose the base text, highlight it (with link styling when
 * locked), then append the coupon. CustomProgressBar and DottedLine remember a drawer object and
 * hand it to a Canvas.
 */
package app.cymevia.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.clickableIf
import app.helpers.HighlightRange
import app.helpers.TextHighlighter
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import java.util.Locale
import theme.AppColors
import theme.getMedium

@Composable
fun CustomProgressBar(
    progress: Float,
    modifier: Modifier,
    progressColor: Color,
    bgColor: Color
) {
    // All three inputs are keys, so a new drawer is built only when progress or a colour changes
    // and is reused otherwise.
    val drawProgress =
        remember(progress, bgColor, progressColor) {
            ProgressBarCanvas(progress, bgColor, progressColor)
        }
    Canvas(modifier = modifier, onDraw = drawProgress)
}
/** Thin dotted/dashed horizontal divider used when progress is already at 100%. */
@Composable
fun DottedLine(modifier: Modifier) {
    val color = AppColors.dottedColor
    // Keyed on the colour only, so the 12/14 dash pattern and stroke width of 2 stay fixed and
    // only a colour change rebuilds the drawer.
    val drawer =
        remember(color) { DashedLineDrawer(dashOn = 12f, dashOff = 14f, color, strokeWidth = 2f) }
    Canvas(modifier = modifier, onDraw = drawer)
}
@Composable
fun StealDealsSubtitle(
    tempShowNewPostTextOnLocked: CymeViaItem?,
    shouldShowPostLockedDetails: (CymeViaItem) -> Unit,
    screenResumed: Boolean,
    onTempNewPostComplete: () -> Unit,
) {
    // Nothing is drawn when there is no item.
    if (tempShowNewPostTextOnLocked == null) return

    val offerId = tempShowNewPostTextOnLocked.offerId
    // An offer with no cached entry starts from 0.
    val cachedProgress = cachedOffers[offerId] ?: 0f

    var measuredWidth by remember(offerId) { mutableStateOf(0f) }

    // True when the cached progress for this offer is already complete.
    val hasStableCompletedProgress = remember(offerId) { mutableStateOf(cachedProgress >= 1f) }

    // Starts at the cached value rather than 0, so an offer seen before does not animate up from
    // empty; every remembered state here is keyed by offerId, so a different offer gets fresh
    // state.
    val animatedProgress = remember(offerId) { Animatable(cachedProgress) }
    // When true, the title switches to unlockingText and the coupon is hidden; it starts false and
    // is only handed to the animation function here.
    val flagTempNewItem = remember(offerId) { mutableStateOf(false) }

    // Restarts when the offer, the resumed flag or the item's progress changes, cancelling a run
    // still going; the animation function receives the Animatable and both flags, which it can
    // write.
    LaunchedEffect(offerId, screenResumed, tempShowNewPostTextOnLocked.progress) {
        CymeViaSubtitleAnimation(offerId, tempShowNewPostTextOnLocked, animatedProgress, screenResumed, isTickerPostCompleted = hasStableCompletedProgress, animationWasOnTempNewItem = flagTempNewItem)

    }

    // Keyed on the current animated value, so this effect restarts on every change of that value;
    // the action built by AnimationEndAction is run with this effect's coroutine scope.
    LaunchedEffect(animatedProgress.value) {
        AnimationEndAction(animatedProgress, onTempNewPostComplete)(this)
    }

    // The elvis binds looser than the call, so with the flag set the text is unlockingText, else
    // offerTitle, else empty; without the flag it is offerTitle or empty.
    val baseText =
        if (flagTempNewItem.value) {
            tempShowNewPostTextOnLocked.unlockingText
                ?: tempShowNewPostTextOnLocked.offerTitle
                .orEmpty()
        } else {
            tempShowNewPostTextOnLocked.offerTitle.orEmpty()
        }
    val baseAnnotatedText = AnnotatedString(baseText)

    val highlightSegments = tempShowNewPostTextOnLocked.offerTitleHighLights.orEmpty()

    val annotatedTextWithHighlights =
        if (tempShowNewPostTextOnLocked.isLocked) {
            val link = tempShowNewPostTextOnLocked.offerDeepLink.orEmpty()
            val linkLabel = tempShowNewPostTextOnLocked.offerDeepLinkText.orEmpty()
            // Example: title "Save more" with label "Unlock" renders "Save more Unlock"; if either
            // link or label is empty, only the title is shown.
            val hasLinkToAppend = link.isNotEmpty() && linkLabel.isNotEmpty()

            // 1) Base text string
            val textToRender = if (hasLinkToAppend) "$baseText $linkLabel" else baseText

            // 2) Apply offerTitleHighLights to the text first
            val withTitleHighlights: AnnotatedString =
                with(TextHighlighter) {
                    textToRender.highlightedString(highlightSegments, FontWeight.ExtraBold, AppColors.textColor)
                }

            // 3) Then style the appended link portion in-place using the SAME AnnotatedString
            if (hasLinkToAppend) {
                buildAnnotatedString {
                    append(withTitleHighlights)
                    // The link style covers the last case-insensitive occurrence of the label in
                    // the joined text. If no occurrence is found, no link style is added.
                    val start = withTitleHighlights.text.lastIndexOf(linkLabel, ignoreCase = true)
                    // The joined text ends with the label, so if highlighting keeps the text
                    // unchanged its last occurrence is the appended one; in the example start is
                    // 10 and the style covers indices 10 until 16.
                    if (start != -1) {
                        addStyle(
                            SpanStyle(
                                color = AppColors.highlightColor,
                                fontWeight = FontWeight.ExtraBold,
                            ),
                            start,
                            start + linkLabel.length,
                        )
                    }
                }
            } else {
                // No link; just return the title-highlighted string
                withTitleHighlights
            }
        } else {
            // Not locked: plain highlighting (no link handling)
            val highlightFontWeight = FontWeight.ExtraBold
            val highlightTextColor = AppColors.textColor
            buildAnnotatedString {
                try {
                    // The search ignores case one character at a time, so match indices fit the
                    // original text that is sliced below.
                    val sourceText = baseAnnotatedText.toString()
                    // Null segments are dropped and the rest lowercased and de-duplicated, so a
                    // word given twice or in two cases is searched once.
                    val words = highlightSegments.filterNotNull().map { it.lowercase(Locale.ROOT) }.toSet()
                    val matches = ArrayList<HighlightRange>()
                    for (word in words) {
                        // An empty word would match at every index and yield zero-length ranges.
                        if (word.isEmpty()) continue
                        var index = 0
                        while (index < sourceText.length) {
                            index = sourceText.indexOf(word, index, ignoreCase = true)
                            if (index == -1) break
                            val end = index + word.length
                            matches.add(HighlightRange(index, end, baseAnnotatedText.subSequence(index, end).toString()))
                            // Advancing by one instead of by the word length also records
                            // overlapping hits: "aa" in "aaa" yields ranges 0 to 2 and 1 to 3.
                            index++
                        }
                    }
                    // Drop matches that lie inside another, longer match
                    val outerMatches =
                        matches.filter { match ->
                            matches.none { other ->
                                other != match && other.start <= match.start && other.end > match.end
                            }
                        }
                    var cursor = 0
                    // Ranges are sorted by start, longer first on ties, and cursor marks how much
                    // text is written. A range ending at or before the cursor is skipped; this
                    // drops ranges that share an end with an earlier one, such as "bc" 1 to 3
                    // after "abc" 0 to 3, which the filter above keeps.
                    for (range in outerMatches.sortedWith(compareBy<HighlightRange> { it.start }.thenByDescending { it.end })) {
                        if (range.start < cursor && range.end <= cursor) continue
                        if (range.start > cursor) {
                            append(baseAnnotatedText.subSequence(cursor, range.start).toString())
                        }
                        // A range starting before the cursor gets only its tail styled: in the
                        // "aaa" example 0 to 2 is written first, then only index 2 of 1 to 3, so
                        // no character is written twice.
                        val highlighted = baseAnnotatedText.subSequence(maxOf(range.start, cursor), range.end).toString()
                        withStyle(
                            SpanStyle(
                                color = highlightTextColor,
                                fontWeight = highlightFontWeight,
                            ),
                        ) {
                            append(highlighted)
                        }
                        cursor = maxOf(cursor, range.end)
                    }
                    // Text after the last highlight is copied unstyled; with no matches the cursor
                    // stays 0 and the whole text is copied.
                    if (cursor < baseAnnotatedText.length) {
                        append(baseAnnotatedText.subSequence(cursor, baseAnnotatedText.length).toString())
                    }
                } catch (e: Exception) {
                    // Any exception while matching appends the unstyled base text.
                    append(baseAnnotatedText)
                }
            }
        }

    // Coupon code shown when present and no temporary text is shown (separate styles)
    val couponText = tempShowNewPostTextOnLocked.couponCode
    // The coupon is hidden while the temporary unlocking text is shown.
    val shouldShowCoupon =
        !couponText.isNullOrEmpty() && !flagTempNewItem.value
    // Title with optional coupon icon and code
    val annotatedText =
        buildAnnotatedString {
            append(annotatedTextWithHighlights)

            if (shouldShowCoupon) {
                append("  ")
                // The id must equal the key in inlineContent below, which supplies the icon;
                // "coupon" is the placeholder's alternate text.
                appendInlineContent("couponIcon", "coupon")
                withStyle(
                    SpanStyle(
                        color = AppColors.couponColor,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                ) {
                    append(" $couponText")
                }
            }
        }

    // The placeholder is a 14sp square aligned to the text bottom, and the icon is sized 14dp to
    // fill it.
    val inlineContent =
        mapOf(
            "couponIcon" to
                InlineTextContent(
                    placeholder = Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.Bottom),
                ) {
                    PulsingCouponIcon(
                        modifier = Modifier.size(14.dp),
                    )
                },
        )

    Column(
        modifier =
            Modifier
                .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                .onGloballyPositioned { coordinates ->
                    measuredWidth = coordinates.size.width.toFloat()
                },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With softWrap off, lines break only at explicit newlines and a long line ends in an
        // ellipsis; minLines and maxLines both 2 fix the height at two lines.
        Text(
            text = annotatedText,
            modifier =
                Modifier
                    .clickableIf({
                        // clickableIf gets a constant true, so taps on the title always pass the
                        // current item to the callback.
                        shouldShowPostLockedDetails(tempShowNewPostTextOnLocked)
                    }, true),
            color = AppColors.textColor,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            minLines = 2,
            inlineContent = inlineContent,
            style = MaterialTheme.getMedium().subtitle,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // SHOW PROGRESS BAR
        if (!hasStableCompletedProgress.value) {
            // The dotted line replaces the bar only when the item reports at least 1 and the cache
            // holds exactly 1; item 1.0 with cache 0.6 still shows the bar.
            val showProgressBar =
                !(tempShowNewPostTextOnLocked.progress >= 1f && (cachedOffers[offerId] ?: 0f) == 1f)

            if (showProgressBar) {
                // Clamping draws an overshoot such as 1.2 as a full bar and a negative value as
                // empty.
                CustomProgressBar(
                    progress = animatedProgress.value.coerceIn(0f, 1f),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(4.dp),
                    progressColor = AppColors.highlightColor,
                    bgColor = AppColors.progressTrackColor,
                )
            } else {
                DottedLine(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(4.dp),
                )
            }
        } else {
            // stable *completed* case (100%)
            DottedLine(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(4.dp),
            )
        }
    }
}
