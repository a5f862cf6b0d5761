package app.helpers

/** One highlight match: [start, end) of the text and the matched original text. */
data class HighlightRange(val start: Int, val end: Int, val text: String)
