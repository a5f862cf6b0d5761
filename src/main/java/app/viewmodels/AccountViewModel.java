/*
 * View model for account screens. It owns an ApplicationHolder3 that is given the application, and
 * it exposes mutable live data for address, postal, wallet-link and wallet-create results. Callers
 * post to and observe this live data.
 */
package app.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.repository.ApplicationHolder3;

public class AccountViewModel extends AndroidViewModel {

    public final ApplicationHolder3 repository;

    public MutableLiveData addressLiveData = new MutableLiveData();

    public MutableLiveData postalLiveData = new MutableLiveData();

    /** Results of the wallet link and create requests that LinkAccountBottomSheetFragment sends and observes. */
    public MutableLiveData linkWalletLiveData, createWalletLiveData;


    public AccountViewModel(@NonNull Application application) {
        super(application);
        // The holder gets the application rather than an activity, so it can live as long as the
        // view model does.
        ApplicationHolder3 holder = new ApplicationHolder3();
        holder.application = application;
        repository = holder;
    }
}
