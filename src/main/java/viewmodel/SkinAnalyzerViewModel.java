package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import zenvavex.SkinAnalyserHolder;

/**
 * The skin analyser result screen's view model: it keeps the holder (analysis executor and result
 * LiveData) across configuration changes.
 */
public class SkinAnalyzerViewModel extends AndroidViewModel {
    public final SkinAnalyserHolder holder = new SkinAnalyserHolder();

    public SkinAnalyzerViewModel(@NonNull Application application) {
        super(application);
    }
}
