/*
 * LiveData observer that reacts to a finished address list load: for a SUCCESS, ERROR or
 * NETWORK_ERROR status it hides the activity's progress bar and calls returnSelectedAddress.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.cart.Resource;

public final class AddressListLoadObserver implements Observer {

    public final AddressListActivity activity;

    public AddressListLoadObserver(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        // The value is a Pair whose first element is the Resource; a null pair or a null first
        // element is ignored.
        Pair integerResourcePair = (Pair) object;
        if (integerResourcePair!=null && integerResourcePair.first!=null) {
            switch (((Resource) integerResourcePair.first).status) {
                case SUCCESS:
                case ERROR:
                case NETWORK_ERROR:
                    activity.progressBar.setVisibility(View.GONE);
                    activity.returnSelectedAddress();
                    break;
                // Any other status leaves the progress bar as it is.
                default:
                    break;
            }
        }
    }
}
