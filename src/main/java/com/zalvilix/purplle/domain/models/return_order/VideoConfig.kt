/*
 * Pairs a nullable first-time flag, defaulting to false, with an optional ReturnGuideDetail
 * defaulting to null.
 */
package com.zalvilix.purplle.domain.models.return_order

data class VideoConfig(
    val isFirstTimeUser: Boolean? = false,
    val returnGuideDetail: ReturnGuideDetail? = null
)
