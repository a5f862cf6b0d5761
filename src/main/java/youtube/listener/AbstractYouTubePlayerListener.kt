/*
 * Lets a listener override only the YouTube player callbacks it needs by giving every callback an
 * empty body.
 */
package youtube.listener

import youtube.player.PlaybackQuality
import youtube.player.PlayerError
import youtube.player.PlayerState
import youtube.player.PlayerType
import youtube.player.YouTubePlayer

/**
 * Abstract implementation of YouTubePlayerListener whose callbacks do nothing.
 */
abstract class AbstractYouTubePlayerListener : YouTubePlayerListener {
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState?) {}

    /**
     * The quality, error, API-change, playback-start and playback-end callbacks are final here, so
     * no subclass can override them and those events are ignored by every subclass.
     */
    final override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality?) {}

    override fun onReady(youTubePlayer: YouTubePlayer) {}

    final override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError?) {}

    final override fun onApiChange(youTubePlayer: YouTubePlayer) {}

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String?) {}

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlayerType?) {}

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

    final override fun onPlaybackStart(youTubePlayer: YouTubePlayer) {}

    final override fun onPlaybackEnd(youTubePlayer: YouTubePlayer) {}
}
