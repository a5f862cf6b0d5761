/*
 * Room data access for the wb_resource table. insert goes through WebViewResourceInsertAdapter,
 * which flattens the two list fields to text. getResource reads one row back and rebuilds those
 * lists with the matching converters, and deleteAll empties the table. Writes run blocking inside
 * a transaction, and the read runs on a read-only connection without one.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.zalvilix.purplle.model.Webview.resporceData.BootStrapPointTypeConverter;
import com.zalvilix.purplle.model.Webview.resporceData.ResourceDataTypeConverter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.zalvilix.purplle.database.db.AppDatabase;
import com.zalvilix.purplle.model.Webview.resporceData.WebViewResource;

public final class WebViewResourceDaoImpl implements WebViewResourceDao {
  public final RoomDatabase __db;

  public final WebViewResourceInsertAdapter __insertAdapterOfWebViewResource;

  public WebViewResourceDaoImpl(@NonNull final AppDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWebViewResource = new WebViewResourceInsertAdapter();
  }

  @Override
  public final void insert(final WebViewResource WebViewResource) {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __insertAdapterOfWebViewResource.insert(_connection, WebViewResource);
      return null;
    });
  }

  @Override
  public final WebViewResource getResource() {
    // Column indexes are looked up by name before stepping, so a renamed or missing column throws
    // here even when the table is empty.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM wb_resource");
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version");
        final int _columnIndexOfBaseHref = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "baseHref");
        final int _columnIndexOfResourceData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ResourceData");
        final int _columnIndexOfBootstrapPoints = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "BootstrapPointData");
        // An empty table yields null. Otherwise only the first row is read, and with no ORDER BY,
        // which row that is is not fixed when several exist.
        if (!_stmt.step()) {
          return null;
        }
        final WebViewResource _result = new WebViewResource();
        // The id is read as a long and narrowed to int to match setId.
        _result.setId((int) _stmt.getLong(_columnIndexOfId));
        _result.setVersion(_stmt.isNull(_columnIndexOfVersion) ? null : _stmt.getText(_columnIndexOfVersion));
        _result.setBaseHref(_stmt.isNull(_columnIndexOfBaseHref) ? null : _stmt.getText(_columnIndexOfBaseHref));
        // Each list column reaches its converter as null when it holds SQL NULL, or else as the
        // text the insert adapter's ListToString stored.
        _result.setResourceData(ResourceDataTypeConverter.INSTANCE.stringToList(
            _stmt.isNull(_columnIndexOfResourceData) ? null : _stmt.getText(_columnIndexOfResourceData)));
        _result.setBootstrapPoints(BootStrapPointTypeConverter.INSTANCE.stringToList(
            _stmt.isNull(_columnIndexOfBootstrapPoints) ? null : _stmt.getText(_columnIndexOfBootstrapPoints)));
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public final void deleteAll() {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM wb_resource");
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }
}
