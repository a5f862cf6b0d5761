package com.zalvilix.purplle.activity

/**
 * Posted by the product page's onResume once the gallery pager has laid out: the gallery resumes
 * the video of its current page. Only mode 0 is posted.
 */
class GalleryResumeRunnable(private val activity: ProductDetailActivity, private val mode: Int) : Runnable {
    override fun run() {
        activity.pagerAdapter?.resumePlayback()
    }
}
