/*
 * Holds the app's single Room database over six entity tables and hands out four DAO accessors.
 * getInstance builds the database once, on the application context, and caches it in a static
 * field that later calls return.
 */
package com.zalvilix.purplle.database.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.NotificationDao;
import app.data.PluginPatternDao;
import app.data.SearchHistoryDao;
import app.data.WebViewResourceDao;
import app.data.local.ReceivedNotificationEntity;
import app.data.local.SearchHistoryEntity;

import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity;
import com.zalvilix.purplle.model.Webview.resporceData.WebViewResource;
import com.zalvilix.purplle.model.inAppNotification.InAppNotificationTable;
import com.zalvilix.purplle.model.inAppNotification.IncludePageType;

/**
 * Adding or changing an entity needs a new version number. No migrations are supplied, so any
 * version change wipes the stored data.
 */
@Database(entities = {ReceivedNotificationEntity.class, InAppNotificationTable.class, IncludePageType.class, SearchHistoryEntity.class, WebViewResource.class, PluginPatternEntity.class}, version = 17)
public abstract class AppDatabase extends RoomDatabase {

    public abstract PluginPatternDao searchHistoryDao();

    public abstract NotificationDao inAppNotificationDao();

    public abstract SearchHistoryDao pluginPatternDao();

    public abstract WebViewResourceDao webResourceDao();

    // Null until the first getInstance call. After that it is shared by every caller in the
    // process.
    public static AppDatabase instance;

    // Singleton
    public static synchronized AppDatabase getInstance(Context context) {
        // The method is synchronized, so two threads racing on first use cannot build two database
        // objects.
        if (instance == null) {
            // The application context keeps the database from holding an activity alive.
            // allowMainThreadQueries turns off Room's main-thread check.
            // fallbackToDestructiveMigration makes Room drop and recreate the tables when it has
            // no migration path between versions, which discards the rows.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "app-database")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
}
