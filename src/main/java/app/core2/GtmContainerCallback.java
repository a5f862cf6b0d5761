/*
 * Receives the Google Tag Manager container load result. On success it stores the holder in
 * GtmContainerStore's static field and posts GTM_CONTAINER_UPDATE on the default EventBus.
 */
package app.core2;

import androidx.annotation.NonNull;

import com.google.android.gms.tagmanager.ContainerHolder;
import com.zalvilix.purpllebase.model.EventBusMessage;

import com.google.android.gms.common.api.ResultCallback;

import org.greenrobot.eventbus.EventBus;

public final class GtmContainerCallback implements ResultCallback<ContainerHolder> {
    @Override
    public final void onResult(@NonNull ContainerHolder containerResult) {

        ContainerHolder containerHolder = containerResult;
        containerHolder.getStatus().isSuccess();
        // A failed load leaves any holder stored earlier in place and posts nothing.
        if (containerHolder.getStatus()
                .isSuccess()) {
            GtmContainerStore.containerHolder = containerHolder;
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.GTM_CONTAINER_UPDATE));
        }
    }
}
