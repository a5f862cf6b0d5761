/*
 * Pairs a single-thread executor with a MutableLiveData of Resource-wrapped
 * SkinAnalyserParentModel results. Both are created with the holder and cannot be reassigned, and
 * the LiveData starts with no value.
 */
package zenvavex;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.zenvavex.data.models.SkinAnalyserParentModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SkinAnalyserHolder {

    @NonNull
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @NonNull
    public final MutableLiveData<Resource<SkinAnalyserParentModel>> resultLiveData = new MutableLiveData<>();
}
