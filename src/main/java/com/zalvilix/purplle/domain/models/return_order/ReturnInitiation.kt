/*
 * Groups four nullable strings for a return's title, text, link and policy link.
 */
package com.zalvilix.purplle.domain.models.return_order

/**
 * With no defaults, every caller must pass all four values, even when they are null.
 */
data class ReturnInitiation (
    val title: String?,
    val textContent: String?,
    val linkContent: String?,
    val returnPolicyLink: String?)
