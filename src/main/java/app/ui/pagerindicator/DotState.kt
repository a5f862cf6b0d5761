package app.ui.pagerindicator

/**
 * How the pager indicator draws one dot: the current page, a full-size neighbour, a shrunk dot at
 * the edge of the visible window, or none.
 */
enum class DotState {
    Selected,
    Regular,
    Unselected,
    Hidden,
}
