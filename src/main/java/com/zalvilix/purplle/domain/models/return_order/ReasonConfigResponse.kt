/*
 * Bundles an optional list of return reasons with optional video configuration.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ReasonConfigResponse (val reasons: List<ReturnReason>? = null,
                                 val videoConfig: VideoConfig? = null)
