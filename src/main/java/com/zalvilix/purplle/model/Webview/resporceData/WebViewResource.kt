/*
 * Room entity for table wb_resource holding a version, a base href and two nested lists. Each list
 * is flattened to JSON text by its own converter.
 */
package com.zalvilix.purplle.model.Webview.resporceData

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "wb_resource")

class WebViewResource {

    /**
     * Left at 0, so Room assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @ColumnInfo(name = "version")
    var `version`: String? = null

    @ColumnInfo(name = "baseHref")
    var `baseHref`: String? = null

    @ColumnInfo(name = "ResourceData")
    @TypeConverters(ResourceDataTypeConverter::class)
    var `resourceData`: List<ResourceDatum>? = null

    @ColumnInfo(name = "BootstrapPointData")
    @TypeConverters(BootStrapPointTypeConverter::class)
    var `bootstrapPoints`: List<BootstrapPoint>? = null
}
