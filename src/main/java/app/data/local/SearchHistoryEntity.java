/*
 * Room entity for the search_history table: one row per suggestion text, holding optional image
 * URL, deep link, search type and ids.
 */
package app.data.local;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "search_history",
        indices = {@Index(value = {"suggestion_text"}, unique = true)}
)
public final class SearchHistoryEntity {
    // Primary key and also covered by a unique index, so a second row with the same text conflicts
    // on insert.
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "suggestion_text")
    public String suggestionText;

    @ColumnInfo(name = "img_url")
    public String imgUrl;

    @ColumnInfo(name = "deep_link")
    public String deepLink;

    // The CURRENT_TIMESTAMP default fills this column only for inserts that leave it out.
    @NonNull
    @ColumnInfo(name = "updated_at", defaultValue = "CURRENT_TIMESTAMP")
    public String updatedAt;

    @ColumnInfo(name = "search_type")
    public String searchType;

    @ColumnInfo(name = "search_id")
    public String searchId;

    @ColumnInfo(name = "x_id")
    public String xId;
}
