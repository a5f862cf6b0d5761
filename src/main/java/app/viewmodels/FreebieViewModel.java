/*
 * Loads the choice-of-freebie response: loadTalvavik builds a GET request for a path and replaces
 * freebieLiveData with that request's live data.
 */
package app.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.choiceoffreebies.ChoiceOfFreebieResponse;
import com.zalvilix.purplle.repository.ApplicationHolder2;
import com.zalvilix.purplle.repository.UntypedApiRequest;

public class FreebieViewModel extends AndroidViewModel {

    @NonNull
    public final ApplicationHolder2 applicationHolder;
    public MutableLiveData freebieLiveData = new MutableLiveData();

    public FreebieViewModel(@NonNull Application application) {
        super(application);
        applicationHolder = new ApplicationHolder2(application);
    }

    public final void loadTalvavik(String url) {
        // A slash is always prepended: url abc gives the tag /abc, and a url that already starts
        // with a slash gets a second one.
        TaggedString tag = new TaggedString("/" + url);
        // No parameters are sent. Observers of the previous freebieLiveData object receive nothing
        // from this load.
        freebieLiveData = new UntypedApiRequest("get", applicationHolder.application.getApplicationContext(), null, tag, ChoiceOfFreebieResponse.class).liveData;
    }
}
