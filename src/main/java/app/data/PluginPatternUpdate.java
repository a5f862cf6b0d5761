/*
 * Updates one PluginPatternEntity through the owning PluginPatternDaoImpl's updateAdapter when
 * DBUtil.performBlocking hands it a connection. It returns null because the update count is not
 * used.
 */
package app.data;

import androidx.sqlite.SQLiteConnection;

import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity;

import kotlin.jvm.functions.Function1;

public final class PluginPatternUpdate implements Function1 {
    public final PluginPatternDaoImpl dao;

    public final PluginPatternEntity entity;

    public PluginPatternUpdate(PluginPatternDaoImpl dao, PluginPatternEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Object invoke(Object _connection) {
        SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        dao.updateAdapter.handle(_connection2, entity);
        return null;
    }
}
