/*
 * Function object that loads the ct_audio drawable from the recycler view's resources with no
 * theme; the !! throws if the lookup returns null.
 */
package media.player.views

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView

/** Resolves the audio placeholder drawable. */
class LoadPlaceholderDrawable(private val receiver: MediaPlayerRecyclerView) : () -> Drawable {
    override fun invoke(): Drawable =
        ResourcesCompat.getDrawable(receiver.resources, com.clevertap.android.sdk.R.drawable.ct_audio, null)!!
}
