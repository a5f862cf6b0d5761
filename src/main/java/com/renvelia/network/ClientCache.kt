package com.renvelia.network

import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

/** One Retrofit client per base URL, shared by the SDK's data sources. */
object ClientCache {
    val clients = ConcurrentHashMap<String, AtomicReference<Retrofit>>()
}
