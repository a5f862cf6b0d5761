/*
 * Extends DeviceDataHolder with more device readings. The first four start null until they are
 * assigned, while the last three default to fresh empty objects and so are never null.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

class MaxDeviceDataHolder(
    var devicePersonalizationInfo_: DevicePersonalizationInfo? = null,
    var deviceSecurityInfo_: DeviceSecurityInfo? = null,
    var encryptionStatus_: Int? = null,
    var sensorsInfo_: SensorsInfo? = null,
    var telecomBaseStationInfo_: TelecomBaseStationInfo = TelecomBaseStationInfo(),
    var socialEngineeringInfo: SocialEngineeringInfo = SocialEngineeringInfo(),
    var wifiInfoParameters: WifiInfoParameters = WifiInfoParameters()

) : DeviceDataHolder()
