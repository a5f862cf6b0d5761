/*
 * State for the payment-options screen: retry count, payment mode, selected method, failure
 * messages, payment details, the tag and test group of the last answer, and live data for options,
 * cards and saved cards. The constructor only builds a RepositoryState and gives it the
 * application. Callers set and read every other field.
 */
package app.viewmodels;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.paymentoptions.PaymentDetails;
import com.zalvilix.purplle.model.paymentoptions.PaymentFailureMessages;
import com.zalvilix.purplle.model.paymentoptions.PaymentOptionsResponse;
import com.zalvilix.purplle.repository.RepositoryState;

public class PaymentOptionsViewModel extends AndroidViewModel {
    /**
     * Both start at 0.
     */
    public int retryCount, paymentMode;
    public String selectedMethod;
    public PaymentFailureMessages paymentFailureMessages;
    public PaymentDetails paymentDetails;
    /** The tag of the last payment-options answer and its UI-update test group, as the observer records them. */
    public String taggedValue, uiUpdateAB;
    public final RepositoryState paymentRepository;
    /**
     * Typed as LiveData and started as an empty MutableLiveData. It gives no value until a caller
     * assigns a new source, and observers must then attach to that new object.
     */
    public LiveData<Pair<Resource<PaymentOptionsResponse>, TaggedString>> paymentOptionsResult = new MutableLiveData<>();
    public MutableLiveData cardsLiveData = new MutableLiveData();
    public MutableLiveData savedCardsLiveData = new MutableLiveData();


    public PaymentOptionsViewModel(@NonNull Application application) {
        super(application);
        RepositoryState repositoryState = new RepositoryState();
        repositoryState.application = application;
        paymentRepository = repositoryState;
    }
}
