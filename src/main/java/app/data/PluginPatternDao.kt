/*
 * Room data-access interface for the plugin_pattern_url table: reads every row, finds one row by
 * its url column, inserts replacing on conflict, or updates a row.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity

@Dao
interface PluginPatternDao {

    @Query("SELECT * FROM plugin_pattern_url")
    fun getAll(): List<PluginPatternEntity>

    /**
     * Returns null when no row has this url.
     */
    @Query("SELECT * FROM plugin_pattern_url WHERE url = :urlThirdParty")
    fun findByUrl(urlThirdParty:String): PluginPatternEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(resource: PluginPatternEntity)


    @Update
    fun update(resource: PluginPatternEntity)

}
