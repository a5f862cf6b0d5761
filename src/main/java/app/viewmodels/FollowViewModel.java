/*
 * Loads follow data. getFollowData builds a GET request tagged with the caller's key on the shared
 * AvailabilityMapper's application context, sending the given headers. It returns the request's
 * live data run through switchMap with a ResourceLiveDataMapperThree bound to the mapper and the
 * request. Each call builds a new request and returns a new LiveData.
 */
package app.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.videoCom.Follow;
import com.zalvilix.purplle.repository.AvailabilityMapper;
import com.zalvilix.purplle.repository.FollowRepository;
import com.zalvilix.purplle.repository.ResourceLiveDataMapperThree;

import java.util.HashMap;

public class FollowViewModel extends AndroidViewModel {

    public final AvailabilityMapper availabilityMapper;

    public FollowViewModel(@NonNull Application application) {
        super(application);
        // shared instance, created on first use
        if (AvailabilityMapper.instance == null) {
            AvailabilityMapper.instance = new AvailabilityMapper(application);
        }
        // The static mapper is shared by every FollowViewModel and keeps the application from the
        // first model that created it.
        availabilityMapper = AvailabilityMapper.instance;
    }

    public final LiveData<Resource<Follow>> getFollowData(String followKey, HashMap<String, String> headers) {
        TaggedString tag = new TaggedString(followKey);
        AvailabilityMapper mapper = this.availabilityMapper;
        FollowRepository request = new FollowRepository("get", mapper.application.getApplicationContext(), headers, tag, Follow.class);
        ResourceLiveDataMapperThree resultMapper = new ResourceLiveDataMapperThree(mapper, request);
        // Lazy: the mapper runs only while the returned LiveData is observed, once for each value
        // the request posts.
        return Transformations.switchMap(request.liveData, resultMapper);
    }

}
