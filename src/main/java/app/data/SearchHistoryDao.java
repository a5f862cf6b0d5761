/*
 * Room access to search_history: replace-on-conflict inserts, the seven rows with the highest
 * updated_at, and pruning of every other row.
 */
package app.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.data.local.SearchHistoryEntity;

import java.util.List;

@Dao
public interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistoryEntity... suggestionItems);

    @Query("SELECT * FROM search_history ORDER BY updated_at DESC limit 7")
    List<SearchHistoryEntity> getRecent();

    /**
     * Rows are kept by updated_at value, so a row sharing its updated_at with one of the newest
     * seven also survives, and more than seven rows can remain.
     */
    @Query("DELETE FROM search_history where updated_at NOT IN (SELECT updated_at from search_history ORDER BY updated_at DESC LIMIT 7)")
    void deleteOld();
}
