package app.fentanor

/**
 * The screen that hosts a listing's banner slider; the slider's click and impression handlers
 * report through it.
 */
interface BannerLayoutInfo
