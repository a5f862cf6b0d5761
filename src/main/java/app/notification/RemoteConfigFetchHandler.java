package app.notification;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * A failure is only read for its message and is otherwise dropped. On success, the response is
 * cast but unused, and the continuation returns Tasks.forResult(null).
 */
public final class RemoteConfigFetchHandler implements OnFailureListener, SuccessContinuation {
    @Override
    public void onFailure(Exception e) {
        e.getMessage();
    }

    @Override
    public Task then(Object o) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) o;
        return Tasks.forResult(null);
    }
}
