/*
 * Function1 with two branches. Tag 0 casts the argument to TextureView for
 * AndroidExternalSurface_androidKt.f, and other tags trim a search history table through the given
 * SQLiteConnection.
 */
package androidx.compose.foundation;

import android.view.TextureView;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class i_2 implements Function1 {
    public final int a;

    public i_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return AndroidExternalSurface_androidKt.f((TextureView) obj);
            default:
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Keeps only the seven most recent search history entries
                SQLiteStatement compileStatement = connection.prepare("DELETE FROM search_history where updated_at NOT IN (SELECT updated_at from search_history ORDER BY updated_at DESC LIMIT 7)");
                try {
                    // One step runs the DELETE to completion, and the function returns null rather
                    // than a row count.
                    compileStatement.step();
                    return null;
                } finally {
                    // Closes the statement even when step throws, so the prepared statement is not
                    // left open on the connection.
                    compileStatement.close();
                }
        }
    }
}
