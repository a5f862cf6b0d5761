package com.renvelia.devicefingerprint.contentprovider.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renvelia.devicefingerprint.contentprovider.db.entities.DeviceEntity;

/**
 * DeviceDatabase's data access for DeviceContentProvider (DeviceDatabase_Impl builds it on the database): the rows of
 * device_info_entity as a cursor, and insert, update and delete of one row by its applicationId.
 */
public final class DeviceInfoDao {

    private final RoomDatabase db;

    public DeviceInfoDao(RoomDatabase db) {
        this.db = db;
    }

    public Cursor query() {
        return db.query("SELECT * FROM device_info_entity", null);
    }

    /** Inserts the row, or replaces the one of the same applicationId; answers its row id. */
    public long insert(DeviceEntity entity) {
        SupportSQLiteStatement statement = db.compileStatement(
                "INSERT OR REPLACE INTO device_info_entity (applicationId, payload, eaKey, eaIV) VALUES (?, ?, ?, ?)");
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            close(statement);
        }
    }

    /** Updates the row of the entity's applicationId; answers how many rows changed. */
    public int update(DeviceEntity entity) {
        SupportSQLiteStatement statement = db.compileStatement(
                "UPDATE device_info_entity SET applicationId = ?, payload = ?, eaKey = ?, eaIV = ? WHERE applicationId = ?");
        try {
            bind(statement, entity);
            statement.bindString(5, entity.getApplicationId());
            return statement.executeUpdateDelete();
        } finally {
            close(statement);
        }
    }

    public int delete(String applicationId) {
        SupportSQLiteStatement statement = db.compileStatement("DELETE FROM device_info_entity WHERE applicationId = ?");
        try {
            statement.bindString(1, applicationId);
            return statement.executeUpdateDelete();
        } finally {
            close(statement);
        }
    }

    private static void close(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (Exception ignored) {
            // nothing more to release
        }
    }

    private static void bind(SupportSQLiteStatement statement, DeviceEntity entity) {
        statement.bindString(1, entity.getApplicationId());
        statement.bindString(2, entity.getPayload());
        statement.bindString(3, entity.getEaKey());
        statement.bindString(4, entity.getEaIV());
    }
}
