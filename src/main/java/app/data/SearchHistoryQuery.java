/*
 * Reads up to seven search_history rows, highest updated_at first, and maps each to a
 * SearchHistoryEntity. It is a callback that DBUtil.performBlocking runs with a connection. Column
 * indexes are resolved by name once, then each row is copied field by field, and a SQL NULL in any
 * column becomes a null field. The statement is closed in finally, and with no rows the result is
 * an empty list.
 */
package app.data;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.data.local.SearchHistoryEntity;
import kotlin.jvm.functions.Function1;

public final class SearchHistoryQuery implements Function1 {
    @Override
    public Object invoke(Object _connection) {
        SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        // If updated_at holds text, DESC compares the strings character by character, so "9" sorts
        // above "10"; values order by time only if they share one fixed-width format.
        String _sql = "SELECT * FROM search_history ORDER BY updated_at DESC limit 7";
        SQLiteStatement _stmt = _connection2.prepare(_sql);
        try {
            // All seven indexes are looked up once before the loop and reused for every row; a
            // column missing from the result throws before any row is read.
            int _columnIndexOfSuggestionText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "suggestion_text");
            int _columnIndexOfImgUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "img_url");
            int _columnIndexOfDeepLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deep_link");
            int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            int _columnIndexOfSearchType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "search_type");
            int _columnIndexOfSearchId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "search_id");
            int _columnIndexOfXId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "x_id");
            final ArrayList<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>();
            // Each step advances one row, and the loop ends when step returns false, after at most
            // seven rows because of the LIMIT.
            while (_stmt.step()) {
                final SearchHistoryEntity _item;
                _item = new SearchHistoryEntity();
                final String _tmpSuggestionText;
                // Each column is read as nullable text: isNull is checked first, so a SQL NULL
                // becomes a null field instead of going through getText.
                if (_stmt.isNull(_columnIndexOfSuggestionText)) {
                    _tmpSuggestionText = null;
                } else {
                    _tmpSuggestionText = _stmt.getText(_columnIndexOfSuggestionText);
                }
                _item.suggestionText = _tmpSuggestionText;
                final String _tmpImgUrl;
                if (_stmt.isNull(_columnIndexOfImgUrl)) {
                    _tmpImgUrl = null;
                } else {
                    _tmpImgUrl = _stmt.getText(_columnIndexOfImgUrl);
                }
                _item.imgUrl = _tmpImgUrl;
                final String _tmpDeepLink;
                if (_stmt.isNull(_columnIndexOfDeepLink)) {
                    _tmpDeepLink = null;
                } else {
                    _tmpDeepLink = _stmt.getText(_columnIndexOfDeepLink);
                }
                _item.deepLink = _tmpDeepLink;
                final String _tmpUpdatedAt;
                if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt);
                }
                _item.updatedAt = _tmpUpdatedAt;
                final String _tmpSearchType;
                if (_stmt.isNull(_columnIndexOfSearchType)) {
                    _tmpSearchType = null;
                } else {
                    _tmpSearchType = _stmt.getText(_columnIndexOfSearchType);
                }
                _item.searchType = _tmpSearchType;
                final String _tmpSearchId;
                if (_stmt.isNull(_columnIndexOfSearchId)) {
                    _tmpSearchId = null;
                } else {
                    _tmpSearchId = _stmt.getText(_columnIndexOfSearchId);
                }
                _item.searchId = _tmpSearchId;
                final String _tmpXId;
                if (_stmt.isNull(_columnIndexOfXId)) {
                    _tmpXId = null;
                } else {
                    _tmpXId = _stmt.getText(_columnIndexOfXId);
                }
                _item.xId = _tmpXId;
                // Rows are appended in query order, so index 0 holds the highest updated_at.
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }

    }
}
