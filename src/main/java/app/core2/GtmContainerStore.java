package app.core2;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Holds the latest container set by GtmContainerCallback; it is null until one loads.
 */
public final class GtmContainerStore {
    // Static reference to the ContainerHolder
    public static ContainerHolder containerHolder;
    public static GtmContainerStore instance;

}
