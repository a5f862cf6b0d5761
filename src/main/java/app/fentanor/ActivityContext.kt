package app.fentanor

/**
 * The screen that hosts the thumbnail (visual filter) slider of a listing; the slider's click and
 * impression handlers report through it.
 */
interface ActivityContext
