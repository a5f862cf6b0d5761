/*
 * Each call ignores its argument and reads source's current pair, so source must already have
 * published one; a null pair throws on the cast's .first. The tag half of the pair is dropped.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.compose.views.routineWidget.dto.RoutineWidgetDto;
import com.zalvilix.purplle.model.cart.Resource;

import app.model.RoutineWidgetConverter;
import kotlin.jvm.functions.Function1;

/**
 * Turns the routine widget request's current Resource into a new LiveData whose success carries
 * the RoutineWidgetView; loading and error states pass through unchanged.
 */
public final class RoutineWidgetMapper implements Function1 {
    public final HomeWidgetRepository repository;
    public final BaseApiRequest source;

    public RoutineWidgetMapper(HomeWidgetRepository repository, BaseApiRequest source) {
        this.repository = repository;
        this.source = source;
    }

    @Override
    public final Object invoke(Object it) {
        Resource resource = (Resource) ((Pair) source.liveData.getValue()).first;
        MutableLiveData result = new MutableLiveData();
        // A success with null data takes the else branch and is republished as it came, not
        // converted.
        if (resource.status == com.zalvilix.purplle.model.cart.Status.SUCCESS && resource.data != null) {
            result.setValue(Resource.success(RoutineWidgetConverter.toRoutineWidget((RoutineWidgetDto) resource.data)));
        } else {
            result.setValue(resource);
        }
        return result;
    }
}
