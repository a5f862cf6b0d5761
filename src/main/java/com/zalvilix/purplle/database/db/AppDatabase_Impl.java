/*
 * Implements the concrete AppDatabase behind Room's open, invalidation and clear machinery. It
 * gives Room an open delegate and an invalidation tracker over the six entity tables, and reports
 * no type converters and no auto-migrations. Each DAO accessor creates its implementation on first
 * use, using double-checked locking on a volatile field, and returns that same object afterwards.
 * The open delegate calls back into initInvalidationTracker once a connection is open.
 */
package com.zalvilix.purplle.database.db;

import androidx.annotation.NonNull;
import androidx.sqlite.SQLiteConnection;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.NotificationDao;
import app.data.NotificationDaoImpl;
import app.data.PlaceholderDao;
import app.data.PluginPatternDao;
import app.data.PluginPatternDaoImpl;
import app.data.SearchHistoryDao;
import app.data.SearchHistoryDaoImpl;
import app.data.SecondaryDao;
import app.data.WebViewResourceDao;
import app.data.WebViewResourceDaoImpl;
import app.database.schema.AppDatabaseOpenDelegate;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Marked volatile so the unlocked first read in the accessor sees a fully constructed DAO
   * published by another thread. The same holds for the three fields below.
   */
  public volatile PluginPatternDaoImpl _searchHistoryDao;

  public volatile NotificationDaoImpl _inAppNotificationDao;

  public volatile SearchHistoryDaoImpl _pluginPatternDao;

  public volatile WebViewResourceDaoImpl _webResourceDao;

  @Override
  @NonNull
  public final RoomOpenDelegateMarker createOpenDelegate() {
    // The delegate is given this database so it can start invalidation tracking on new
    // connections.
    final RoomOpenDelegateMarker _openDelegate = new AppDatabaseOpenDelegate(this);
    return _openDelegate;
  }

  /**
   * Starts Room's invalidation tracking on a newly opened connection; the open delegate lives in
   * another package and cannot reach the protected RoomDatabase member itself.
   */
  public final void initInvalidationTracker(@NonNull final SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no table is treated as having shadow tables and no views are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified about changes only to these six tables. A new entity's table must be
    // added here and to clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "receivedNotificationTable","inAppNotificationTable","inAppNotificationPageTypeTable","search_history","wb_resource","plugin_pattern_url");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of the same six tables named in the tracker. The true flag tells Room that
    // foreign keys must be handled while clearing.
    performClear(true, "receivedNotificationTable","inAppNotificationTable","inAppNotificationPageTypeTable","search_history","wb_resource","plugin_pattern_url");
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, telling Room that no DAO needs a type converter to be
    // supplied at build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    final List<Class<?>> _noConverters = Collections.emptyList();
    _typeConvertersMap.put(NotificationDao.class, _noConverters);
    _typeConvertersMap.put(PlaceholderDao.class, _noConverters);
    _typeConvertersMap.put(SearchHistoryDao.class, _noConverters);
    _typeConvertersMap.put(SecondaryDao.class, _noConverters);
    _typeConvertersMap.put(WebViewResourceDao.class, _noConverters);
    _typeConvertersMap.put(PluginPatternDao.class, _noConverters);
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because no auto-migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so version changes rely on the destructive fallback set in
    // getInstance.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PluginPatternDao searchHistoryDao() {
    // Fast path: once the DAO exists it is returned without taking the lock.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      // The second null check inside the lock stops two threads that both missed the fast path
      // from each creating a DAO.
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new PluginPatternDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public NotificationDao inAppNotificationDao() {
    // Same double-checked creation as searchHistoryDao, for the notification DAO.
    if (_inAppNotificationDao != null) {
      return _inAppNotificationDao;
    } else {
      synchronized(this) {
        if(_inAppNotificationDao == null) {
          _inAppNotificationDao = new NotificationDaoImpl(this);
        }
        return _inAppNotificationDao;
      }
    }
  }

  @Override
  public SearchHistoryDao pluginPatternDao() {
    // Same double-checked creation, for the SearchHistoryDaoImpl instance.
    if (_pluginPatternDao != null) {
      return _pluginPatternDao;
    } else {
      synchronized(this) {
        if(_pluginPatternDao == null) {
          _pluginPatternDao = new SearchHistoryDaoImpl(this);
        }
        return _pluginPatternDao;
      }
    }
  }

  @Override
  public WebViewResourceDao webResourceDao() {
    // Same double-checked creation, for the web resource DAO.
    if (_webResourceDao != null) {
      return _webResourceDao;
    } else {
      synchronized(this) {
        if(_webResourceDao == null) {
          _webResourceDao = new WebViewResourceDaoImpl(this);
        }
        return _webResourceDao;
      }
    }
  }
}
