/*
 * Decides whether a product video may play and builds what the product detail screen needs for it.
 * isVideoPlayable is the shared check: it needs a non-empty URL for the video's type and a stored
 * PDP video A/B value of b. The transition bundle and the ProductImages copy are produced only
 * when that check passes.
 */
@file:JvmName("VideoBundleUtilsKt")

package app.helpers

import android.content.Context
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import app.prefs.AppPreferences
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ProductDetailActivity
import com.zalvilix.purplle.model.ItemDetail.ProductImages
import com.zalvilix.purplle.model.video.Video

fun buildVideoTransitionBundle(context: Context?, video: Video?): Bundle {
    val bundle = Bundle()
    if (context != null && isVideoPlayable(context, video)) {
        val animationBundle = ActivityOptionsCompat.makeCustomAnimation(
            context,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        ).toBundle()
        // When no animation bundle is produced, the empty Bundle is returned instead.
        if (animationBundle != null) {
            return animationBundle
        }
    }
    return bundle
}

fun isVideoPlayable(context: Context?, video: Video?): Boolean {
    if (video != null) {
        val type = video.type

        // Vimeo videos are checked by their 360 rendition and all others by 1080; for example,
        // type VIDEO_VIMEO with def_360 set passes this step even when def_1080 is empty.
        val videoUrl = if (!type.isNullOrEmpty() && type.equals("video_vimeo", true)) {
            video.def_360
        } else {
            video.def_1080
        }

        if (!videoUrl.isNullOrEmpty()) {
            val abValue = AppPreferences.getPdpVideoAb(context)
            // Any A/B value other than b (ignoring case), or no stored value, makes the video not
            // playable.
            if (abValue?.equals("b", true) == true) {
                return true
            }
        }
    }

    return false
}

fun toProductImages(video: Video?, activity: ProductDetailActivity): ProductImages? {
    if (!isVideoPlayable(activity, video)) {
        return null
    }

    return ProductImages().apply {
        setDef_360(video?.def_360)
        setDef_720(video?.def_720)
        setDef_540(video?.def_540)
        setDef_1080(video?.def_1080)
        setType(video?.type)
        setThumbImage(video?.thumbImage)
        setPrimaryImage(video?.primaryImage)
        setSmallImage(video?.smallImage)
    }
}
