/*
 * Receives a MediaPlayer prepared callback whose body ends by throwing.
 */
package app.notification;

import android.media.MediaPlayer;

public final class SurfaceVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer player) {
        throw null;
    }

}
