/*
 * Looks up one plugin_pattern_url row by url and maps it to a PluginPatternEntity. It is a
 * callback that DBUtil.performBlocking runs with a connection. Only the first row returned by step
 * is read, and when no row matches the result is null. The statement is closed in finally, even if
 * a column lookup throws.
 */
package app.data;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity;

import kotlin.jvm.functions.Function1;

public final class PluginPatternQuery implements Function1 {
    public final String url;

    public PluginPatternQuery(String url) {
        this.url = url;
    }

    @Override
    public Object invoke(Object _connection) {
        SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        String _sql = "SELECT * FROM plugin_pattern_url WHERE url = ?";
        SQLiteStatement _stmt = _connection2.prepare(_sql);
        try {
            // A null url binds SQL NULL; `url = NULL` is never true, so the query returns no row
            // and the result is null.
            if (url == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, url);
            }
            // Column indexes are resolved by name before stepping; if the result lacks one of
            // these columns, the lookup throws.
            int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
            int _columnIndexOfIsDownloaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_downloaded");
            int _columnIndexOfNewUseTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "new_Use_Time");
            PluginPatternEntity _result;
            if (_stmt.step()) {
                _result = new PluginPatternEntity();
                final String _tmpUrl;
                if (_stmt.isNull(_columnIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final boolean _tmpIsDownloaded;
                final int _tmp;
                // The stored integer becomes a boolean by a non-zero test: 0 gives false, while 1
                // or any other non-zero value gives true.
                _tmp = (int) (_stmt.getLong(_columnIndexOfIsDownloaded));
                _tmpIsDownloaded = _tmp != 0;
                _result.setDownloaded(_tmpIsDownloaded);
                final String _tmpNewUseTime;
                if (_stmt.isNull(_columnIndexOfNewUseTime)) {
                    _tmpNewUseTime = null;
                } else {
                    _tmpNewUseTime = _stmt.getText(_columnIndexOfNewUseTime);
                }
                _result.setNewUseTime(_tmpNewUseTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }

    }
}
