/*
 * Copies the custom address-type edit field's current text into the view model's otherAddress
 * whenever the binding reports a text change, keeping the view model in step with user edits.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodels.SaveAddressViewModel;

public final class OtherAddressInverseListener implements InverseBindingListener {
    public final AddressFormBindingImpl binding;

    public OtherAddressInverseListener(AddressFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        String text = TextViewBindingAdapter.getTextString(this.binding.otherAddressEdit);
        SaveAddressViewModel viewModel = this.binding.viewModel;
        // If the binding has no view model yet, the edit is dropped instead of causing a failure.
        if (viewModel != null) {
            viewModel.otherAddress = text;
        }
    }
}
