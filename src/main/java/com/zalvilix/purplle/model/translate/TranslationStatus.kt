/*
 * Lists three translation states: translated, in progress, or not yet translated.
 */
package com.zalvilix.purplle.model.translate

enum class TranslationStatus {
    TRANSLATED, TRANSLATING, UNTRANSLATED
}
