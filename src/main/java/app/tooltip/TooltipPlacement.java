package app.tooltip;

/** Where the tooltip bubble stands against its anchor view. */
public enum TooltipPlacement {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    CENTER
}
