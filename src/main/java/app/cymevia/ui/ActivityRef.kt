package app.cymevia.ui

/**
 * The screen that hosts the steal-deal widget (the bag). CymeViaProvider holds it under this type
 * and its trackers cast it back to the bag activity.
 */
interface ActivityRef
