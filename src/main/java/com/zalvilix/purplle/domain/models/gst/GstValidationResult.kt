/*
 * Holds a gstIn value, its legal name and a nullable validity flag.
 */
package com.zalvilix.purplle.domain.models.gst

data class GstValidationResult(val gstIn: String?, val legalName: String?, val isValid: Boolean?)
