/*
 * Implements PluginPatternDao over the plugin_pattern_url table by handing each operation to
 * DBUtil.performBlocking. Reads run read-only outside a transaction, while insert and update run
 * as writable transactions. The insert and update callbacks reach back into this object for
 * insertAdapter and updateAdapter. The constructor creates both adapters before any write can use
 * them.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.zalvilix.purplle.database.db.AppDatabase;
import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity;

import java.util.List;

public final class PluginPatternDaoImpl implements PluginPatternDao {

    public final RoomDatabase database;

    public final PluginPatternInsertAdapter insertAdapter;


    public final PluginPatternUpdateAdapter updateAdapter;

    public PluginPatternDaoImpl(@NonNull final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new PluginPatternInsertAdapter();
        this.updateAdapter = new PluginPatternUpdateAdapter();
    }

    @NonNull
    @Override
    public List<PluginPatternEntity> getAll() {
        // Columns are located by name, so their order in the table does not matter, and a missing
        // column throws before any row is read. Each row becomes a new entity.
        return DBUtil.performBlocking(this.database, true, false, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM plugin_pattern_url");
            try {
                final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                final int _columnIndexOfIsDownloaded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_downloaded");
                final int _columnIndexOfNewUseTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "new_Use_Time");
                final List<PluginPatternEntity> _result = new ArrayList<>();
                while (_stmt.step()) {
                    final PluginPatternEntity _item = new PluginPatternEntity();
                    _item.setUrl(_stmt.isNull(_columnIndexOfUrl) ? null : _stmt.getText(_columnIndexOfUrl));
                    // is_downloaded is kept as an integer: 0 reads as false, and any other value,
                    // such as 1, reads as true.
                    _item.setDownloaded((int) _stmt.getLong(_columnIndexOfIsDownloaded) != 0);
                    _item.setNewUseTime(_stmt.isNull(_columnIndexOfNewUseTime) ? null : _stmt.getText(_columnIndexOfNewUseTime));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Nullable
    @Override
    public PluginPatternEntity findByUrl(
        @Nullable final String url) {
        final PluginPatternQuery _function = new PluginPatternQuery(url
        );
        // Returns the entity for the first row matching url, or null when no row matches.
        return (PluginPatternEntity) DBUtil.performBlocking(this.database, true, false, _function);
    }


    @Override
    public void insert(@NonNull final PluginPatternEntity entity) {
        final PluginPatternInsert _function = new PluginPatternInsert
                (this,entity);
        // The adapter's INSERT OR REPLACE removes any row that conflicts with the new one before
        // inserting.
        DBUtil.performBlocking(this.database, false, true, _function);
    }

    @Override
    public void update(@NonNull final PluginPatternEntity entity) {
        final PluginPatternUpdate _function = new PluginPatternUpdate(this,entity);
        // The update matches on the entity's url; when no row has that url, nothing changes.
        DBUtil.performBlocking(this.database, false, true, _function);
    }
}
