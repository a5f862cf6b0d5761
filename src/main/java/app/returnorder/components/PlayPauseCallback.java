/*
 * Toggles an ExoPlayer between playing and paused, sets the shared icon state to the drawable for
 * the next action, then reports the player's playing state to the listener.
 */
package app.returnorder.components;

import androidx.compose.runtime.MutableIntState;
import androidx.media3.exoplayer.ExoPlayer;

import com.zalvilix.purplle.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlayPauseCallback implements Function0 {

    public final ExoPlayer player;
    public final Function1 onPlayingChange;
    public final MutableIntState iconState;

    public PlayPauseCallback(ExoPlayer exoPlayer, Function1 function1, MutableIntState mutableIntState) {
        this.player = exoPlayer;
        this.onPlayingChange = function1;
        this.iconState = mutableIntState;
    }

    @Override
    public final Object invoke() {
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer.isPlaying()) {
            exoPlayer.pause();
            // While paused the icon shows play, and while playing it shows pause, so the icon
            // always offers the opposite action.
            this.iconState.setIntValue(R.drawable.ic_button_play);
        } else {
            exoPlayer.play();
            this.iconState.setIntValue(R.drawable.ic_button_pause);
        }
        // isPlaying is read again after the toggle, so the listener gets what the player reports
        // now. Right after play() this can still be false if the player isn't ready.
        this.onPlayingChange.invoke(Boolean.valueOf(exoPlayer.isPlaying()));
        return Unit.INSTANCE;
    }
}
