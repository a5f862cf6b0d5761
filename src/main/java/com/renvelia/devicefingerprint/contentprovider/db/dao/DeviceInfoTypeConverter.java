package com.renvelia.devicefingerprint.contentprovider.db.dao;

/**
 * The type-converter class that DeviceDatabase_Impl names among the database's required converters (with no
 * converter of its own to provide); the table's columns are all text, so it converts nothing.
 */
public final class DeviceInfoTypeConverter {
}
