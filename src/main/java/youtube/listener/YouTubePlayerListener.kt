/*
 * Declares ten player event callbacks, each receiving a YouTubePlayer as its first argument.
 */
package youtube.listener

import youtube.player.PlaybackQuality
import youtube.player.PlayerError
import youtube.player.PlayerState
import youtube.player.PlayerType
import youtube.player.YouTubePlayer

interface YouTubePlayerListener {
    /**
     * The state, quality, error, video id and rate arguments are nullable, so implementations must
     * handle null for each of them.
     */
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState?)

    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality?)

    fun onReady(youTubePlayer: YouTubePlayer)

    fun onError(youTubePlayer: YouTubePlayer, error: PlayerError?)

    fun onApiChange(youTubePlayer: YouTubePlayer)

    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String?)

    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerType?)

    fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float)

    fun onPlaybackStart(youTubePlayer: YouTubePlayer)

    fun onPlaybackEnd(youTubePlayer: YouTubePlayer)

}
