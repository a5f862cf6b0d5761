/*
 * Supplies Room with the SQLite schema, open-helper callbacks, change tracking and DAO access for
 * one table, device_info_entity, keyed by applicationId with three further required text columns.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates that table
 * and forwards lifecycle events to every registered RoomDatabase.Callback. onOpen stores the
 * opened database in mDatabase and starts the invalidation tracker, which
 * createInvalidationTracker builds to watch the same table. deviceDao lazily builds one shared
 * DAO, and clearAllTables empties the table and compacts the file.
 */
package com.renvelia.devicefingerprint.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renvelia.devicefingerprint.contentprovider.db.dao.DeviceInfoDao;
import com.renvelia.devicefingerprint.contentprovider.db.dao.DeviceInfoTypeConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DeviceDatabase_Impl extends DeviceDatabase {
    /**
     * Volatile so that the unlocked first read in deviceDao sees a DAO that another thread fully
     * built inside the synchronized block.
     */
    public volatile DeviceInfoDao _deviceInfoDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version; RoomOpenHelper checks the two hash strings
        // passed at the end against the identity stored in room_master_table when the file is
        // opened.
        SupportSQLiteOpenHelper openHelper = configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // applicationId is the primary key, so the table holds at most one row per
                // application id, and all four columns reject NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `device_info_entity` (`applicationId` TEXT NOT NULL, `payload` TEXT NOT NULL, `eaKey` TEXT NOT NULL, `eaIV` TEXT NOT NULL, PRIMARY KEY(`applicationId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 leaves exactly one identity row even if
                // creation runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab067ac0965a4d7bc82b2ac966036da3')");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the entity table is dropped here; room_master_table stays, and callbacks
                // are then told a destructive migration happened.
                _db.execSQL("DROP TABLE IF EXISTS `device_info_entity`");
                if (DeviceDatabase_Impl.this.mCallbacks != null) {
                    int _size = DeviceDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)DeviceDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            public void onCreate(SupportSQLiteDatabase _db) {
                if (DeviceDatabase_Impl.this.mCallbacks != null) {
                    int _size = DeviceDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)DeviceDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before callbacks run, so
                // both already see the open database.
                DeviceDatabase_Impl.this.mDatabase = _db;
                DeviceDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (DeviceDatabase_Impl.this.mCallbacks != null) {
                    int _size = DeviceDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)DeviceDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected shape (applicationId at primary-key position 1, the rest at 0,
            // no foreign keys, no indices) and compares it with the table read from the file; any
            // difference returns false with both descriptions in the message.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsDeviceInfoEntity = new HashMap(4);
                _columnsDeviceInfoEntity.put("applicationId", new TableInfo.Column("applicationId", "TEXT", true, 1, (String)null, 1));
                _columnsDeviceInfoEntity.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, (String)null, 1));
                _columnsDeviceInfoEntity.put("eaKey", new TableInfo.Column("eaKey", "TEXT", true, 0, (String)null, 1));
                _columnsDeviceInfoEntity.put("eaIV", new TableInfo.Column("eaIV", "TEXT", true, 0, (String)null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDeviceInfoEntity = new HashSet(0);
                HashSet<TableInfo.Index> _indicesDeviceInfoEntity = new HashSet(0);
                TableInfo _infoDeviceInfoEntity = new TableInfo("device_info_entity", _columnsDeviceInfoEntity, _foreignKeysDeviceInfoEntity, _indicesDeviceInfoEntity);
                TableInfo _existingDeviceInfoEntity = TableInfo.read(_db, "device_info_entity");
                if (!_infoDeviceInfoEntity.equals(_existingDeviceInfoEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "device_info_entity(com.renvelia.devicefingerprint.contentprovider.db.entities.EncryptedDeviceInfoEntity).\n Expected:\n" + _infoDeviceInfoEntity + "\n Found:\n" + _existingDeviceInfoEntity);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }, "ab067ac0965a4d7bc82b2ac966036da3", "7ce180772162edad1efb2e3b20e732b7")).build());
        return openHelper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so invalidation is tracked for device_info_entity
        // alone.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"device_info_entity"});
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM below
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `device_info_entity`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally, so an exception before setTransactionSuccessful rolls the delete
            // back while the checkpoint still runs.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped while an outer transaction is still open, since SQLite cannot
            // vacuum inside one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @Override
    public DeviceInfoDao deviceDao() {
        // Double-checked locking: the common path returns without locking, and the second null
        // check inside the lock stops two threads from each building a DAO.
        if (this._deviceInfoDao != null) {
            return this._deviceInfoDao;
        } else {
            synchronized(this) {
                if (this._deviceInfoDao == null) {
                    this._deviceInfoDao = new DeviceInfoDao(this);
                }

                return this._deviceInfoDao;
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Registers DeviceInfoTypeConverter as a converter the DAO needs, with no other classes
        // depending on it.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(DeviceInfoTypeConverter.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, as are the auto-migrations below: this database defines no automatic migrations.
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }
}
