/*
 * View model that builds a ValidationErrorCollector, gives it the application and exposes it as
 * notifyRepository. It also exposes notifyLiveData, which callers post to and observe.
 */
package app.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.repository.ValidationErrorCollector;

public class NotifyViewModel extends AndroidViewModel {

    public final ValidationErrorCollector notifyRepository;
    public MutableLiveData notifyLiveData = new MutableLiveData();

    public NotifyViewModel(@NonNull Application application) {
        super(application);
        ValidationErrorCollector collector = new ValidationErrorCollector();
        collector.application = application;
        notifyRepository = collector;
    }
}
