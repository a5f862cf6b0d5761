package app.tooltip2

/** Where the tooltip stands against its anchor: above it (TopCenter) or below it (BottomCenter). */
enum class TooltipPopupAlignment {
    TopCenter,
    BottomCenter,
}
