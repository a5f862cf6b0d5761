package app.core2;

import androidx.annotation.NonNull;

import com.google.android.gms.tagmanager.ContainerHolder;
import com.zalvilix.purpllebase.model.EventBusMessage;

import q6.e_2;
import q6.f_2;
import rr.c_2;

/**
 * Stores the container and posts GTM_CONTAINER_UPDATE only when the status check passes; otherwise
 * the previous holder stays.
 */
public final class GtmContainerCallback implements f_2 {
    @Override
    public final void a(@NonNull e_2 containerResult) {

        ContainerHolder containerHolder = (ContainerHolder) containerResult;
        containerHolder.getStatus().N0();
        if (containerHolder.getStatus()
                .N0()) {
            GtmContainerStore.containerHolder = containerHolder;
            c_2.b().f(new EventBusMessage(EventBusMessage.MessageType.GTM_CONTAINER_UPDATE));
        }
    }
}
