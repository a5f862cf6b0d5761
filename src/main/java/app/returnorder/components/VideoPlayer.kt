/*
 * Plays a looping video from a URL in Compose. VideoPlayer builds and remembers an ExoPlayer,
 * releases it when it leaves composition, and hands it to VideoSurface. VideoSurface hosts the
 * player's view through AndroidView and fades a play/pause icon over it. Taps go to
 * TapGestureHandler, which shares the icon flag, a coroutine scope, a Job slot and the timeout
 * with the surface, and that Job is cancelled on dispose.
 */
package app.returnorder.components

import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import android.view.TextureView
import app.common.AnimateVisibilityWithFade
import com.zalvilix.purplle.R
import com.zalvilix.purplle.fragment.ChooseGiftFunction
import kotlinx.coroutines.Job
import theme.AppColors

@Composable
fun VideoPlayer(
    modifier: Modifier,
    videoUrl: String,
    onPlayPauseClicked: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // remember has no key, so a later videoUrl change keeps the first player and its first media
    // item.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            setMediaItem(MediaItem.fromUri(videoUrl))
            // Begins loading; nothing here sets playWhenReady, so playback waits for a play
            // action.
            prepare()
        }
    }

    // Keyed on the remembered player, so release runs once, when VideoPlayer leaves composition.
    DisposableEffect(player) { onDispose { player.release() } }

    // Passes a 2500 ms timeout for the icon to TapGestureHandler.
    VideoSurface(
        modifier = modifier,
        player = player,
        onPlayPauseClicked = onPlayPauseClicked,
        cancelIconAfterMillis = 2500,
    )
}

@OptIn(UnstableApi::class)
@Composable
fun VideoSurface(
    modifier: Modifier,
    player: ExoPlayer,
    onPlayPauseClicked: (Boolean) -> Unit,
    cancelIconAfterMillis: Long,
) {
    // The icon starts visible so the play button is shown before any tap.
    val iconVisible = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // Slot for the Job started from tap handling, or null when none has run; cancelled when the
    // surface leaves composition.
    val clickOffset: MutableState<Job?> = remember { mutableStateOf(null) }
    // Starts on the play icon; the state is shared with VideoSurfaceIconLambda.
    val buttonIconResId = remember { mutableIntStateOf(R.drawable.ic_button_play) }

    // The Unit key installs the tap handler once, so later changes to its arguments do not replace
    // it.
    Box(
        modifier = modifier.background(color = AppColors.videoBackground)
            .pointerInput(
                Unit,
                TapGestureHandler(
                    iconVisible,
                    coroutineScope,
                    clickOffset,
                    cancelIconAfterMillis
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // The factory runs once per view; its result is cast to TextureView.
        AndroidView(
            factory = { ChooseGiftFunction(player, 1)(it) as TextureView },
            modifier = modifier
        )
        AnimateVisibilityWithFade(
            visible = iconVisible.value,
            content = {
                VideoSurfaceIconLambda(player, onPlayPauseClicked, buttonIconResId)(currentComposer, 0)
            }
        )
    }

    DisposableEffect(Unit) { onDispose { clickOffset.value?.cancel() } }
}
