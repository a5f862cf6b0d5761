/*
 * Declares the data-bound views of a location confirmation sheet: four buttons, two button rows, a
 * progress bar, an icon and an address text, plus a bindable location view model.
 * LocationSheetBindingImpl supplies the behaviour. Callers pass the view model to setLocation,
 * which schedules a rebind that attaches click listeners carrying that model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.ConfirmLocationViewModel;

import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleTextView;

public abstract class LocationSheetBinding extends ViewDataBinding {
    public LocationSheetBinding(DataBindingComponent _bindingComponent, View _root,
            PurplleButton confirmButton, PurplleButton cancelButton, PurplleButton changeButton,
            PurplleButton closeButton, LinearLayout buttonLayout, LinearLayout addressLayout,
            ProgressBar progressBar, AppCompatImageView locationIcon, PurplleTextView addressText) {
        // The final 0 tells ViewDataBinding there are no observable local fields to watch, which
        // is why the subclass's onFieldChange has nothing to handle.
        super((Object) _bindingComponent, _root, 0);

        this.confirmButton = confirmButton;

        this.cancelButton = cancelButton;

        this.changeButton = changeButton;

        this.closeButton = closeButton;

        this.buttonLayout = buttonLayout;

        this.addressLayout = addressLayout;

        this.progressBar = progressBar;

        this.locationIcon = locationIcon;

        this.addressText = addressText;
    }

    /**
     * Write this through setLocation rather than directly, because only the setter raises the
     * dirty bit and requests a rebind.
     */
    @Bindable
    public ConfirmLocationViewModel mLocation;

    @NonNull
    public final PurplleButton confirmButton;

    @NonNull
    public final PurplleButton cancelButton;

    @NonNull
    public final PurplleButton changeButton;

    @NonNull
    public final PurplleButton closeButton;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final LinearLayout addressLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatImageView locationIcon;

    @NonNull
    public final PurplleTextView addressText;

    public abstract void setLocation(@Nullable ConfirmLocationViewModel location);

}
