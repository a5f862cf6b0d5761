/*
 * Copies the mobile edit field's current text into the view model's mobile whenever the binding
 * reports a text change, keeping the view model in step with user edits.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodels.SaveAddressViewModel;

public final class MobileInverseListener implements InverseBindingListener {
    public final AddressFormBindingImpl binding;

    public MobileInverseListener(AddressFormBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        String text = TextViewBindingAdapter.getTextString(this.binding.mobileEdit);
        SaveAddressViewModel viewModel = this.binding.viewModel;
        // If the binding has no view model yet, the edit is dropped instead of causing a failure.
        if (viewModel != null) {
            viewModel.mobile = text;
        }
    }
}
