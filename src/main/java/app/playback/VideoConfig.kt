/*
 * Playback and buffering options read when the player is built. The manager's default uses
 * different values, and initPlayer replaces it with its own before building. Buffer durations are
 * in milliseconds and feed DefaultLoadControl. Only useCustomLoadControl, the four buffer
 * durations, fastStartup and autoPlay are read when building.
 */
package app.playback

data class VideoConfig(
    val autoPlay: Boolean = true,
    val showController: Boolean = true,
    val showBuffering: Boolean = false,
    val enableArtwork: Boolean = false,
    val loopVideo: Boolean = false,
    val useCustomLoadControl: Boolean = true,
    val enableCache: Boolean = true,

    // Buffering optimization
    val fastStartup: Boolean = true,
    val minBufferMs: Int = 250,
    val maxBufferMs: Int = 1500,
    val bufferForPlaybackMs: Int = 100,
    val bufferForPlaybackAfterRebufferMs: Int = 250,
    val enableConnectionWarmup: Boolean = false,
    val warmupHost: String = "https://ik.imagekit.io"
)
