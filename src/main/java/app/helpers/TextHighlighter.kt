/*
 * Builds Compose AnnotatedStrings in which matched substrings get their own span style, and keeps
 * no state between calls. highlightString trims both its text and its single term and styles only
 * the first case-insensitive occurrence. highlightedString works on the untrimmed receiver,
 * collects every occurrence of several terms, and then walks the sorted matches once, so
 * overlapping matches are merged rather than appended twice. Only highlightString is composable.
 */
package app.helpers

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit

object TextHighlighter {
    @Composable
    fun highlightString(
        text: String,
        highlight: String,
        fontWeight: FontWeight,
        highlightColor: Color,
        highlightSize: TextUnit
    ): AnnotatedString {
        val textString = buildAnnotatedString {
            val sourceText = text.trim().orEmpty()

            // Trimmed text that is blank yields an empty AnnotatedString, whatever the highlight
            // term is.
            if (sourceText.isEmpty()) {
                append("")
                return@buildAnnotatedString
            }

            // The term is trimmed too, so a highlight of " ab " matches "ab" in the text.
            val highlightText = highlight.trim()
            if (highlightText.isNullOrEmpty()) {
                append(sourceText)
                return@buildAnnotatedString
            }

            // Only the first case-insensitive occurrence is styled. For example, text "Abc abc"
            // with highlight "ab" gives startIndex 0 and endExclusive 2, so "Ab" is styled with
            // the source's casing and " abc" stays plain.
            val startIndex = sourceText.indexOf(highlightText, ignoreCase = true)

            if (startIndex < 0) {
                append(sourceText)
                return@buildAnnotatedString
            }

            // indexOf found the whole term at startIndex, so endExclusive never exceeds
            // sourceText.length.
            val endExclusive = startIndex + highlightText.length
            if (startIndex > 0) {
                append(sourceText.substring(0, startIndex))
            }

            withStyle(
                style = SpanStyle(
                    color = highlightColor,
                    fontSize = highlightSize,
                    fontWeight = fontWeight,
                )
            ) {
                append(sourceText.substring(startIndex, endExclusive))
            }

            if (endExclusive < sourceText.length) {
                append(sourceText.substring(endExclusive))
            }
        }
        return textString
    }

    /**
     * Null entries in highlightTexts are ignored, and matching ignores case.
     */
    fun String.highlightedString(
        highlightTexts: List<String?>,
        fontWeight: FontWeight,
        seatColor: Color
    ): AnnotatedString {
        // Helper class to track highlight matches
        data class HighlightMatch(val start: Int, val end: Int, val originalMatch: String)

        val highlightedString = buildAnnotatedString {
            try {
                val source = this@highlightedString

                // Find all match positions for each highlight text
                val allMatches = mutableListOf<HighlightMatch>()
                // Lowercasing before toSet drops terms that differ only in case, so each one is
                // searched only once.
                val allHighlightTexts = highlightTexts.filterNotNull().map { it.lowercase() }.toSet()

                allHighlightTexts.forEach { lowerText ->
                    if (lowerText.isEmpty()) return@forEach

                    // The search advances by one character after each hit, not by the term length,
                    // so overlapping occurrences are all recorded. For example, "aa" in "aaa"
                    // gives [0,2) and [1,3).
                    var index = 0
                    while (index < source.length) {
                        index =
                            source.indexOf(lowerText, index, ignoreCase = true)
                        if (index == -1) break

                        val originalMatch = this@highlightedString.substring(index, index + lowerText.length)
                        allMatches.add(HighlightMatch(index, index + lowerText.length, originalMatch))
                        index++
                    }
                }

                // Helper function to check if this match is contained within another match
                fun HighlightMatch.isContainedIn(other: HighlightMatch): Boolean {
                    // The end comparison is strict, so a match that ends where a longer match ends
                    // survives this filter, for example [1,3) inside [0,3). The render loop then
                    // trims its already-written part.
                    return other.start <= this.start && other.end > this.end
                }

                // Filter the matches list to only include matches that are not contained within another match
                val filteredMatches = allMatches.filter { matchA ->
                    !allMatches.any { matchB ->
                        matchA != matchB && matchA.isContainedIn(matchB)
                    }
                }

                // Sort matches by:
                // 1. Start position (ascending)
                // 2. Length (descending) - we want to render longer matches first when at same position
                val sortedMatches = filteredMatches.sortedWith(compareBy<HighlightMatch> { it.start }
                    .thenByDescending { it.end - it.start })

                // Exclusive end of the source text appended so far; every later append starts at
                // or after it.
                var lastRenderedPosition = 0

                // Partial overlaps are clipped rather than dropped. For example, "abc" with terms
                // "ab" and "bc" gives [0,2) and then [1,3). The first match appends "ab" and sets
                // the position to 2, and the second appends only "c", both styled.
                sortedMatches.forEach { match ->
                    val matchStart = match.start
                    val matchEnd = match.end

                    // Skip matches that lie entirely before the current position
                    if (matchStart < lastRenderedPosition && matchEnd <= lastRenderedPosition) {
                        return@forEach
                    }

                    // Add text before the match
                    if (matchStart > lastRenderedPosition) {
                        // The gap between the previous match and this one is appended unstyled.
                        append(this@highlightedString.substring(lastRenderedPosition, matchStart))
                    }

                    // Get the exact match text
                    val matchText = this@highlightedString.substring(maxOf(matchStart, lastRenderedPosition), matchEnd)
                    matchText.lowercase()

                    // Apply highlighting style
                    withStyle(
                        style = SpanStyle(
                            color = seatColor,
                            fontWeight = fontWeight
                        )
                    ) {
                        // matchText starts at max(matchStart, lastRenderedPosition), so characters
                        // already written by an overlapping match are not written again.
                        append(matchText)
                    }

                    // Update position for next iteration
                    lastRenderedPosition = maxOf(lastRenderedPosition, matchEnd)
                }

                // Add any remaining text after the last match
                if (lastRenderedPosition < this@highlightedString.length) {
                    // Any text after the final match is appended unstyled.
                    append(this@highlightedString.substring(lastRenderedPosition))
                }

            } catch (e: Exception) {
                // On any error, append the plain text
                append(this@highlightedString)
            }
        }
        return highlightedString
    }
}
