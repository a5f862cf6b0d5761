/*
 * Wraps an optional title and a list of question items into a thank-you widget, with view and load
 * type strings.
 */
package com.zalvilix.purplle.domain.models.thank_you

data class ShoppingExperienceWidgetView(
    val viewType: String? = null,
    val loadType: String? = null,
    val isAsyncView: Boolean = false,
    val title: String? = null,
    val items: List<QuestionItem>? = null
): ThankYouView
