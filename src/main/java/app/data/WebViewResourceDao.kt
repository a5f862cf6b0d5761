/*
 * Room access to the wb_resource table: deletes all rows, reads one row (null when the table is
 * empty), or inserts replacing on conflict.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalvilix.purplle.model.Webview.resporceData.WebViewResource

@Dao
interface WebViewResourceDao {

    @Query("DELETE FROM wb_resource")
    fun deleteAll()

    @Query("SELECT * FROM wb_resource")
    fun getResource(): WebViewResource?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(resource: WebViewResource)

}
