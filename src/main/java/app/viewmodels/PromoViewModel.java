/*
 * View model that builds an ApplicationHolder, gives it the application and exposes it as
 * promoRepository.
 */
package app.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.zalvilix.purplle.repository.ApplicationHolder;

public class PromoViewModel extends AndroidViewModel {

    public final ApplicationHolder promoRepository;

    public PromoViewModel(@NonNull Application application) {
        super(application);
        ApplicationHolder holder = new ApplicationHolder();
        holder.application = application;
        promoRepository = holder;
    }
}
