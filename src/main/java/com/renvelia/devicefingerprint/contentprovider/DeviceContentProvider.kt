/*
 * Exposes one Room-backed table of device records through the ContentResolver API. attachInfo
 * registers the device_info_entity path under the provider's declared authority as code 1 in a
 * shared UriMatcher. Each operation matches against it, builds the database on first use,
 * delegates to the DAO and notifies observers of changes. Any other URI throws
 * IllegalArgumentException, and ContentValuesConverter turns incoming values into entities.
 */
package com.renvelia.devicefingerprint.contentprovider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.room.Room
import com.renvelia.devicefingerprint.data.DeviceDatabase
import converters.ContentValuesConverter

class DeviceContentProvider : ContentProvider() {
    companion object {
        /**
         * Shared across instances, so every attached provider adds its path to the same matcher.
         */
        val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        // define the authority of ContentProvider
        var authority = ""
    }

    /**
     * Opening is deferred until the first request and yields null without a context; a schema
     * version change drops and recreates tables, losing stored rows.
     */
    private val databaseLazy = lazy {
        context?.let {
            Room.databaseBuilder(it, DeviceDatabase::class.java, "DeviceDatabase")
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    /**
     * Nothing is set up here because the database is opened lazily.
     */
    override fun onCreate(): Boolean = true

    @Nullable
    override fun query(
        @NonNull uri: Uri,
        @Nullable projection: Array<out String>?,
        @Nullable selection: String?,
        @Nullable selectionArgs: Array<out String>?,
        @Nullable sortOrder: String?
    ): Cursor? {
        return when (uriMatcher.match(uri)) {
            1 -> {
                val context = context ?: return null
                val dao = databaseLazy.value?.deviceDao()
                // deviceEntity have been queried from database and returned as cursor
                val cursor = dao?.query()
                // Ties the cursor to this URI, so notifyChange calls from the write methods tell
                // its observers to re-query.
                cursor?.setNotificationUri(context.contentResolver, uri)
                return cursor
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    @Nullable
    override fun insert(@NonNull uri: Uri, @Nullable values: ContentValues?): Uri? {
        return when (uriMatcher.match(uri)) {
            1 -> {
                val context = context ?: return null
                val dao = databaseLazy.value?.deviceDao()
                val deviceEntity = values?.let { ContentValuesConverter.toDeviceEntity(it) }
                // post a single deviceEntity into database
                val rowId = dao?.insert(deviceEntity) ?: 0L
                // notify content resolver
                context.contentResolver.notifyChange(uri, null)
                ContentUris.withAppendedId(uri, rowId)
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    override fun delete(@NonNull uri: Uri, @Nullable selection: String?, @Nullable selectionArgs: Array<out String?>?): Int {
        return when (uriMatcher.match(uri)) {
            1 -> {
                val context = context ?: return 0
                val dao = databaseLazy.value?.deviceDao()
                // The selection string is ignored and only the first argument is used as the id;
                // with no arguments the id defaults to "1".
                val id = selectionArgs?.getOrNull(0) ?: "1"
                dao?.delete(id)
                // notify content resolver
                context.contentResolver.notifyChange(uri, null)
                // The reported count is 0 whatever the DAO removed.
                0
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    override fun update(@NonNull uri: Uri, @Nullable values: ContentValues?, @Nullable selection: String?, @Nullable selectionArgs: Array<out String?>?): Int {
        return when (uriMatcher.match(uri)) {
            1 -> {
                val context = context ?: return 0
                val dao = databaseLazy.value?.deviceDao()
                // post a single deviceEntity into database
                val deviceEntity = values?.let { ContentValuesConverter.toDeviceEntity(it) }
                // Falls back to 0 rows when no DAO is available.
                val count = dao?.update(deviceEntity) ?: 0
                // notify content resolver
                context.contentResolver.notifyChange(uri, null)
                count
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    @Nullable
    override fun getType(@NonNull uri: Uri): String {
        return when (uriMatcher.match(uri)) {
            // A dir type marks the path as a set of rows, and the authority is the one set in
            // attachInfo.
            1 -> "vnd.android.cursor.dir/$authority.device_info_entity"
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * The platform calls this before onCreate, so the matcher is filled before any request
     * arrives; a missing info leaves the authority empty.
     */
    override fun attachInfo(context: Context?, info: ProviderInfo?) {
        // set the authority of ContentProvider
        authority = info?.authority ?: ""

        // set the uri of ContentProvider
        // "device_info_entity" table path
        uriMatcher.addURI(authority, "device_info_entity", 1)

        super.attachInfo(context, info)
    }
}
