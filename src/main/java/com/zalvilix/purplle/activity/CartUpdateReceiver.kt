package com.zalvilix.purplle.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Refreshes the cart badge of [NavigationBaseActivity] when a `com.cart.update`
 * broadcast arrives.
 */
class CartUpdateReceiver(private val activity: NavigationBaseActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if ("com.cart.update" == intent.action) {
            intent.getStringExtra("data")
            activity.updateCartBadge()
        }
    }
}
