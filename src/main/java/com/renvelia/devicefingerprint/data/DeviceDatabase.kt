/*
 * Defines the Room database that stores DeviceEntity rows under schema version 1.
 */
package com.renvelia.devicefingerprint.data

import androidx.room.Database
import androidx.room.RoomDatabase

import com.renvelia.devicefingerprint.contentprovider.db.dao.DeviceInfoDao
import com.renvelia.devicefingerprint.contentprovider.db.entities.DeviceEntity

@Database(
    entities = [DeviceEntity::class], version = 1
)
abstract class DeviceDatabase : RoomDatabase() {
    /**
     * Room generates this accessor, and DeviceInfoDao is reached only through it.
     */
    abstract fun deviceDao(): DeviceInfoDao
}
