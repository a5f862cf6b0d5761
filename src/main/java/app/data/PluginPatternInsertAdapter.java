/*
 * Room insert adapter for plugin_pattern_url. It supplies an INSERT OR REPLACE statement and binds
 * url, the download flag and the new-use time to its three placeholders in that order.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity;

public final class PluginPatternInsertAdapter extends EntityInsertAdapter<PluginPatternEntity> {
        @Override
        public void bind
        (
                @NonNull final SQLiteStatement statement,@NonNull final PluginPatternEntity entity
        ){
            if (entity.getUrl() == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, entity.getUrl());
            }
            // The boolean is stored as an integer, 1 for true and 0 for false; reads treat any
            // non-zero value as true.
            final int _tmp = entity.isDownloaded() ? 1 : 0;
            statement.bindLong(2, _tmp);
            // A null new-use time is bound as SQL NULL, and a read turns it back into null.
            if (entity.getNewUseTime() == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, entity.getNewUseTime());
            }

        }
    @NonNull
    public String createQuery() {
            return "INSERT OR REPLACE INTO `plugin_pattern_url` (`url`,`is_downloaded`,`new_Use_Time`) VALUES (?,?,?)";
        }
}
