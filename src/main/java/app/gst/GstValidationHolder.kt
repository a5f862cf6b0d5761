package app.gst

import home.callbacks.GstValidationRepository

/**
 * Only holds the GstValidationRepository it is given and adds no behaviour of its own.
 */
class GstValidationHolder(val gstValidationRepository: GstValidationRepository)
