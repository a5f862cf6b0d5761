/*
 * Maps any input to a LiveData holding the video-views Resource from the request's current pair.
 * Each view's type is resolved, and the views with a positive type are copied into a separate list
 * while the original views list is left intact.
 */
package com.zalvilix.purplle.repository;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.videoCom.VideoViewItem;
import com.zalvilix.purplle.model.videoCom.VideoViews;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class VideoViewsMapper implements Function1 {

    public final VideoViewsRequest viewsSource;
    public final VideoViewTypeResolver viewProcessor;

    public VideoViewsMapper(final VideoViewTypeResolver viewProcessor, final VideoViewsRequest viewsSource) {
        this.viewProcessor = viewProcessor;
        this.viewsSource = viewsSource;
    }

    @Override
    public Object invoke(Object p1) {
        VideoViewTypeResolver resolver = this.viewProcessor;
        // null check on the resolver
        resolver.getClass();
        Resource viewResource = ((Resource) ((android.util.Pair) viewsSource.liveData.getValue()).first);
        MutableLiveData<Resource<VideoViews>> videoViewsResource = new MutableLiveData<>();
        // With no resource, no data, or a null or empty views list, the returned LiveData gets no
        // value.
        if (viewResource != null && viewResource.data != null && ((VideoViews) viewResource.data).getViews() != null && ((VideoViews) viewResource.data).getViews().size() > 0) {
            ArrayList<VideoViewItem> videoViewItems = new ArrayList<>();
            for (VideoViewItem videoViewItem : ((VideoViews) viewResource.data).getViews()) {
                VideoViewTypeResolver.resolveViewType(videoViewItem);
                // Example: views that resolve to types 3, 0 and -1 leave a list holding only the
                // first.
                if (videoViewItem.getViewType() > 0) {
                    videoViewItems.add(videoViewItem);
                }
            }
            ((VideoViews) viewResource.data).setMyList(videoViewItems);
            // setValue needs the main thread.
            videoViewsResource.setValue(viewResource);
        }
        return videoViewsResource;
    }

}
