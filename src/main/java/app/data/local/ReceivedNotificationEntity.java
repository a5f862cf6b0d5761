/*
 * Room entity for receivedNotificationTable, one row per notification keyed by its id, with a long
 * expiry value stored beside it.
 */
package app.data.local;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "receivedNotificationTable")
public final class ReceivedNotificationEntity {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String notificationId;

    @ColumnInfo(name = "expiry")
    public long expiryTime;
}
