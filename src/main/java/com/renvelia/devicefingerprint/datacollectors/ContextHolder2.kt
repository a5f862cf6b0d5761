package com.renvelia.devicefingerprint.datacollectors

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import kotlin.math.abs

/** Connectivity, and whether the wall clock was changed since this holder was made. */
class ContextHolder2(private val context: Context) {
    private val bootWallTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    fun isConnected(): Boolean = runCatching {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.getNetworkCapabilities(manager.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }.getOrDefault(false)

    /** True when the wall clock moved by more than a second against the uptime since [uptimeNs]. */
    fun hasTimeChangedDuringCall(uptimeNs: Long): Boolean {
        if (SystemClock.elapsedRealtimeNanos() < uptimeNs) return true
        val nowBootWallTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        return abs(nowBootWallTime - bootWallTime) > 1000
    }
}
