/*
 * Room data access for the search_history table. insert writes entities through
 * SearchHistoryInsertAdapter, getRecent reads through SearchHistoryQuery, and deleteOld trims the
 * table. Each method runs blocking on the shared database. Writes run inside a transaction, and
 * the read runs on a read-only connection outside one.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.data.local.SearchHistoryEntity;

import com.zalvilix.purplle.database.db.AppDatabase;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  public final RoomDatabase __db;

  public final SearchHistoryInsertAdapter __insertAdapterOfSearchHistoryEntity;

  public SearchHistoryDaoImpl(@NonNull final AppDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSearchHistoryEntity = new SearchHistoryInsertAdapter();
  }

  @Override
  public final void insert(final SearchHistoryEntity... history) {
    // Writes in a transaction through this DAO's insert adapter.
    DBUtil.performBlocking(__db, false, true, _connection -> {
      __insertAdapterOfSearchHistoryEntity.insert(_connection, history);
      return null;
    });
  }

  @Override
  public final List<SearchHistoryEntity> getRecent() {
    // Runs on a read-only connection without a transaction. The list comes from SearchHistoryQuery
    // and is cast without a check.
    return (List) DBUtil.performBlocking(__db, true, false, new SearchHistoryQuery());
  }

  @Override
  public final void deleteOld() {
    DBUtil.performBlocking(__db, false, true, _connection -> {
      // Keeps only rows whose updated_at is among the seven largest values. With ten distinct
      // timestamps the three oldest are deleted, but rows that share a kept value all stay, so
      // ties can leave more than seven rows.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM search_history where updated_at NOT IN (SELECT updated_at from search_history ORDER BY updated_at DESC LIMIT 7)");
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }
}
