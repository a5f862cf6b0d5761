/*
 * Connects an ExoPlayer to a TextureView. When the texture appears, a Surface is wrapped around it
 * and handed to the player. On destruction, the player is detached before that Surface is
 * released.
 */
package app.returnorder.components

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer

class VideoSurfaceListener(private val player: ExoPlayer) : TextureView.SurfaceTextureListener {
    /**
     * This holds the Surface created here so it can be released later. It is null before a texture
     * appears and after one is destroyed.
     */
    private var surface: Surface? = null
    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        val newSurface = Surface(surfaceTexture)
        surface = newSurface
        player.setVideoSurface(newSurface)
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // The player is detached first so it stops drawing to the Surface before release.
        player.setVideoSurface(null)
        surface?.release()
        surface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }
}
