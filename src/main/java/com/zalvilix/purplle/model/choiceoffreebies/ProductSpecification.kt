package com.zalvilix.purplle.model.choiceoffreebies

/**
 * Model to store specification fields.
 */

data class ProductSpecification(
    val label: String?,
    val value: String?
)
