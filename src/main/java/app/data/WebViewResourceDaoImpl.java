package app.data;

import androidx.annotation.NonNull;
import androidx.compose.material3.dj_2;
import androidx.compose.material3.dv;
import androidx.compose.ui.text.j0_2;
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
    // This runs as a write inside a transaction, the same flags deleteAll uses.
    DBUtil.performBlocking(__db, false, true, new dj_2(1, this, WebViewResource));
  }

  @Override
  public final WebViewResource getResource() {
    // The read runs read-only and outside a transaction. The result is cast to a single
    // WebViewResource.
    return (WebViewResource) DBUtil.performBlocking(__db, true, false, new dv(1));
  }

  @Override
  public final void deleteAll() {
    DBUtil.performBlocking(__db, false, true, new j0_2(1));
  }
}
