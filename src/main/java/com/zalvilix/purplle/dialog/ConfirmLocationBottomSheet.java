/*
 * Shows a non-cancelable sheet that asks the user to confirm a location passed in as an Address.
 * onViewCreated creates a ConfirmLocationViewModel and gives it a reference back to this sheet. It
 * copies the page and product arguments into that model, binds it to the layout and observes its
 * locationLiveData with ConfirmLocationObserver. The fromAddress argument chooses between a button
 * row and an address row that shows a fuller address line. When the sheet is dismissed in
 * fromAddress mode, the Address's postal code goes to listener, which must be set by then.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

import app.viewmodels.ConfirmLocationViewModel;

import app.ui.binding.LocationSheetBinding;

import app.ui.callbacks.ConfirmLocationObserver;

public class ConfirmLocationBottomSheet extends BottomSheetDialogFragment {

    public LocationSheetBinding binding;

    /**
     * Read from the arguments in onViewCreated; it must be non-null there and at dismiss, since
     * its fields are read without checks.
     */
    public Address location;
    public boolean showPincode = false;

    public ConfirmLocationViewModel viewModel;
    /**
     * Receives location callbacks; in this class only onPincodeSelected is invoked, from
     * onDismiss.
     */
    public ConfirmLocationBottomSheet.LocationSelectionListener listener;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Cancelation is turned off on both the fragment and the dialog, so back presses and
        // outside touches leave it open and only an explicit dismiss closes it.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The fragment itself serves as the cancel listener, since DialogFragment implements
        // DialogInterface.OnCancelListener.
        dialog.setOnCancelListener(this);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.location_pick_confirm_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {

        // The listener is called before super.onDismiss, while the fragment is still attached;
        // viewModel must already exist, so this relies on onViewCreated having run.
        if (viewModel.fromAddress)
            listener.onPincodeSelected(location.getPostalCode());

        super.onDismiss(dialog);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this).get(ConfirmLocationViewModel.class);
        viewModel.bottomSheet = this;
        // Binding the view model lets the layout read its fields and call into it directly.
        binding.setLocation(viewModel);

        if (getArguments() != null) {
            viewModel.pageType = getArguments().getString(PurplleApplication.appContext.getString(R.string.page_type));
            viewModel.pageTypeDialog = getArguments().getString(PurplleApplication.appContext.getString(R.string.page_type_dialog));
            viewModel.pageTypeValueDialog = getArguments().getString(PurplleApplication.appContext.getString(R.string.page_type_value_dialog));
            viewModel.fromAddress = getArguments().getBoolean(PurplleApplication.appContext.getString(R.string.from_address));
            viewModel.productId = getArguments().getString(PurplleApplication.appContext.getString(R.string.productId));

            // fromAddress mode hides the button row and shows the address row, and the other mode
            // does the reverse.
            if (viewModel.fromAddress) {
                binding.buttonLayout.setVisibility(View.GONE);
                binding.addressLayout.setVisibility(View.VISIBLE);
            } else {
                binding.buttonLayout.setVisibility(View.VISIBLE);
                binding.addressLayout.setVisibility(View.GONE);
            }

            location = getArguments().getParcelable(PurplleApplication.appContext.getResources().getString(R.string.current_location));
            showPincode = getArguments().getBoolean(getString(R.string.call_pincode), false);

            // Example: sublocality Andheri, locality Mumbai, postcode 400053 and admin area
            // Maharashtra give "Andheri, Mumbai - 400053, Maharashtra". A missing sublocality or
            // admin area drops that part and its comma. The other mode shows only "Mumbai -
            // 400053".
            if (viewModel.fromAddress) {
                StringBuilder addressLine = new StringBuilder();
                if (location.getSubLocality() != null)
                    addressLine.append(location.getSubLocality()).append(", ");
                addressLine.append(location.getLocality()).append(" - ").append(location.getPostalCode());
                if (location.getAdminArea() != null)
                    addressLine.append(", ").append(location.getAdminArea());
                binding.addressText.setText(addressLine.toString());
            } else {
                binding.addressText.setText(location.getLocality() + " - " + location.getPostalCode());
            }
        }

        // Observed with this fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        viewModel.locationLiveData.observe(this, new ConfirmLocationObserver(this));

    }

    public interface LocationSelectionListener {
        void onAddressConfirmed(Address address);

        void onPincodeSelected(String postCode);

        void onPostalCodeResponse(PostalCodeResponse response);

        void onLocationChanged(Address address);
    }
}
