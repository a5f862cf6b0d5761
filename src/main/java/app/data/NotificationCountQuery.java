/*
 * Counts the rows of receivedNotificationTable whose id equals a given value. It is a callback
 * that DBUtil.performBlocking runs with a SQLite connection. The statement is prepared, bound,
 * stepped once and closed in finally.
 */
package app.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class NotificationCountQuery implements Function1 {
    public final String id;

    public NotificationCountQuery(String id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object _connection) {
        SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        String _sql = "SELECT COUNT(*) FROM receivedNotificationTable WHERE id= ?";
        SQLiteStatement _stmt = _connection2.prepare(_sql);
        try {
            // A null id binds SQL NULL, and `id = NULL` is never true in SQL, so the count comes
            // out 0.
            if (id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, id);
            }
            final int _result;
            if (_stmt.step()) {
                final int _tmp;
                // COUNT(*) arrives as a long and is narrowed to int.
                _tmp = (int) (_stmt.getLong(0));
                _result = _tmp;
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _stmt.close();
        }

    }
}
