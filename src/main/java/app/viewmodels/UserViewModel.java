/*
 * View model that builds an AppHolder, gives it the application and exposes it as repository,
 * along with statusLiveData for callers to post to and observe.
 */
package app.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.repository.AppHolder;

public class UserViewModel extends AndroidViewModel {

    public final AppHolder repository;
    public MutableLiveData statusLiveData = new MutableLiveData();

    public UserViewModel(@NonNull Application application) {
        super(application);
        AppHolder appHolder = new AppHolder();
        appHolder.application = application;
        repository = appHolder;
    }
}
