/*
 * Pairs a text with its highlights string; both may be null.
 */
package app.model

data class Title(val highlights: String?, val text: String?)
