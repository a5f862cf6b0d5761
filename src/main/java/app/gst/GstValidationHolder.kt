package app.gst

import home.callbacks.KeyLoader

/**
 * Only holds the KeyLoader it is given and adds no behaviour of its own.
 */
class GstValidationHolder(val gstValidationRepository: KeyLoader)
