package gst.state

/**
 * Validation status of a field of the GST form (the GSTIN and the email).
 */
enum class GstFieldError {
    None, Validating, Valid, Invalid
}

/** The same status under the name the email field's callers use. */
typealias ValidationState = GstFieldError
