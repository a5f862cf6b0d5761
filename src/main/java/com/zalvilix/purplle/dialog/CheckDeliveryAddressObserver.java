/*
 * Reacts to an address-list load for the check-delivery sheet by reading the Resource held in the
 * first element of the emitted Pair. On SUCCESS it fills the sheet's recycler with the saved
 * addresses and wires row selection back to the same dialog through CheckDeliveryAddressListener.
 * On ERROR it hides the address area.
 */
package com.zalvilix.purplle.dialog;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.zalvilix.purpllebase.model.common.user.AddressResponse;

import java.util.List;

import app.ui.AddressAdapter;

import app.ui.callbacks.CheckDeliveryAddressListener;

public final class CheckDeliveryAddressObserver implements Observer {

    public final CheckDeliveryBottomSheetDialog dialog;

    public CheckDeliveryAddressObserver(CheckDeliveryBottomSheetDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onChanged(Object response) {
        // The Pair's Integer is not read here, and a value of any other type fails this cast with
        // ClassCastException.
        Resource<AddressResponse> uiContainer = ((Pair<Resource<AddressResponse>, Integer>)response).first;
        // Statuses other than SUCCESS and ERROR match no case, so nothing on the sheet changes for
        // them.
        switch (uiContainer.status) {
            case SUCCESS:
                dialog.progressBar.setVisibility(View.GONE);
                // A null body, a null list or an empty list still hides the spinner but leaves the
                // address section as it was.
                if (uiContainer.data != null && uiContainer.data.getAddresses() != null && uiContainer.data.getAddresses().size() > 0) {
                    dialog.selectAddressText.setVisibility(View.VISIBLE);
                    List<Address> addressList = uiContainer.data.getAddresses();
                    dialog.addressLayout.setVisibility(View.VISIBLE);
                    AddressAdapter addressAdapter = new AddressAdapter(null, 7, dialog.context, addressList,new CheckDeliveryAddressListener(dialog));
                    dialog.recyclerView.setAdapter(addressAdapter);

                }
                break;
            case ERROR:
                dialog.progressBar.setVisibility(View.GONE);
                dialog.addressLayout.setVisibility(View.GONE);
                break;
        }
    }
}
