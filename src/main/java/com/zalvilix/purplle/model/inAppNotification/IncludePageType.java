/*
 * Room child row that holds one included page type for a notification and is linked to its parent
 * InAppNotificationTable row through unique_id. Each notification can own many such rows.
 */
package com.zalvilix.purplle.model.inAppNotification;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * CASCADE deletes these rows when the parent notification row is deleted. The index on unique_id
 * lets parent lookups and cascades avoid a full table scan.
 */
@Entity(tableName = "inAppNotificationPageTypeTable", foreignKeys = @ForeignKey(entity = InAppNotificationTable.class,
        parentColumns = "id",
        childColumns = "unique_id",
        onDelete = ForeignKey.CASCADE),
        indices = {@Index(value = {"unique_id"})
})
public class IncludePageType {

    // Room generates the id on insert while the value is 0, the int default.
    @PrimaryKey(autoGenerate = true)
    @NonNull
    @ColumnInfo (name = "id")
    private int id;

    @NonNull
    @ColumnInfo(name = "unique_id")
    private String uniqueId;

    // JSON "page_type" is stored in column includePageType. The field reuses the class name as
    // written.
    @SerializedName("page_type")
    @ColumnInfo (name = "includePageType")
    private String IncludePageType;

    @NonNull
    public int getId() {
        return id;
    }

    public String getIncludePageType() {
        return IncludePageType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setId(@NonNull int id) {
        this.id = id;
    }

    public void setIncludePageType(String includePageType) {
        IncludePageType = includePageType;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
