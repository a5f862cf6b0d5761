package com.renvelia.devicefingerprint.contentprovider.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of DeviceDatabase's device_info_entity table (the columns DeviceDatabase_Impl creates and validates): the
 * device payload of an application, kept with the key and IV it was encrypted with.
 */
@Entity(tableName = "device_info_entity")
data class DeviceEntity(
    @PrimaryKey val applicationId: String,
    val payload: String,
    val eaKey: String,
    val eaIV: String
)
