/*
 * View model for saved payment methods. It builds a SavedPaymentHolder with the application and an
 * empty item list. It exposes live data for the saved-payments result and for adding, deleting and
 * updating cards; callers set and observe these.
 */
package app.viewmodels;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.accountDetails.SavedPaymentResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.repository.SavedPaymentHolder;

import java.util.ArrayList;

public class SavedPaymentViewModel extends AndroidViewModel {
    public final SavedPaymentHolder paymentRepository;
    /**
     * Typed as LiveData and started empty, so a caller replaces it with a new source before any
     * value arrives.
     */
    public LiveData<Pair<Resource<SavedPaymentResponse>, TaggedString>> savedPaymentsLiveData = new MutableLiveData<>();
    public MutableLiveData addCardLiveData = new MutableLiveData();

    public MutableLiveData deleteCardLiveData = new MutableLiveData();
    public MutableLiveData updateCardLiveData = new MutableLiveData();

    public SavedPaymentViewModel(@NonNull Application application) {
        super(application);
        SavedPaymentHolder holder = new SavedPaymentHolder();
        // The list is set before the holder is published, so readers of paymentRepository never
        // find it null.
        holder.savedPaymentItems = new ArrayList<>();
        holder.application = application;
        paymentRepository = holder;
    }
}
