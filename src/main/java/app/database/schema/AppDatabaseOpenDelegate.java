/*
 * Builds, drops and checks the SQLite schema behind AppDatabase_Impl through Room's open-delegate
 * hooks. Room calls createAllTables for a new database, dropAllTables when it rebuilds one, and
 * onOpen on each open. onValidateSchema compares each of six entity tables with what is on disk.
 * The CREATE statements and the expected TableInfo objects describe the same tables. Any change to
 * a column, key, default or index must be made in both places, along with the version and identity
 * hash passed to the superclass.
 */
package app.database.schema;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.zalvilix.purplle.database.db.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops and validates the tables of {@link AppDatabase_Impl}.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
  /**
   * The database reference is kept so that onOpen can hand each opened connection to its
   * invalidation tracker.
   */
  public AppDatabaseOpenDelegate(final AppDatabase_Impl database) {
    // Schema version 17 and the identity hashes; the first hash is the same literal that
    // createAllTables writes into room_master_table, which Room reads back on open to confirm the
    // schema matches.
    super(17, "e9ffad2523aec5ae4f5e7fb3c7178656", "34906bc521207a6a3da0e873f666523d");
    this.database = database;
  }

  public final AppDatabase_Impl database;

  @Override
  public final void createAllTables(@NonNull final SQLiteConnection connection) {
    // Each CREATE uses IF NOT EXISTS, so running it against a file that already holds the table
    // leaves that table as it is rather than failing.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `receivedNotificationTable` (`id` TEXT NOT NULL, `expiry` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `inAppNotificationTable` (`id` TEXT NOT NULL, `contentUrl` TEXT, `expiry` INTEGER NOT NULL, `notification_type` TEXT, `type` TEXT, `display_type` TEXT, `ttl` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `event_campaign` TEXT, `event_source` TEXT, `event_medium` TEXT, `dismiss_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    // unique_id refers to inAppNotificationTable.id with ON DELETE CASCADE, so deleting a
    // notification also removes its page-type rows, but only on connections where onOpen has
    // turned foreign keys on.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `inAppNotificationPageTypeTable` (`unique_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `includePageType` TEXT, FOREIGN KEY(`unique_id`) REFERENCES `inAppNotificationTable`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // A non-unique index, so one notification id can own many page-type rows; it matches the Index
    // that onValidateSchema expects, with unique set to false and ASC order.
    SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_inAppNotificationPageTypeTable_unique_id` ON `inAppNotificationPageTypeTable` (`unique_id`)");
    // suggestion_text is the primary key, so there is one row per suggestion text. updated_at is
    // filled with CURRENT_TIMESTAMP when an insert leaves it out, and validation expects that
    // exact default text.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `search_history` (`suggestion_text` TEXT NOT NULL, `img_url` TEXT, `deep_link` TEXT, `updated_at` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `search_type` TEXT, `search_id` TEXT, `x_id` TEXT, PRIMARY KEY(`suggestion_text`))");
    // A unique index on the same column as the primary key; validation expects it with the unique
    // flag set.
    SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_suggestion_text` ON `search_history` (`suggestion_text`)");
    // id is an AUTOINCREMENT integer key, so SQLite assigns it when an insert leaves it out; all
    // other columns may be null.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `wb_resource` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` TEXT, `baseHref` TEXT, `BootstrapPointData` TEXT, `ResourceData` TEXT)");
    // url is the primary key; is_downloaded and new_Use_Time are both required on every row.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `plugin_pattern_url` (`url` TEXT NOT NULL, `is_downloaded` INTEGER NOT NULL, `new_Use_Time` TEXT NOT NULL, PRIMARY KEY(`url`))");
    // Room's own bookkeeping table; dropAllTables does not remove it.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps a single row keyed 42, so repeated creation overwrites the stored
    // hash instead of adding rows.
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9ffad2523aec5ae4f5e7fb3c7178656')");
  }

  @Override
  public final void dropAllTables(@NonNull final SQLiteConnection connection) {
    // Removes the six entity tables only; room_master_table and its stored hash stay in place.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `receivedNotificationTable`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `inAppNotificationTable`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `inAppNotificationPageTypeTable`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `search_history`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `wb_resource`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `plugin_pattern_url`");
  }

  /**
   * No extra work after the tables are created.
   */
  @Override
  public final void onCreate(@NonNull final SQLiteConnection connection) {
  }

  @Override
  public final void onOpen(@NonNull final SQLiteConnection connection) {
    SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
    database.initInvalidationTracker(connection);
  }

  @Override
  public final void onPreMigrate(@NonNull final SQLiteConnection connection) {
    // Drops Room's FTS synchronisation triggers before any migration runs.
    DBUtil.dropFtsSyncTriggers(connection);
  }

  /**
   * No work after migration.
   */
  @Override
  public final void onPostMigrate(@NonNull final SQLiteConnection connection) {
  }

  @Override
  @NonNull
  public final RoomOpenDelegate.ValidationResult onValidateSchema(
      @NonNull final SQLiteConnection connection) {
    // Each table check follows one pattern: build the expected columns, foreign keys and indices,
    // read the live table with TableInfo.read, and compare the two. The first mismatch returns a
    // failure, so later tables go unchecked. Map capacities equal the column counts and affect
    // only sizing.
    final HashMap<String, TableInfo.Column> columns =
        new HashMap<String, TableInfo.Column>(2);
    // Column arguments are name, type, not-null flag, primary-key position and default; position 1
    // marks the first primary-key column and 0 marks a column outside the key.
    columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
    columns.put("expiry", new TableInfo.Column("expiry", "INTEGER", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
    final TableInfo expectedReceivedNotificationTableInfo = new TableInfo("receivedNotificationTable", columns, foreignKeys, indices);
    final TableInfo existingReceivedNotificationTableInfo = TableInfo.read(connection, "receivedNotificationTable");
    // A failed result names the table and its entity class and prints both the expected and the
    // found description, so the message shows what differs.
    if (!expectedReceivedNotificationTableInfo.equals(existingReceivedNotificationTableInfo)) {
      return new RoomOpenDelegate.ValidationResult(false, "receivedNotificationTable(com.zalvilix.purplle.database.entity.ReceivedNotification).\n"
              + " Expected:\n" + expectedReceivedNotificationTableInfo + "\n"
              + " Found:\n" + existingReceivedNotificationTableInfo);
    }
    // Capacity 13 matches the 13 columns in the CREATE statement for inAppNotificationTable.
    final HashMap<String, TableInfo.Column> columns1 =
        new HashMap<String, TableInfo.Column>(13);
    columns1.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
    columns1.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", false, 0, null, 1));
    columns1.put("expiry", new TableInfo.Column("expiry", "INTEGER", true, 0, null, 1));
    columns1.put("notification_type", new TableInfo.Column("notification_type", "TEXT", false, 0, null, 1));
    columns1.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
    columns1.put("display_type", new TableInfo.Column("display_type", "TEXT", false, 0, null, 1));
    columns1.put("ttl", new TableInfo.Column("ttl", "INTEGER", true, 0, null, 1));
    columns1.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
    columns1.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
    columns1.put("event_campaign", new TableInfo.Column("event_campaign", "TEXT", false, 0, null, 1));
    columns1.put("event_source", new TableInfo.Column("event_source", "TEXT", false, 0, null, 1));
    columns1.put("event_medium", new TableInfo.Column("event_medium", "TEXT", false, 0, null, 1));
    columns1.put("dismiss_time", new TableInfo.Column("dismiss_time", "INTEGER", true, 0, null, 1));
    // This table has no foreign keys or indices, so both expected sets are empty.
    final HashSet<TableInfo.ForeignKey> foreignKeys1 = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> indices1 = new HashSet<TableInfo.Index>(0);
    final TableInfo expectedInAppNotificationTableInfo = new TableInfo("inAppNotificationTable", columns1, foreignKeys1, indices1);
    final TableInfo existingInAppNotificationTableInfo = TableInfo.read(connection, "inAppNotificationTable");
    if (!expectedInAppNotificationTableInfo.equals(existingInAppNotificationTableInfo)) {
      return new RoomOpenDelegate.ValidationResult(false, "inAppNotificationTable(com.zalvilix.purplle.model.inAppNotification.InAppNotificationTable).\n"
              + " Expected:\n" + expectedInAppNotificationTableInfo + "\n"
              + " Found:\n" + existingInAppNotificationTableInfo);
    }
    final HashMap<String, TableInfo.Column> columns2 =
        new HashMap<String, TableInfo.Column>(3);
    columns2.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 0, null, 1));
    columns2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    columns2.put("includePageType", new TableInfo.Column("includePageType", "TEXT", false, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> foreignKeys2 = new HashSet<TableInfo.ForeignKey>(1);
    // Arguments are the referenced table, on-delete action, on-update action, local columns and
    // referenced columns, so CASCADE and NO ACTION mirror ON DELETE CASCADE and ON UPDATE NO
    // ACTION in createAllTables.
    foreignKeys2.add(new TableInfo.ForeignKey("inAppNotificationTable", "CASCADE", "NO ACTION", Arrays.asList("unique_id"), Arrays.asList("id")));
    final HashSet<TableInfo.Index> indices2 = new HashSet<TableInfo.Index>(1);
    // Arguments are the index name, unique flag, columns and sort orders; false and ASC match the
    // plain CREATE INDEX on unique_id.
    indices2.add(new TableInfo.Index("index_inAppNotificationPageTypeTable_unique_id", false, Arrays.asList("unique_id"), Arrays.asList("ASC")));
    final TableInfo expectedInAppNotificationPageTypeTableInfo = new TableInfo("inAppNotificationPageTypeTable", columns2, foreignKeys2, indices2);
    final TableInfo existingInAppNotificationPageTypeTableInfo = TableInfo.read(connection, "inAppNotificationPageTypeTable");
    if (!expectedInAppNotificationPageTypeTableInfo.equals(existingInAppNotificationPageTypeTableInfo)) {
      return new RoomOpenDelegate.ValidationResult(false, "inAppNotificationPageTypeTable(com.zalvilix.purplle.model.inAppNotification.IncludePageType).\n"
              + " Expected:\n" + expectedInAppNotificationPageTypeTableInfo + "\n"
              + " Found:\n" + existingInAppNotificationPageTypeTableInfo);
    }
    final HashMap<String, TableInfo.Column> columns3 =
        new HashMap<String, TableInfo.Column>(7);
    columns3.put("suggestion_text", new TableInfo.Column("suggestion_text", "TEXT", true, 1, null, 1));
    columns3.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, 1));
    columns3.put("deep_link", new TableInfo.Column("deep_link", "TEXT", false, 0, null, 1));
    // The default text CURRENT_TIMESTAMP must match the DEFAULT clause in createAllTables, or this
    // table fails the check.
    columns3.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, "CURRENT_TIMESTAMP", 1));
    columns3.put("search_type", new TableInfo.Column("search_type", "TEXT", false, 0, null, 1));
    columns3.put("search_id", new TableInfo.Column("search_id", "TEXT", false, 0, null, 1));
    columns3.put("x_id", new TableInfo.Column("x_id", "TEXT", false, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> foreignKeys3 = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> indices3 = new HashSet<TableInfo.Index>(1);
    // true here matches the CREATE UNIQUE INDEX on suggestion_text.
    indices3.add(new TableInfo.Index("index_search_history_suggestion_text", true, Arrays.asList("suggestion_text"), Arrays.asList("ASC")));
    final TableInfo expectedSearchHistoryInfo = new TableInfo("search_history", columns3, foreignKeys3, indices3);
    final TableInfo existingSearchHistoryInfo = TableInfo.read(connection, "search_history");
    if (!expectedSearchHistoryInfo.equals(existingSearchHistoryInfo)) {
      return new RoomOpenDelegate.ValidationResult(false, "search_history(com.zalvilix.purplle.database.entity.SearchHistoryEntity).\n"
              + " Expected:\n" + expectedSearchHistoryInfo + "\n"
              + " Found:\n" + existingSearchHistoryInfo);
    }
    final HashMap<String, TableInfo.Column> columns4 =
        new HashMap<String, TableInfo.Column>(5);
    // id is expected as an INTEGER at primary-key position 1, matching the AUTOINCREMENT column.
    columns4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    columns4.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
    columns4.put("baseHref", new TableInfo.Column("baseHref", "TEXT", false, 0, null, 1));
    columns4.put("BootstrapPointData", new TableInfo.Column("BootstrapPointData", "TEXT", false, 0, null, 1));
    columns4.put("ResourceData", new TableInfo.Column("ResourceData", "TEXT", false, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> foreignKeys4 = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> indices4 = new HashSet<TableInfo.Index>(0);
    final TableInfo expectedWbResourceTableInfo = new TableInfo("wb_resource", columns4, foreignKeys4, indices4);
    final TableInfo existingWbResourceTableInfo = TableInfo.read(connection, "wb_resource");
    if (!expectedWbResourceTableInfo.equals(existingWbResourceTableInfo)) {
      return new RoomOpenDelegate.ValidationResult(false, "wb_resource(com.zalvilix.purplle.model.Webview.resporceData.WebViewResource).\n"
              + " Expected:\n" + expectedWbResourceTableInfo + "\n"
              + " Found:\n" + existingWbResourceTableInfo);
    }
    final HashMap<String, TableInfo.Column> columns5 =
        new HashMap<String, TableInfo.Column>(3);
    // url is the only primary-key column, at position 1, and is required.
    columns5.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
    columns5.put("is_downloaded", new TableInfo.Column("is_downloaded", "INTEGER", true, 0, null, 1));
    columns5.put("new_Use_Time", new TableInfo.Column("new_Use_Time", "TEXT", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> foreignKeys5 = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> indices5 = new HashSet<TableInfo.Index>(0);
    final TableInfo expectedPluginPatternEntity = new TableInfo("plugin_pattern_url", columns5, foreignKeys5, indices5);
    final TableInfo existingPluginPatternEntity = TableInfo.read(connection, "plugin_pattern_url");
    if (!expectedPluginPatternEntity.equals(existingPluginPatternEntity)) {
      return new RoomOpenDelegate.ValidationResult(false, "plugin_pattern_url(com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity).\n"
              + " Expected:\n" + expectedPluginPatternEntity + "\n"
              + " Found:\n" + existingPluginPatternEntity);
    }
    // Reached only after all six tables have matched; a passing result carries no message, so the
    // message is null.
    return new RoomOpenDelegate.ValidationResult(true, null);
  }
}
