/*
 * Holds a wallpaper image hash, a live flag, and three strings describing a live wallpaper.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class WallpaperInfo(
        val imageHash: String = "",val isLiveWallpaper: Boolean = false,val liveWallpaperServiceInfo: String = "",
        val liveWallpaperSettingsInfo: String = "",val liveWallpaperPackageName: String = ""
)
