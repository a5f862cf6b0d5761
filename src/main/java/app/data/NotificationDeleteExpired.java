/*
 * Deletes each receivedNotificationTable row whose expiry is less than or equal to the stored
 * timestamp. It is a callback for DBUtil.performBlocking and returns null because a delete yields
 * no value.
 */
package app.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class NotificationDeleteExpired implements Function1 {
    public final long expiry;

    public NotificationDeleteExpired(long expiry) {
        this.expiry = expiry;
    }

    @Override
    public Object invoke(Object _connection2) {
        long expiry = this.expiry;
        SQLiteConnection _connection = (SQLiteConnection) _connection2;

        String _sql = "DELETE FROM receivedNotificationTable WHERE expiry<=? ";
        SQLiteStatement _stmt = _connection.prepare(_sql);

        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, expiry);
            // One step executes the DELETE; nothing is read from it.
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return null;
    }
}
