/*
 * View model that builds one VideoViewTypeResolver, gives it the application and exposes it as a
 * final field.
 */
package app.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.zalvilix.purplle.repository.VideoViewTypeResolver;

public class AppViewModel extends AndroidViewModel {
    public final VideoViewTypeResolver videoViewTypeResolver;

    public AppViewModel(Application application) {
        super(application);
        VideoViewTypeResolver resolver = new VideoViewTypeResolver();
        resolver.application = application;
        videoViewTypeResolver = resolver;
    }
}
