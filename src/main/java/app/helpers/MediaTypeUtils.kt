package app.helpers

/**
 * Media-type checks of the product gallery: the same rule as isVideoAutoplayType in
 * ShopHelpersKt.kt, which the build does not reach yet.
 */
class MediaTypeUtils {
    companion object {
        /** The comparison ignores case, so "VIDEO_VIMEO" also counts. */
        @JvmStatic
        fun isVideoAutoplayType(type: String?): Boolean =
            !type.isNullOrEmpty() && (type.equals("video_vimeo", true) || type.equals("autoplay_video", true))
    }
}
