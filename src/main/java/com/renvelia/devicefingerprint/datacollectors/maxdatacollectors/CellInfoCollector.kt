/*
 * Builds a TelecomBaseStationInfo for the first cell that TelephonyManager reports. It fills the
 * technology, MCC, MNC, area code and cell id from whichever WCDMA, LTE or GSM identity class that
 * cell turns out to be. Each field starts from a preset string and is overwritten only when a
 * matching cell type is found. Anything thrown, including from the service lookup or cast, is
 * logged through ErrorLogger and replaced by a default TelecomBaseStationInfo.
 */
package com.renvelia.devicefingerprint.datacollectors.maxdatacollectors

import android.content.Context
import android.os.Build
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import com.renvelia.devicefingerprint.models.devicedataholder.TelecomBaseStationInfo
import com.renvelia.devicefingerprint.tools.ErrorLogger
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release`

class CellInfoCollector(private val context: Context) {

    fun getBaseStationInfo(): TelecomBaseStationInfo {
        return try {
            // These presets survive when the list is null or empty, or when the first entry is
            // some other CellInfo type, such as NR or CDMA.
            var mcc = `Deobfuscator$devicefingerprint$Release`.getString(-61180871469272L)
            var mnc = `Deobfuscator$devicefingerprint$Release`.getString(-61185166436568L)
            var cid = `Deobfuscator$devicefingerprint$Release`.getString(-61189461403864L)
            var lac = `Deobfuscator$devicefingerprint$Release`.getString(-61193756371160L)
            var technology = `Deobfuscator$devicefingerprint$Release`.getString(-61198051338456L)
            // The cast throws if the looked-up service is absent or of another type; the catch
            // below turns that into the default result.
            val telephonyManager =
                context.getSystemService(`Deobfuscator$devicefingerprint$Release`.getString(-61202346305752L)) as TelephonyManager
            // This can be null or empty when the platform knows no cells, and both cases go
            // straight to building the result from the presets.
            val cellLocationList = telephonyManager.allCellInfo

            if (!cellLocationList.isNullOrEmpty()) {
                // Only index 0 is examined, with no isRegistered check, so which cell is described
                // depends on the order the platform returns them in.
                when (val cellInfo = cellLocationList[0]) {
                    is CellInfoWcdma -> {
                        technology = `Deobfuscator$devicefingerprint$Release`.getString(-61657612839128L)
                        with(cellInfo.cellIdentity) {
                            // From API 28 the string getters are used, and a null falls back to a
                            // preset string. Earlier releases use the int getters, whose unknown
                            // value Integer.MAX_VALUE is stringified as is, giving "2147483647".
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                mcc =
                                    mccString ?: `Deobfuscator$devicefingerprint$Release`.getString(-61679087675608L)
                                mnc =
                                    mncString ?: `Deobfuscator$devicefingerprint$Release`.getString(-61838001465560L)
                            } else {
                                mcc = this.mcc.toString()
                                mnc = this.mnc.toString()
                            }
                            cid = this.cid.toString()
                            lac = this.lac.toString()
                        }
                    }
                    is CellInfoLte -> {
                        technology = `Deobfuscator$devicefingerprint$Release`.getString(-62117174339800L)
                        with(cellInfo.cellIdentity) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                mcc =
                                    mccString ?: `Deobfuscator$devicefingerprint$Release`.getString(-62134354208984L)
                                mnc =
                                    mncString ?: `Deobfuscator$devicefingerprint$Release`.getString(-62284678064344L)
                            } else {
                                mcc = this.mcc.toString()
                                mnc = this.mnc.toString()
                            }
                            // For LTE the cell id comes from ci and the area code from the
                            // tracking area code tac, stored in the cid and lac slots.
                            cid = ci.toString()
                            lac = tac.toString()
                        }
                    }
                    is CellInfoGsm -> {
                        technology = `Deobfuscator$devicefingerprint$Release`.getString(-62555261003992L)
                        with(cellInfo.cellIdentity) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                mcc =
                                    mccString ?: `Deobfuscator$devicefingerprint$Release`.getString(-62572440873176L)
                                mnc =
                                    mncString ?: `Deobfuscator$devicefingerprint$Release`.getString(-62722764728536L)
                            } else {
                                mcc = this.mcc.toString()
                                mnc = this.mnc.toString()
                            }
                            cid = this.cid.toString()
                            lac = this.lac.toString()
                        }
                    }
                }
            }

            // Argument order is technology, mcc, mnc, lac, cid, so lac comes before cid here.
            TelecomBaseStationInfo(technology, mcc, mnc, lac, cid)
        } catch (error: Throwable) {
            ErrorLogger.log(error)
            // The no-argument constructor yields the fallback object, whose field values are set
            // by TelecomBaseStationInfo.
            TelecomBaseStationInfo()
        }
    }
}
