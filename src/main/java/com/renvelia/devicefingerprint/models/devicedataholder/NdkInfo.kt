package com.renvelia.devicefingerprint.models.devicedataholder

/** Application id and source directory as the native library reads them. */
class NdkInfo(var applicationId_: String? = null, var sourceDir_: String? = null)
