/*
 * Implements NotificationDao by sending each operation through DBUtil.performBlocking on the given
 * Room database. Each call passes a count, insert or delete callback that receives the connection.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.zalvilix.purplle.database.db.AppDatabase;

import app.data.local.ReceivedNotificationEntity;

public final class NotificationDaoImpl implements NotificationDao {
    public final RoomDatabase database;

    public final NotificationInsertAdapter insertAdapter;

    public NotificationDaoImpl(@NonNull final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new NotificationInsertAdapter();
    }

    @Override
    public int countById(String id) {
        // Room's flags here mean read-only and no transaction; the callback's boxed Integer is
        // unboxed on return.
        return (Integer) DBUtil.performBlocking(this.database, true, false,
                new NotificationCountQuery(id));
    }

    @Override
    public void insert(ReceivedNotificationEntity... ids) {
        // Writes are flagged writable and transactional, so all entities of one call are inserted
        // within a single transaction.
        DBUtil.performBlocking(this.database, false, true,
                _connection -> {
                    insertAdapter.insert(_connection, ids);
                    return null;
                });
    }

    @Override
    public void deleteExpired(long currentTimeStamp) {
        DBUtil.performBlocking(this.database, false, true,
                new NotificationDeleteExpired(currentTimeStamp));
    }
}
