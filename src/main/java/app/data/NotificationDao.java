/*
 * Room contract for received-notification rows: count by id, insert with replace-on-conflict, and
 * delete expired rows.
 */
package app.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.data.local.ReceivedNotificationEntity;

@Dao
public interface NotificationDao {
    @Query("SELECT COUNT(*) FROM receivedNotificationTable WHERE id= :id")
    int countById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ReceivedNotificationEntity... notificationEntities);

    /**
     * The bound is inclusive, so a row whose expiry equals currentTimeStamp is deleted too.
     */
    @Query("DELETE FROM receivedNotificationTable WHERE expiry<=:currentTimeStamp ")
    void deleteExpired(long currentTimeStamp);
}
