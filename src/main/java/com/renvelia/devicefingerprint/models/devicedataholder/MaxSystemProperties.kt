package com.renvelia.devicefingerprint.models.devicedataholder

/**
 * The constructor is private, so instances come only from toMaxSystemProperties, which also fills
 * the inherited fields.
 */
class MaxSystemProperties private constructor(
    var attributeData_: String? = null,
    var density_: String? = null,
    var deviceProps_: String? = null,
    var fakeCamera_: String? = null,
    var kernelGlESEnabled_: Boolean? = null,
    var kernelVMRunning_: Boolean? = null,
    var mainKeyEnabled_: Boolean? =null
):SystemProperties(){
    companion object{
        /**
         * The new fields come from the arguments and the four SystemProperties fields from the
         * source. A field added to SystemProperties must also be copied here or it stays at its
         * default.
         */
        fun toMaxSystemProperties(
            source: SystemProperties,
            attributeData_: String? = null,
            density_: String? = null,
            deviceProps_: String? = null,
            fakeCamera_: String? = null,
            kernelGlESEnabled_: Boolean? = null,
            kernelVMRunning_: Boolean? = null,
            mainKeyEnabled_: Boolean? =null):MaxSystemProperties{
            return MaxSystemProperties(
                attributeData_,
                density_,
                deviceProps_,
                fakeCamera_,
                kernelGlESEnabled_,
                kernelVMRunning_,
                mainKeyEnabled_
            ).also {
                it.bootMode_ = source.bootMode_
                it.serialNo_ = source.serialNo_
                it.kernelQEMUEnabled_ = source.kernelQEMUEnabled_
                it.systemProperties = source.systemProperties
            }
        }

    }
}
