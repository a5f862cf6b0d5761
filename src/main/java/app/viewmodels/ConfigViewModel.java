/*
 * View model that holds a ListingItemMapper given the application, exposed as configRepository. It
 * also has a gson field that callers store a JSON object in and read back.
 */
package app.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.zalvilix.purplle.repository.ListingItemMapper;

public class ConfigViewModel extends AndroidViewModel {
    public final ListingItemMapper configRepository;

    public com.google.gson.JsonObject gson;

    public ConfigViewModel(@NonNull Application application) {
        super(application);
        ListingItemMapper mapper = new ListingItemMapper();
        mapper.application = application;
        configRepository = mapper;
    }

}
