package app.notification;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/**
 * A failure is only read for its message and is otherwise dropped. On success, the response is
 * cast but unused, and the continuation returns l8.k_2.e(null).
 */
public final class RemoteConfigFetchHandler implements OnFailureListener, SuccessContinuation {
    @Override
    public void onFailure(Exception e) {
        e.getMessage();
    }

    @Override
    public Task then(Object o) {
        com.google.firebase.remoteconfig.internal.b_2.a_2 response = (com.google.firebase.remoteconfig.internal.b_2.a_2) o;
        return l8.k_2.e(null);
    }
}
