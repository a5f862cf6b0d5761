/*
 * A WebChromeClient that forwards the web view's custom-view show and hide events to player.a's b
 * and a methods. The platform callback is wrapped in FullscreenCallback with 1, and the client
 * never returns a null video poster.
 */
package app.youtube

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import app.bankdetails.FullscreenCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer

class PlayerChromeClient(val player: WebViewYouTubePlayer) : WebChromeClient() {

    override fun onShowCustomView(
        view: View, callback: CustomViewCallback,
    ) {
        // The default handling runs first, and the event is forwarded afterwards.
        super.onShowCustomView(view, callback)
        player.a.b(view, FullscreenCallback(callback, 1))
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        // falls back to a blank 1x1 poster when there is no default one
        return super.getDefaultVideoPoster() ?:
                Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        // Called after super, mirroring the order used in onShowCustomView.
        player.a.a()
    }
}
