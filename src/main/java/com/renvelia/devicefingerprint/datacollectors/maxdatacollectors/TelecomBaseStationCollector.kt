/*
 * Takes the cell the device is registered on from TelephonyManager and maps it to a
 * TelecomBaseStationInfo holding the radio type, country and network codes, area code and cell id.
 * Missing codes become empty strings. Any failure, such as the SecurityException thrown without
 * location permission, gives the default empty info.
 */
package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import com.renvelia.devicefingerprint.models.devicedataholder.TelecomBaseStationInfo

/** The registered cell (GSM, WCDMA or LTE) with its MCC, MNC, area code and cell id; empty without permission. */
class TelecomBaseStationCollector(private val context: Context) {
    @SuppressLint("MissingPermission")
    fun getBaseStationInfo(): TelecomBaseStationInfo = runCatching {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only the first registered cell is used, and other radio types or no cell give the empty
        // default. LTE reports its tracking area code and cell identity, WCDMA and GSM their
        // location area code and cell id.
        when (val cell = telephony.allCellInfo?.firstOrNull { it.isRegistered }) {
            is CellInfoLte -> cell.cellIdentity.let {
                TelecomBaseStationInfo("LTE", it.mccString ?: "", it.mncString ?: "", it.tac.toString(), it.ci.toString())
            }
            is CellInfoWcdma -> cell.cellIdentity.let {
                TelecomBaseStationInfo("WCDMA", it.mccString ?: "", it.mncString ?: "", it.lac.toString(), it.cid.toString())
            }
            is CellInfoGsm -> cell.cellIdentity.let {
                TelecomBaseStationInfo("GSM", it.mccString ?: "", it.mncString ?: "", it.lac.toString(), it.cid.toString())
            }
            else -> TelecomBaseStationInfo()
        }
    }.getOrDefault(TelecomBaseStationInfo())
}
