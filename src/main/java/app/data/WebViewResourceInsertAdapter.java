/*
 * Binds a WebViewResource to the INSERT OR REPLACE used by WebViewResourceDaoImpl.insert. Scalar
 * fields go in as a long or as text. Both lists are first turned into strings by their converters,
 * the reverse of what getResource does.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.zalvilix.purplle.model.Webview.resporceData.BootStrapPointTypeConverter;
import com.zalvilix.purplle.model.Webview.resporceData.ResourceDataTypeConverter;
import com.zalvilix.purplle.model.Webview.resporceData.WebViewResource;

public final class WebViewResourceInsertAdapter extends EntityInsertAdapter {
  @Override
  @NonNull
  public final String createQuery() {
    // nullif turns an id of 0 into NULL and passes any other id through, so a resource with id 5
    // replaces an existing row 5.
    return "INSERT OR REPLACE INTO `wb_resource` (`id`,`version`,`baseHref`,`BootstrapPointData`,`ResourceData`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull SQLiteStatement statement, @NonNull final Object value) {
    final WebViewResource entity = (WebViewResource) value;
    statement.bindLong(1, (long) entity.getId());
    if (entity.getVersion() == null) {
      statement.bindNull(2);
    } else {
      statement.bindText(2, entity.getVersion());
    }
    if (entity.getBaseHref() == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, entity.getBaseHref());
    }
    // Placeholder 4 takes the bootstrap-point string and placeholder 5 the resource-data string,
    // matching the column list. A null string from either converter is bound as SQL NULL.
    final String _tmp = BootStrapPointTypeConverter.INSTANCE.ListToString(entity.getBootstrapPoints());
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, _tmp);
    }
    final String _tmp_1 = ResourceDataTypeConverter.INSTANCE.ListToString(entity.getResourceData());
    if (_tmp_1 == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, _tmp_1);
    }
  }
}
