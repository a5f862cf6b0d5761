package app.fentanor

/** One hit of a highlight word in a text: where it starts and ends, and the text as written there. */
data class HighlightMatch(val start: Int, val end: Int, val originalMatch: String)
