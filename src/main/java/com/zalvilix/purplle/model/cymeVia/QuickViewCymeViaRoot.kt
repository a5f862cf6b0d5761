/*
 * Pairs an optional CymeViaItem with an optional list of QuickViewSlabItem slabs.
 */
package com.zalvilix.purplle.model.cymeVia

import app.cymevia.ui.QuickViewSlabItem

data class QuickViewCymeViaRoot(
    val cymeViaItem: CymeViaItem? = null,
    val slabs: List<QuickViewSlabItem>? = null
)
