package com.zalvilix.purplle.fragment

import android.util.Log

/** What RedirectResolveTask reports to: the fragment that waits for the resolved URL, and its failures. */
class RedirectUrlCallback {

    var client: Any? = null

    fun log(msg: String?) {
        Log.w("RedirectResolveTask", msg ?: "redirect failed")
    }
}
