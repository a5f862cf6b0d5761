/*
 * A Room DAO interface that declares no queries.
 */
package app.data;

import androidx.room.Dao;

@Dao
public interface PlaceholderDao {
}
