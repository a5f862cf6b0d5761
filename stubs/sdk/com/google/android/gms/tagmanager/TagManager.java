// Stand-in for Google Tag Manager's TagManager (play-services-tagmanager is not served by the registry):
// one instance per process with one DataLayer. A container "loads" from the app's default container
// resource: the result is a success when that raw resource can be opened, an error otherwise. No network.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class TagManager {
    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();
    private boolean verboseLogging;

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext());
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    public void setVerboseLoggingEnabled(boolean enable) {
        verboseLogging = enable;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }

    public PendingResult<ContainerHolder> loadContainerPreferFresh(String containerId, int defaultContainerResourceId) {
        Status status;
        try (InputStream in = context.getResources().openRawResource(defaultContainerResourceId)) {
            status = Status.RESULT_SUCCESS;
        } catch (Exception e) {
            status = new Status(CommonStatusCodes.INTERNAL_ERROR, e.toString());
        }
        return new Loaded(new ContainerHolder(containerId, status));
    }

    /** A pending result that is already complete. */
    private static final class Loaded extends PendingResult<ContainerHolder> {
        private final ContainerHolder holder;
        private boolean canceled;

        Loaded(ContainerHolder holder) {
            this.holder = holder;
        }

        @Override public ContainerHolder await() { return holder; }
        @Override public ContainerHolder await(long time, TimeUnit unit) { return holder; }
        @Override public void cancel() { canceled = true; }
        @Override public boolean isCanceled() { return canceled; }
        @Override public void setResultCallback(ResultCallback<? super ContainerHolder> callback) {
            if (!canceled) callback.onResult(holder);
        }
        @Override public void setResultCallback(ResultCallback<? super ContainerHolder> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
