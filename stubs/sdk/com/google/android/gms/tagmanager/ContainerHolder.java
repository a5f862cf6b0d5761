package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;

/** Stand-in for Google Tag Manager's ContainerHolder (see TagManager): the result of loading a container. */
public interface ContainerHolder extends Result {
}
