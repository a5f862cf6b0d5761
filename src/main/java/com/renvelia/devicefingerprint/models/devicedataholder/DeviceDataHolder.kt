/*
 * Keeps one submission's device data in mutable fields, most of them nullable and null until a
 * collector fills them, so a section never collected stays distinct from an empty one.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

/** Everything DeviceFingerprintCollector gathers for one submission; [MaxDeviceDataHolder] adds more. */
open class DeviceDataHolder {
    /**
     * metaData and hdi start as fresh default objects instead of null, so callers can read them
     * without null checks.
     */
    var metaData: MetaData = MetaData()
    var ndkInfo_: NdkInfo? = null
    var androidId_: AndroidId? = null
    var uniqueFileId_: String? = null
    var batteryInfo_: BatteryInfo? = null
    var elapsedTime_: Long? = null
    var cpuInfo_: CpuInfo? = null
    var fingerPrintSensorInfo_: FingerPrintSensorInfo? = null
    var gsfId_: GsfId? = null
    var memInfo_: MemInfo? = null
    var rawParameters: RawParameters? = null
    var osBuildInfo_: OsBuildInfo? = null
    var settingsInfo_: SettingsInfo? = null
    var systemProperties_: SystemProperties? = null
    var networkInfo_: NetworkInfo? = null
    var webInfo_: WebInfo? = null
    var keyStoreKey_: String? = null
    var sdkVersion_: String? = null
    var debuggerInfo_: DebuggerInfo? = null
    var signaturesInfo_: SignaturesInfo? = null
    var voiceCallMode_: Int? = null
    var appDirectorypath_: String? = null
    var screenInfo_: ScreenInfoHolder? = null
    var emulatorDetectedAdvanced: Boolean = false
    var cameraInjectionInfo: CameraInjectionInfo? = null
    var appGuidInfo: AppGuidInfo? = null
    var wallpaperInfo: WallpaperInfo? = null
    var virtualOSDetectionInfo: VirtualOSDetectionInfo? = null
    var cloningInfo: CloningInfo? = null
    var remoteControlDetected: Boolean = false
    var gpuInfo: GPUInfo? = null
    var riskyAppsInstalled: List<String> = emptyList()
    var permissionsGranted: List<String> = emptyList()
    var hdi: Hdi = Hdi()
    var clientMetaInfo_: Map<String, String> = emptyMap()

    fun setClientMetaInfo(metaInfo: Map<String, String>) {
        // Copies the map, so later changes to the caller's map do not reach the stored metadata.
        clientMetaInfo_ = HashMap(metaInfo)
    }
}
