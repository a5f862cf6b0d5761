/*
 * Mapping step that reads the Resource in the first slot of source.liveData's Pair and rebuilds it
 * as a Resource for the range widget view. The new Resource is returned in a MutableLiveData that
 * already holds it. Success data is converted by app.ui.widgets2.RangeWidgetMapper, while error,
 * loading and network-error states keep their status.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.compose.views.range.dto.RangeWidgetDto;
import com.zalvilix.purplle.model.cart.Resource;

import app.range.RangeWidgetView;
import kotlin.jvm.functions.Function1;

public final class RangeWidgetMapper
        implements Function1 {
    public final HomeWidgetRepository repository;
    public final DefaultApiRequest source;

    public RangeWidgetMapper(HomeWidgetRepository repository, DefaultApiRequest source) {
        this.repository = repository;
        this.source = source;
    }

    @Override
    public final Object invoke(Object it) {
        Resource tagText = (Resource) ((Pair) source.liveData.getValue()).first;
        MutableLiveData result = new MutableLiveData();

        com.zalvilix.purplle.model.cart.Resource resource = null;
        switch (tagText.status) {
            case SUCCESS:
                Object dto = tagText.data;
                com.zalvilix.purplle.model.cart.Resource success;
                // A success without data stays a success and carries a null RangeWidgetView rather
                // than becoming an error.
                if (dto != null) {
                    success = com.zalvilix.purplle.model.cart.Resource.success(
                            app.ui.widgets2.RangeWidgetMapper.toRangeWidget(
                                    (RangeWidgetDto) dto));
                } else {
                    success = com.zalvilix.purplle.model.cart.Resource.success((RangeWidgetView) null);
                }
                resource = success;
                break;
            case ERROR:
                // A status code of 0 together with no API response counts as no code at all. The
                // error is then built with null in place of the code and without the response; any
                // other combination keeps both.
                if (tagText.getStatusCode() == 0 && tagText.getApiResponse() == null) {
                    resource = com.zalvilix.purplle.model.cart.Resource.error(
                            tagText.getMessage(), tagText.getUiMessage(),
                            null, tagText.getModuleType());
                } else {
                    resource = com.zalvilix.purplle.model.cart.Resource.error(
                            tagText.getMessage(), tagText.getUiMessage(),
                            tagText.getStatusCode(), tagText.getModuleType(),
                            tagText.getApiResponse());
                }
                break;
            case LOADING:
                resource = com.zalvilix.purplle.model.cart.Resource.loading();
                break;
            case NETWORK_ERROR:
                resource = com.zalvilix.purplle.model.cart.Resource.networkError();
                break;
            // A status outside the four handled ones throws instead of producing a null resource.
            default:
                throw new IllegalStateException("Unexpected status: " + tagText.status);
        }

        // setValue stores the value at once, so it is present when invoke returns; LiveData
        // requires this call on the main thread.
        result.setValue(resource);
        return result;
    }
}
