/*
 * Declares an abstract data-binding class for an address form. It holds final references to each
 * input field, the input layout that wraps it and its error text, along with buttons, a loader, a
 * title, a back image and an empty view. A concrete subclass receives every view through one long
 * constructor, and implements setViewModel to attach a SaveAddressViewModel. The form's views are
 * then driven by that view model.
 */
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

public abstract class AddressFormBinding extends ViewDataBinding {

    @Bindable
    public SaveAddressViewModel viewModel;

    /**
     * Each address part has an edit field and a wrapping input layout. All parts except city and
     * state also have a separate error text view among the fields below.
     */
    @NonNull
    public final PurplleEditText cityEdit;

    @NonNull
    public final CustomTextInputLayout cityLayout;

    @NonNull
    public final CustomTextInputLayout houseNoLayout;

    @NonNull
    public final CustomTextInputLayout landmarkLayout;

    @NonNull
    public final PurplleEditText houseNoEdit;

    @NonNull
    public final PurplleEditText pincodeEdit;

    @NonNull
    public final CustomTextInputLayout otherAddressLayout;

    @NonNull
    public final PurplleEditText addressEdit;

    @NonNull
    public final PurplleEditText stateEdit;

    @NonNull
    public final CustomTextInputLayout pincodeLayout;

    /**
     * The loader and emptyLayout are typed only as a LinearLayout and a plain View, so only
     * generic view operations apply to them without a cast.
     */
    @NonNull
    public final LinearLayout loaderView;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final PurplleEditText nameEdit;

    @NonNull
    public final CustomTextInputLayout addressLayout;

    @NonNull
    public final PurplleTextView titleText;

    @NonNull
    public final PurplleEditText otherAddressEdit;

    /**
     * The four address buttons share one type, and are listed and passed in an order different
     * from their declarations.
     */
    @NonNull
    public final PurplleButton locateButton;

    @NonNull
    public final PurplleButton homeButton;

    @NonNull
    public final PurplleButton otherButton;

    @NonNull
    public final PurplleButton officeButton;
    @NonNull
    public final PurplleEditText mobileEdit;

    @NonNull
    public final CustomTextInputLayout mobileLayout;

    @NonNull
    public final PurplleTextView otherAddressError;

    @NonNull
    public final PurplleTextView houseNoError;

    @NonNull
    public final PurplleTextView addressError;

    @NonNull
    public final PurplleTextView landmarkError;

    /**
     * saveButton is typed as a text view, not as the button class used by the other actions.
     */
    @NonNull
    public final PurplleTextView saveButton;

    @NonNull
    public final PurplleTextView nameError;

    @NonNull
    public final PurplleTextView mobileError;

    @NonNull
    public final PurplleTextView pincodeError;

    @NonNull
    public final CustomTextInputLayout stateLayout;

    @NonNull
    public final PurplleEditText landmarkEdit;

    @NonNull
    public final CustomTextInputLayout nameLayout;
    @NonNull
    public final View emptyLayout;

    /**
     * The parameter order differs from the field order, and many parameters share a type. The
     * compiler therefore cannot catch swapped arguments: passing nameEdit where otherAddressEdit
     * is expected would compile and silently cross the two fields.
     */
    public AddressFormBinding(DataBindingComponent bindingComponent,
            View root,
            CustomTextInputLayout addressLayout,
            PurplleEditText nameEdit,
            PurplleTextView saveButton,
            PurplleEditText otherAddressEdit,
            PurplleButton locateButton,
            PurplleButton homeButton,
            PurplleButton officeButton,
            PurplleButton otherButton,
            PurplleEditText cityEdit,
            CustomTextInputLayout cityLayout,
            PurplleEditText houseNoEdit,
            View emptyLayout,
            CustomTextInputLayout houseNoLayout,
            ImageView backButton,
            PurplleEditText landmarkEdit,
            CustomTextInputLayout landmarkLayout,
            PurplleEditText mobileEdit,
            CustomTextInputLayout mobileLayout,
            CustomTextInputLayout nameLayout,
            CustomTextInputLayout otherAddressLayout,
            PurplleEditText pincodeEdit,
            CustomTextInputLayout pincodeLayout,
            LinearLayout loaderView,
            RelativeLayout parentLayout,
            PurplleEditText stateEdit,
            CustomTextInputLayout stateLayout,
            PurplleTextView titleText,
            PurplleTextView addressError,
            PurplleTextView otherAddressError,
            PurplleTextView houseNoError,
            PurplleTextView landmarkError,
            PurplleTextView mobileError,
            PurplleTextView nameError,
            PurplleTextView pincodeError,
            PurplleEditText addressEdit) {
        // Passes 0 as ViewDataBinding's count of observed local fields, so this base class
        // registers no observable fields of its own.
        super((Object) bindingComponent, root, 0);
        // Each view field is final and assigned once here. Binding a different view set needs a
        // new instance.
        this.addressLayout = addressLayout;
        this.nameEdit = nameEdit;
        this.saveButton = saveButton;
        this.otherAddressEdit = otherAddressEdit;
        this.locateButton = locateButton;
        this.homeButton = homeButton;
        this.officeButton = officeButton;
        this.otherButton = otherButton;
        this.cityEdit = cityEdit;
        this.cityLayout = cityLayout;
        this.houseNoEdit = houseNoEdit;
        this.emptyLayout = emptyLayout;
        this.houseNoLayout = houseNoLayout;
        this.backButton = backButton;
        this.landmarkEdit = landmarkEdit;
        this.landmarkLayout = landmarkLayout;
        this.mobileEdit = mobileEdit;
        this.mobileLayout = mobileLayout;
        this.nameLayout = nameLayout;
        this.otherAddressLayout = otherAddressLayout;
        this.pincodeEdit = pincodeEdit;
        this.pincodeLayout = pincodeLayout;
        this.loaderView = loaderView;
        this.parentLayout = parentLayout;
        this.stateEdit = stateEdit;
        this.stateLayout = stateLayout;
        this.titleText = titleText;
        this.addressError = addressError;
        this.otherAddressError = otherAddressError;
        this.houseNoError = houseNoError;
        this.landmarkError = landmarkError;
        this.mobileError = mobileError;
        this.nameError = nameError;
        this.pincodeError = pincodeError;
        this.addressEdit = addressEdit;
    }

    /**
     * The subclass stores the view model in viewModel and schedules the bound expressions to
     * update. A null value is accepted.
     */
    public abstract void setViewModel(@Nullable SaveAddressViewModel viewModel);
}
