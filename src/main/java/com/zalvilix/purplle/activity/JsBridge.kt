/*
 * Lets page JavaScript drive WebViewActivity. onAction routes open_url, close, call and email
 * requests, and the two showFooter overloads fill the like and share footer. JavaScript interface
 * methods are invoked on a background thread, so each one only wraps its arguments in a Runnable
 * and posts it to the web view. The web view's main-thread queue then runs the runnables in the
 * order they were posted.
 */
package com.zalvilix.purplle.activity

import android.view.View
import android.webkit.JavascriptInterface
import com.zalvilix.purplle.R
import app.helpers.DeepLinkNavigator

/**
 * JavaScript interface exposed to the page shown in [WebViewActivity]. Each call is
 * posted to the web view so the work runs on the main thread.
 */
class JsBridge(private val activity: WebViewActivity) {
    @JavascriptInterface
    fun onAction(action: String?, data: String?) {
        activity.webView.post(ActionRunnable(action, data))
    }

    @JavascriptInterface
    fun showFooter(
        itemId: String?, likedState: Int, likeTotal: Int,
        pageTitle: String?, featureValue: String?, shares: Int
    ) {
        // Applies the footer fields through the 5-arg overload, then shows the share count.
        showFooter(itemId, likedState, likeTotal, pageTitle, featureValue)
        // This is posted after the footer runnable queued by the call above, so the share count is
        // applied after the like fields.
        activity.webView.post(FooterCountRunnable(itemId, shares))
    }

    @JavascriptInterface
    fun showFooter(
        itemId: String?, likedState: Int, likeTotal: Int,
        pageTitle: String?, featureValue: String?
    ) {
        activity.webView.post(FooterRunnable(itemId, likedState, likeTotal, featureValue, pageTitle))
    }

    private inner class ActionRunnable(
        private val action: String?,
        private val data: String?,
    ) : Runnable {
        override fun run() {
            // Action names are compared ignoring case, and any other action is ignored.
            if (action!!.equals("open_url", ignoreCase = true)) {
                // Opens the link through the deep-link navigator.
                DeepLinkNavigator.open(activity.applicationContext, data)
            } else if (action.equals("close", ignoreCase = true)) {
                activity.finish()
            } else if (action.equals("call", ignoreCase = true)) {
                activity.dialNumber(data)
            } else if (action.equals("email", ignoreCase = true)) {
                activity.sendSupportEmail(data)
            }
        }
    }

    private inner class FooterRunnable(
        private val text: String?,
        private val first: Int,
        private val second: Int,
        private val featureValue: String?,
        private val pageTitle: String?,
    ) : Runnable {
        override fun run() {
            // A blank item id skips the like footer entirely, but the page title below is still
            // applied.
            if (text != null && text.trim { it <= ' ' }.isNotEmpty()) {
                activity.itemId = text
                activity.likedState = first
                activity.likeTotal = second
                activity.featureValue = featureValue
                activity.shareLayout.visibility = View.VISIBLE
                // The icon is first reset to the unliked look and switched only when likedState is
                // exactly 1, so a reused footer does not keep a stale liked icon. For example,
                // likedState 2 shows unliked.
                activity.likeIcon.text = activity.unlikedIconId
                activity.likeIcon.setTextColor(activity.mediumGrayColor)
                activity.likeCount.visibility = View.VISIBLE
                activity.likeCount.text = activity.getString(R.string.likes_count_text, activity.likeTotal)
                if (first == 1) {
                    activity.likeIcon.text = activity.likedIconId
                    activity.likeIcon.setTextColor(activity.redColor)
                }
            }
            activity.pageTitle = pageTitle
            activity.updateToolbarTitle()
        }
    }

    private inner class FooterCountRunnable(
        private val text: String?,
        private val count: Int,
    ) : Runnable {
        override fun run() {
            // As with the like footer, the share count is shown only for a non-blank item id.
            if (text != null && text.trim { it <= ' ' }.isNotEmpty()) {
                activity.pendingCount = count
                activity.shareCount.visibility = View.VISIBLE
                activity.shareCount.text = activity.getString(R.string.shares_count_text, activity.pendingCount)
            }
        }
    }
}
