/*
 * Pairs a source text with its translation; both default to empty strings but still accept null.
 */
package com.zalvilix.purplle.model.translate

data class TranslateItem(val text: String? = "", val translation: String? = "")
