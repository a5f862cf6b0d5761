/*
 * Maps any input to a LiveData holding the video-item Resource from the request's current pair,
 * once its view type is resolved, provided the item has at least one entry.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.videoCom.VideoViewItem;

import kotlin.jvm.functions.Function1;

public final class VideoViewItemMapper implements Function1 {

    public final VideoViewItemRequest source;
    public final VideoViewTypeResolver processor;

    public VideoViewItemMapper(final VideoViewTypeResolver processor, final VideoViewItemRequest source) {
        this.processor = processor;
        this.source = source;
    }

    @Override
    public Object invoke(Object p1) {
        // null check on the processor
        processor.getClass();
        Resource itemResource = ((Resource) ((android.util.Pair) source.liveData.getValue()).first);

        MutableLiveData<Resource<VideoViewItem>> videoItemLiveData = new MutableLiveData<>();
        // A null resource, null data, or a null or empty item list leaves the returned LiveData
        // without a value.
        if (itemResource != null && itemResource.data != null && ((VideoViewItem) itemResource.data).getItems() != null && ((VideoViewItem) itemResource.data).getItems().size() > 0) {
            VideoViewItem videoViewItem = (VideoViewItem) itemResource.data;
            VideoViewTypeResolver.resolveViewType(videoViewItem);
            ((VideoViewItem) itemResource.data).setViewType(Math.max(videoViewItem.getViewType(), 0));
            // setValue needs the main thread, and the value is readable as soon as this returns.
            videoItemLiveData.setValue(itemResource);
        }
        return videoItemLiveData;
    }
}
