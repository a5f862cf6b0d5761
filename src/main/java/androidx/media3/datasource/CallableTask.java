/*
 * A Callable that chooses its work by kind. Kind 0 loads through DataSourceBitmapLoader.c with the
 * target and a Uri. Any other value runs UpdateTask.d with the target and a ReleaseConfig. The
 * target and argument must match the chosen kind's types, or the casts throw ClassCastException.
 */
package androidx.media3.datasource;

import android.net.Uri;

import in.dortarix.hypersdk.ota.ReleaseConfig;
import in.dortarix.hypersdk.ota.UpdateTask;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallableTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() {
        if (this.kind != 0) {
            return UpdateTask.d((UpdateTask) this.target, (ReleaseConfig) this.argument);
        }
        return DataSourceBitmapLoader.c((DataSourceBitmapLoader) this.target, (Uri) this.argument);
    }
}
