package com.google.android.gms.tagmanager;

import android.content.Context;
import android.content.res.Resources;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Tag Manager's TagManager (no registry serves the tag manager library): one per process, it holds
 * the data layer that the app pushes its events to, and loads a container from the default container resource the app
 * names (no network), answering success only when that resource exists.
 */
public final class TagManager {
    private static TagManager instance;
    private final Context context;
    private final DataLayer dataLayer = new DataLayer();
    private boolean verboseLogging;

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    public void setVerboseLoggingEnabled(boolean enabled) {
        verboseLogging = enabled;
    }

    public PendingResult<ContainerHolder> loadContainerPreferFresh(String containerId, int defaultContainerResourceId) {
        Status status;
        try {
            context.getResources().openRawResource(defaultContainerResourceId).close();
            status = Status.RESULT_SUCCESS;
        } catch (Resources.NotFoundException | java.io.IOException e) {
            status = new Status(CommonStatusCodes.INTERNAL_ERROR, "no default container " + containerId);
        }
        final Status result = status;
        final ContainerHolder holder = () -> result;
        return new PendingResult<ContainerHolder>() {
            private boolean canceled;

            @Override
            public ContainerHolder await() {
                return holder;
            }

            @Override
            public ContainerHolder await(long time, TimeUnit unit) {
                return holder;
            }

            @Override
            public void cancel() {
                canceled = true;
            }

            @Override
            public boolean isCanceled() {
                return canceled;
            }

            @Override
            public void setResultCallback(ResultCallback<? super ContainerHolder> callback) {
                if (!canceled) callback.onResult(holder);
            }

            @Override
            public void setResultCallback(ResultCallback<? super ContainerHolder> callback, long time, TimeUnit unit) {
                setResultCallback(callback);
            }
        };
    }
}
