package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.SaveAddressViewModel;
import com.zalvilix.purpllebase.views.CustomTextInputLayout;
import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleEditText;
import com.zalvilix.purpllebase.views.PurplleTextView;

/**
 * Data-binding base for the address form. A concrete subclass must implement setViewModel.
 */
public abstract class AddressFormBinding extends ViewDataBinding {

    @Bindable
    public SaveAddressViewModel viewModel;

    @NonNull
    public final PurplleEditText addressEdit;

    @NonNull
    public final CustomTextInputLayout addressLayout;

    @NonNull
    public final CustomTextInputLayout cityLayout;

    @NonNull
    public final CustomTextInputLayout pincodeLayout;

    @NonNull
    public final PurplleEditText cityEdit;

    @NonNull
    public final PurplleEditText emailEdit;

    @NonNull
    public final CustomTextInputLayout emailLayout;

    @NonNull
    public final PurplleEditText landmarkEdit;

    @NonNull
    public final PurplleEditText altPhoneEdit;

    @NonNull
    public final CustomTextInputLayout altPhoneLayout;

    @NonNull
    public final LinearLayout typeContainer;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final PurplleEditText nameEdit;

    @NonNull
    public final CustomTextInputLayout nameInputLayout;

    @NonNull
    public final PurplleTextView nameLabel;

    @NonNull
    public final PurplleEditText phoneEdit;

    @NonNull
    public final PurplleButton saveButton;

    @NonNull
    public final PurplleButton cancelButton;

    @NonNull
    public final PurplleButton useButton;

    @NonNull
    public final PurplleButton deleteButton;
    @NonNull
    public final PurplleEditText stateEdit;

    @NonNull
    public final CustomTextInputLayout stateLayout;

    @NonNull
    public final PurplleTextView addressLabel;

    @NonNull
    public final PurplleTextView emailLabel;

    @NonNull
    public final PurplleTextView phoneLabel;

    @NonNull
    public final PurplleTextView stateLabel;

    @NonNull
    public final PurplleTextView titleText;

    @NonNull
    public final PurplleTextView landmarkLabel;

    @NonNull
    public final PurplleTextView pincodeLabel;

    @NonNull
    public final PurplleTextView typeLabel;

    @NonNull
    public final CustomTextInputLayout altLayout;

    @NonNull
    public final PurplleEditText pincodeEdit;

    @NonNull
    public final CustomTextInputLayout landmarkLayout;
    @NonNull
    public final View divider;

    /**
     * The argument order differs from the field order above, and many arguments share a type
     * (PurplleEditText, CustomTextInputLayout, PurplleTextView, PurplleButton). A swapped argument
     * still compiles but binds the wrong view, so callers must keep this exact order. Nothing is
     * null-checked here.
     */
    public AddressFormBinding(DataBindingComponent bindingComponent,
            View root,
            CustomTextInputLayout nameInputLayout,
            PurplleEditText nameEdit,
            PurplleTextView titleText,
            PurplleEditText phoneEdit,
            PurplleButton saveButton,
            PurplleButton cancelButton,
            PurplleButton deleteButton,
            PurplleButton useButton,
            PurplleEditText addressEdit,
            CustomTextInputLayout addressLayout,
            PurplleEditText cityEdit,
            View divider,
            CustomTextInputLayout cityLayout,
            ImageView clearIcon,
            PurplleEditText pincodeEdit,
            CustomTextInputLayout pincodeLayout,
            PurplleEditText stateEdit,
            CustomTextInputLayout stateLayout,
            CustomTextInputLayout landmarkLayout,
            CustomTextInputLayout emailLayout,
            PurplleEditText emailEdit,
            CustomTextInputLayout altPhoneLayout,
            LinearLayout typeContainer,
            RelativeLayout headerLayout,
            PurplleEditText altPhoneEdit,
            CustomTextInputLayout altLayout,
            PurplleTextView nameLabel,
            PurplleTextView phoneLabel,
            PurplleTextView addressLabel,
            PurplleTextView emailLabel,
            PurplleTextView stateLabel,
            PurplleTextView pincodeLabel,
            PurplleTextView landmarkLabel,
            PurplleTextView typeLabel,
            PurplleEditText landmarkEdit) {
        // The cast makes this call the super constructor taking Object. The 0 is the count of
        // observable local fields, so this binding tracks none of its own.
        super((Object) bindingComponent, root, 0);
        this.nameInputLayout = nameInputLayout;
        this.nameEdit = nameEdit;
        this.titleText = titleText;
        this.phoneEdit = phoneEdit;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.useButton = useButton;
        this.addressEdit = addressEdit;
        this.addressLayout = addressLayout;
        this.cityEdit = cityEdit;
        this.divider = divider;
        this.cityLayout = cityLayout;
        this.clearIcon = clearIcon;
        this.pincodeEdit = pincodeEdit;
        this.pincodeLayout = pincodeLayout;
        this.stateEdit = stateEdit;
        this.stateLayout = stateLayout;
        this.landmarkLayout = landmarkLayout;
        this.emailLayout = emailLayout;
        this.emailEdit = emailEdit;
        this.altPhoneLayout = altPhoneLayout;
        this.typeContainer = typeContainer;
        this.headerLayout = headerLayout;
        this.altPhoneEdit = altPhoneEdit;
        this.altLayout = altLayout;
        this.nameLabel = nameLabel;
        this.phoneLabel = phoneLabel;
        this.addressLabel = addressLabel;
        this.emailLabel = emailLabel;
        this.stateLabel = stateLabel;
        this.pincodeLabel = pincodeLabel;
        this.landmarkLabel = landmarkLabel;
        this.typeLabel = typeLabel;
        this.landmarkEdit = landmarkEdit;
    }

    /**
     * Null is allowed, so implementations must cope with the form having no view model.
     */
    public abstract void setViewModel(@Nullable SaveAddressViewModel viewModel);
}
