package com.renvelia.devicefingerprint.models.devicedataholder

/** More than one app answering the image-capture intent, and their packages. */
class CameraInjectionInfo(val injected: Boolean = false, val activities: List<String> = emptyList())
