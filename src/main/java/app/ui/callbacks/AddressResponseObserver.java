package app.ui.callbacks;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.dialog.LocationPickBottomSheet;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purpllebase.model.common.user.AddressResponse;

import app.ui.AddressAdapter;

/**
 * The user's saved addresses for the pin-code sheet: on success they fill the sheet's list as pin
 * code rows, and a picked row fills the pin code (LocationPickClickListener). The loader stops on
 * success and on error.
 */
public final class AddressResponseObserver implements Observer {
    public final LocationPickBottomSheet sheet;

    public AddressResponseObserver(LocationPickBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChanged(Object response) {
        Resource<AddressResponse> resource = ((Pair<Resource<AddressResponse>, Object>) response).first;
        switch (resource.status) {
            case SUCCESS:
                sheet.viewModel.loading.setValue(false);
                if (resource.data != null && resource.data.getAddresses() != null && !resource.data.getAddresses().isEmpty()) {
                    sheet.binding.recyclerView.setAdapter(new AddressAdapter(null, 1, sheet.getContext(),
                            resource.data.getAddresses(), new LocationPickClickListener(sheet)));
                }
                break;
            case ERROR:
                sheet.viewModel.loading.setValue(false);
                break;
        }
    }
}
