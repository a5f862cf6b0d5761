// Stand-in for Google Tag Manager's ContainerHolder (play-services-tagmanager is not served by the registry):
// the result of loading a container; getStatus() tells whether the container was found.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class ContainerHolder implements Result {
    private final String containerId;
    private final Status status;

    ContainerHolder(String containerId, Status status) {
        this.containerId = containerId;
        this.status = status;
    }

    public String getContainerId() {
        return containerId;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
