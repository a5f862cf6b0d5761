/*
 * Subclasses WebView without adding behavior. Its three constructors pass the context, attributes
 * and default style straight to WebView, so the class can be inflated from layout XML.
 */
package com.zalvilix.purplle.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    // --------------------------------------------------
    // CONSTRUCTORS
    // --------------------------------------------------

    public LollipopFixedWebView(Context context) {
        super(context);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
