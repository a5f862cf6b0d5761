/*
 * Holds one base station's type and identifier fields as strings, each defaulting to empty.
 */
package com.renvelia.devicefingerprint.models.devicedataholder

data class TelecomBaseStationInfo(val type: String = "", val mcc_: String = "",val mnc_: String = "",
                                  val lac_: String = "",val cid_: String = "")
