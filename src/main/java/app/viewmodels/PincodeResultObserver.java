/*
 * Handles the result of a pincode check, delivered as a Pair whose first element is a Resource. On
 * success it stores the returned PostalCodeResponse and then posts an event of the view model's
 * messageType. On error or network error it posts the same event without storing anything.
 * messageType is read from the view model when the result arrives, so fetchDerivedPincode sets it
 * before it registers this observer.
 */
package app.viewmodels;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.helpers.StringUtils2;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;
import events.EventBusHelper;

public final class PincodeResultObserver implements Observer {
    public final PincodeViewModel viewModel;

    public PincodeResultObserver(PincodeViewModel pincodeViewModel) {
        this.viewModel = pincodeViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        PincodeViewModel pincodeViewModel = this.viewModel;
        // A null pair or a null Resource means there is nothing to act on; any status other than
        // the three below is ignored.
        if (pair == null || pair.first == null) {
            return;
        }
        switch (((Resource) pair.first).status) {
            case SUCCESS:
                if (((Resource) pair.first).data != null) {
                    // A failure while saving is swallowed, so the event below is still posted.
                    try {
                        StringUtils2.savePostalCodeResponse((PostalCodeResponse) ((Resource) pair.first).data);
                    } catch (Exception unused) {
                    }
                }
                // The event is posted even when data was null and nothing was saved.
                if (pincodeViewModel.messageType != null) {
                    EventBusHelper.getInstance().post(new EventBusMessage(pincodeViewModel.messageType));
                }
                break;
            case ERROR:
            case NETWORK_ERROR:
                if (pincodeViewModel.messageType != null) {
                    EventBusHelper.getInstance().post(new EventBusMessage(pincodeViewModel.messageType));
                    return;
                }
                break;
            default:
                break;
        }
    }
}
