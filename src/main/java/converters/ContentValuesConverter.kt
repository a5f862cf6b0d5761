package converters

import android.content.ContentValues
import com.renvelia.devicefingerprint.contentprovider.db.entities.DeviceEntity

/** Turns the values a client hands DeviceContentProvider into the row it stores (absent columns are empty). */
object ContentValuesConverter {
    @JvmStatic
    fun toDeviceEntity(values: ContentValues): DeviceEntity = DeviceEntity(
        values.getAsString("applicationId") ?: "",
        values.getAsString("payload") ?: "",
        values.getAsString("eaKey") ?: "",
        values.getAsString("eaIV") ?: ""
    )
}
