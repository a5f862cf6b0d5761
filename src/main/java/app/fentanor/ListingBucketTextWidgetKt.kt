/*
 * Draws a padded box with an optional bold title and a body text in which every case-insensitive
 * occurrence of any highlight string is coloured. The title, a non-first widget, switches the box
 * to the title background and shows the title; otherwise the body gets a larger semi-bold style
 * and a tighter top gap. Highlighting first collects every occurrence of each distinct highlight,
 * sorts them by start, then walks them left to right. Plain gaps are appended as they are and
 * matched pieces inside a colour span, so overlapping matches are never written twice.
 */
package app.fentanor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.model.common.TextWidgetDto
import theme.AppColors
import theme.boldTypography
import theme.regularTypography
import theme.semiBoldTypography

@Composable
fun ListingBucketTextWidget(textWidget: TextWidgetDto?) {
    // These defaults stay in force when textWidget is null: banner background, regular medium body
    // text, default text colour and a 16dp top gap.
    var backgroundColor = AppColors.bannerBackground
    var textStyle = MaterialTheme.regularTypography.medium
    var textColor = AppColors.defaultTextColor
    var padding = 16.dp
    var titleStyle = MaterialTheme.boldTypography.medium

    if (textWidget != null) {
        // The else branch covers both an empty title and the first widget, so a first widget never
        // shows its title and always gets the larger body style.
        if (!textWidget.title.isNullOrEmpty() && !textWidget.isFirstTextWidget) {
            backgroundColor = AppColors.titleBackground
        } else {
            textStyle = MaterialTheme.semiBoldTypography.large
            textColor = AppColors.primaryTextColor
            padding = 4.dp
        }
    }
    // Padding comes before background in the chain, so the top gap stays uncoloured and only the
    // area below it is filled.
    Box(
        modifier = Modifier
            .padding(top = padding)
            .fillMaxWidth()
            .background(color = backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Uses the same test as the style choice above, so the title appears only together
            // with the title background.
            if (textWidget?.title?.isNotEmpty() == true && !textWidget.isFirstTextWidget) {
                Text(
                    text = textWidget.title ?: "",
                    color = AppColors.primaryTextColor,
                    style = titleStyle
                )
                Spacer(modifier = Modifier.height(4.dp))
            }

            if (!textWidget?.text.isNullOrEmpty()) {
                textWidget?.text?.let {
                    val annotatedString = if (!textWidget.highlightText.isNullOrEmpty()) {
                        buildAnnotatedString {
                            try {
                                // The search ignores case one character at a time, so match
                                // indices fit the original text and the displayed case is kept.
                                val fullText = it

                                val safeHighlightList = textWidget.highlightText.filterNotNull()

                                // Lowercasing before building the set drops highlights that differ
                                // only in case, such as "Gel" and "gel". The search ignores case,
                                // so one pass finds the same positions.
                                val highlightSet: Set<String> = safeHighlightList.map {
                                    it.lowercase()
                                }.toSet()

                                val matches = mutableListOf<HighlightMatch>()

                                for (highlight in highlightSet) {
                                    // An empty highlight would match at every index, so it is
                                    // skipped.
                                    if (highlight.isEmpty()) continue
                                    var startIndex = 0
                                    while (startIndex < fullText.length) {
                                        val index = fullText.indexOf(highlight, startIndex, ignoreCase = true)
                                        if (index == -1) break
                                        matches.add(
                                            HighlightMatch(
                                                index,
                                                index + highlight.length,
                                                it.substring(index, index + highlight.length)
                                            )
                                        )
                                        // Moving on by one instead of by the match length also
                                        // finds overlapping occurrences: "aa" in "aaa" matches at
                                        // 0 and at 1.
                                        startIndex = index + 1
                                    }
                                }

                                // Matches are grouped by highlight in set order, so sorting by
                                // start is needed for the single left-to-right walk below.
                                if (matches.size > 1) {
                                    matches.sortWith(compareBy { it.start })
                                }

                                var lastIndex = 0

                                for (match in matches) {
                                    val start = match.start
                                    val end = match.end

                                    // Tracing "aaa" with "aa": (0,2) appends "aa" coloured and
                                    // sets lastIndex to 2. (1,3) is kept because its end passes 2,
                                    // and only "a" from 2 to 3 is coloured. A match ending at or
                                    // before lastIndex adds nothing and is dropped.
                                    if (start < lastIndex && end <= lastIndex) continue
                                    if (start > lastIndex) {
                                        append(it.substring(lastIndex, start))
                                    }

                                    // Overlapping matches only add the part not yet appended
                                    val matchedText = it.substring(maxOf(start, lastIndex), end)
                                    matchedText.lowercase()

                                    val styleIndex = pushStyle(
                                        SpanStyle(
                                            color = AppColors.highlightColor
                                        )
                                    )
                                    // Popping in finally closes the colour span even if append
                                    // throws, so the catch's fallback text is not coloured.
                                    try {
                                        append(matchedText)
                                    } finally {
                                        pop(styleIndex)
                                    }

                                    // lastIndex always marks the end of the text appended so far.
                                    lastIndex = maxOf(lastIndex, end)
                                }

                                // Text after the last match is appended without a style.
                                if (lastIndex < it.length) {
                                    append(it.substring(lastIndex))
                                }

                            } catch (e: Exception) {
                                append(it) // Append original text if something fails
                            }
                        }
                    } else {
                        // With no highlights the body is wrapped as a plain annotated string.
                        AnnotatedString(it)
                    }

                    // The highlight spans override textColor only on the matched pieces.
                    Text(
                        text = annotatedString,
                        color = textColor,
                        style = textStyle
                    )
                }
            }
        }
    }
}
