/*
 * Holds one raw HashMap of pending entries, created empty with each store.
 */
package app.verification;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class RequestStore {

    @NonNull
    public final HashMap pending = new HashMap();

    public RequestStore() {
    }
}
