/*
 * Room update adapter for plugin_pattern_url. It supplies an UPDATE OR ABORT statement that
 * rewrites url, download flag and new-use time, and binds an entity to its four placeholders.
 * Placeholder 4 repeats the same url as placeholder 1, so on this path a row's url is rewritten to
 * the value it already has.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity;

public final class PluginPatternUpdateAdapter extends EntityDeleteOrUpdateAdapter<PluginPatternEntity> {
            @Override
            public void bind(
                 @NonNull final SQLiteStatement statement,@NonNull final PluginPatternEntity entity
            ){
                if (entity.getUrl() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getUrl());
                }
                // true binds 1 and false binds 0, matching how reads decode the flag.
                final int _tmp = entity.isDownloaded() ? 1 : 0;
                statement.bindLong(2, _tmp);
                if (entity.getNewUseTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getNewUseTime());
                }
                // the WHERE clause matches on the entity's current url
                if (entity.getUrl() == null) {
                    // With a null url the WHERE clause becomes `url = NULL`, which matches no row,
                    // so the update changes nothing.
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getUrl());
                }

            }
        @NonNull
        public String createQuery() {
                return "UPDATE OR ABORT `plugin_pattern_url` SET `url` = ?,`is_downloaded` = ?,`new_Use_Time` = ? WHERE `url` = ?";
            }
}
