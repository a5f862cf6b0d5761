/*
 * Declares the data-bound views of a pincode entry sheet: two constraint layouts, a scroll view, a
 * list, an animation view, a progress bar, a pincode edit text with its input layout, an icon and
 * four text views, plus a bindable PincodeViewModel. PincodeBindingImpl supplies the behaviour.
 * setPincodeState stores the model and requests a rebind. The rebind fills the edit text from the
 * model, wires click listeners to it and, on full invalidation, hooks a watcher for edits.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodels.PincodeViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvilix.purpllebase.views.CustomTextInputLayout;
import com.zalvilix.purpllebase.views.PurplleEditText;
import com.zalvilix.purpllebase.views.PurplleTextView;

public abstract class PincodeBinding extends ViewDataBinding {
    public PincodeBinding(DataBindingComponent _bindingComponent, View _root,
            ConstraintLayout rootLayout,
            ConstraintLayout contentLayout,
            LinearLayout linearLayout, LottieAnimationView lottieView, ProgressBar progressBar,
            PurplleEditText pincodeEditText, CustomTextInputLayout pincodeInputLayout,
            RecyclerView recyclerView, AppCompatImageView iconView, ScrollView scrollView,
            PurplleTextView titleText, PurplleTextView messageText, PurplleTextView submitText,
            PurplleTextView dismissText) {
        // The trailing 0 is the number of observable local fields, so no field-change callbacks
        // are registered for this binding.
        super((Object) _bindingComponent, _root, 0);

        this.rootLayout = rootLayout;

        this.contentLayout = contentLayout;

        this.linearLayout = linearLayout;

        this.lottieView = lottieView;

        this.progressBar = progressBar;

        this.pincodeEditText = pincodeEditText;

        this.pincodeInputLayout = pincodeInputLayout;

        this.recyclerView = recyclerView;

        this.iconView = iconView;

        this.scrollView = scrollView;

        this.titleText = titleText;

        this.messageText = messageText;

        this.submitText = submitText;

        this.dismissText = dismissText;
    }

    /**
     * Assign through setPincodeState. A direct write neither raises the dirty bit nor schedules a
     * rebind, so the views would keep showing the old model.
     */
    @Bindable
    public PincodeViewModel mPincodeState;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Text flows both ways here: rebinds copy the model's pincode into this field, and
     * PincodeTextWatcher copies edits back into the model.
     */
    @NonNull
    public final PurplleEditText pincodeEditText;

    @NonNull
    public final CustomTextInputLayout pincodeInputLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final PurplleTextView titleText;

    @NonNull
    public final PurplleTextView messageText;

    @NonNull
    public final PurplleTextView submitText;

    @NonNull
    public final PurplleTextView dismissText;

    public abstract void setPincodeState(@Nullable PincodeViewModel pincodeState);

}
