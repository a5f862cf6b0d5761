package app.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.animation.core.m1_2;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.zalvilix.purplle.database.db.AppDatabase;
import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity;

import java.util.List;

/**
 * A Room DAO implementation in which every call blocks the calling thread until the database work
 * completes.
 */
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
        final m1_2 _function = new m1_2(4);
        // The two flags are isReadOnly and inTransaction, so reads run read-only and outside a
        // transaction.
        return (List<PluginPatternEntity>) DBUtil.performBlocking(this.database, true, false, _function);
    }

    @Nullable
    @Override
    public PluginPatternEntity findByUrl(
        @Nullable final String url) {
        final PluginPatternQuery _function = new PluginPatternQuery(url
        );
        // Returns null when no row matches the url.
        return (PluginPatternEntity) DBUtil.performBlocking(this.database, true, false, _function);
    }


    @Override
    public void insert(@NonNull final PluginPatternEntity entity) {
        final PluginPatternInsert _function = new PluginPatternInsert
                (this,entity);
        // Writes are not read-only and run inside a transaction, so a failure leaves no partial
        // write.
        DBUtil.performBlocking(this.database, false, true, _function);
    }

    @Override
    public void update(@NonNull final PluginPatternEntity entity) {
        final PluginPatternUpdate _function = new PluginPatternUpdate(this,entity);
        DBUtil.performBlocking(this.database, false, true, _function);
    }
}
