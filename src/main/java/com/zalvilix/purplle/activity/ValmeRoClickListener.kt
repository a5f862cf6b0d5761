package com.zalvilix.purplle.activity

import android.view.View
import app.helpers.DeepLinkNavigator
import com.zalvilix.purplle.model.advertisement.AdResponse

/**
 * Opens the sponsored product of the product page's ad card through the app's deep-link router.
 */
internal class ValmeRoClickListener(private val activity: ProductDetailActivity, private val ad: AdResponse) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!ad.linkDeeplink.isNullOrEmpty()) DeepLinkNavigator.navigate(activity, ad.linkDeeplink)
    }
}
