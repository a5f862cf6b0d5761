/*
 * One-argument Kotlin function with two bodies picked by variant: 0 forwards the value to an
 * Android saver helper, any other value is taken as a SQLite connection and every row of the
 * wb_resource table is deleted.
 */
package androidx.compose.ui.text;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class ResourceSaverOrClear implements Function1 {
    public final int variant;

    public ResourceSaverOrClear(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return Savers_androidKt.e(obj);
            default:
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("DELETE FROM wb_resource");
                try {
                    // One step runs the DELETE, which produces no rows, so nothing is read and
                    // null is returned.
                    statement.step();
                    statement.close();
                    return null;
                } catch (Throwable th) {
                    // Closing here too releases the statement when step throws, and the original
                    // error is then rethrown.
                    statement.close();
                    throw th;
                }
        }
    }
}
