/*
 * Room insert adapter for receivedNotificationTable: INSERT OR REPLACE text, with notificationId
 * and expiryTime bound to its two placeholders in that order.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.data.local.ReceivedNotificationEntity;

public final class NotificationInsertAdapter extends EntityInsertAdapter<ReceivedNotificationEntity> {

        @NonNull
        @Override
        public String createQuery() {
            return "INSERT OR REPLACE INTO `receivedNotificationTable` (`id`,`expiry`) VALUES (?,?)";
        }

        @Override
        public void bind(@NonNull SQLiteStatement statement, ReceivedNotificationEntity entity) {
            // A null notificationId is bound as SQL NULL instead of text.
            if (entity.notificationId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, entity.notificationId);
            }
            statement.bindLong(2, entity.expiryTime);
        }
}
