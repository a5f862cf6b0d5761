/*
 * Snapshot of one video's position, pause and mute flags, stored per key.
 */
package app.playback

data class VideoPlaybackState(
    val positionMs: Long = 0,
    val isPaused: Boolean = true,
    val isMuted: Boolean = true,
    val isUserPaused: Boolean = false
)
