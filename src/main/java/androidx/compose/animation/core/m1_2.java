/*
 * Function1 with five behaviours chosen by tag a. Tags 0 to 2 forward the argument to library
 * functions, and tag 3 returns the constant 50. Any other tag treats the argument as an open
 * SQLiteConnection and loads every plugin_pattern_url row into a list of PluginPatternEntity.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class m1_2 implements Function1 {
    public final int a;

    public m1_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return VectorConvertersKt.n((AnimationVector4D) obj);
            case 1:
                return TextFieldSelectionManager.a((TextFieldValue) obj);
            case 2:
                return ProgressIndicatorKt.C((KeyframesSpec.KeyframesSpecConfig) obj);
            case 3:
                // The argument is ignored; 50 is autoboxed to Integer because invoke returns
                // Object.
                return 50;
            default: {
                // Reads every stored plugin pattern row.
                SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM plugin_pattern_url");
                try {
                    // Columns are found by name, so column order in the table does not matter; a
                    // missing column throws before any row is read.
                    int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                    int isDownloadedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_downloaded");
                    int newUseTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "new_Use_Time");
                    ArrayList<PluginPatternEntity> entities = new ArrayList<>();
                    // step moves one row per call and returns false after the last row, so an
                    // empty table yields an empty list, never null.
                    while (statement.step()) {
                        PluginPatternEntity entity = new PluginPatternEntity();
                        entity.setUrl(statement.isNull(urlIndex) ? null : statement.getText(urlIndex));
                        // Any nonzero value counts as downloaded, so 0 gives false and 1 gives
                        // true.
                        entity.setDownloaded((int) statement.getLong(isDownloadedIndex) != 0);
                        entity.setNewUseTime(statement.isNull(newUseTimeIndex) ? null : statement.getText(newUseTimeIndex));
                        entities.add(entity);
                    }
                    return entities;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
