/*
 * Binds one search-history entity to the seven placeholders of an INSERT OR REPLACE on
 * search_history, and SearchHistoryDaoImpl.insert hands its entities to it inside a transaction.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.data.local.SearchHistoryEntity;

public final class SearchHistoryInsertAdapter extends EntityInsertAdapter {
  @Override
  @NonNull
  public final String createQuery() {
    // Placeholder n matches the nth column listed, so bind must use the same order. A row that
    // clashes on a unique key is replaced rather than failing.
    return "INSERT OR REPLACE INTO `search_history` (`suggestion_text`,`img_url`,`deep_link`,`updated_at`,`search_type`,`search_id`,`x_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull SQLiteStatement statement, final Object value) {
    final SearchHistoryEntity entity = (SearchHistoryEntity) value;
    // Each of the seven fields gets the same null check, so a null field becomes SQL NULL.
    // updated_at is bound as text too, and deleteOld orders by that stored value.
    if (entity.suggestionText == null) {
      statement.bindNull(1);
    } else {
      statement.bindText(1, entity.suggestionText);
    }
    if (entity.imgUrl == null) {
      statement.bindNull(2);
    } else {
      statement.bindText(2, entity.imgUrl);
    }
    if (entity.deepLink == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, entity.deepLink);
    }
    if (entity.updatedAt == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, entity.updatedAt);
    }
    if (entity.searchType == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, entity.searchType);
    }
    if (entity.searchId == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, entity.searchId);
    }
    if (entity.xId == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, entity.xId);
    }
  }
}
