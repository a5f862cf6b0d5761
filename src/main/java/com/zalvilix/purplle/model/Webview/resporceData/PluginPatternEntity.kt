/*
 * Room entity for table plugin_pattern_url, with one row per url. Each row records whether the url
 * was downloaded and a time string.
 */
package com.zalvilix.purplle.model.Webview.resporceData

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "plugin_pattern_url")

class PluginPatternEntity {
    @PrimaryKey
    var url :String =""

    @ColumnInfo(name="is_downloaded")
    var isDownloaded:Boolean=false

    @ColumnInfo(name="new_Use_Time")
    var newUseTime:String=""

}
