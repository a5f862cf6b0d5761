package com.zalvilix.purplle.domain.models.thank_you

/**
 * Marks the widget views that the thank-you page shows; they are declared in other packages, so
 * this interface cannot be sealed.
 */
interface ThankYouView
