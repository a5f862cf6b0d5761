/*
 * Shows a bottom sheet that asks the user to confirm a removal, with cancel, confirm and close
 * controls. onCreate reads an integer type from the arguments, and onStart uses it to choose the
 * description text (0 for the general text, 1 for the address text). onCreateView builds a
 * TwoButtonBinding from six required views and fails with the resource name of the first one
 * missing. A confirm tap calls confirmListener and then dismisses the sheet, so the listener has
 * to be assigned before the sheet is shown; cancel and close only dismiss it.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.fragment.WishlistRemoveListener;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.views.PurplleButton;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.ui.binding.TwoButtonBinding;
import app.ui.callbacks.BottomSheetSoftInputShowListener;

public class WishListRemoveConfirmationBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public Context context;
    public TwoButtonBinding binding;
    public WishlistRemoveListener confirmListener;
    /**
     * Defaults to 0 when there are no arguments or no type entry, so the general removal
     * description is used.
     */
    public int type;

    @Override
    public void onAttach(@NonNull Context context2) {
        this.context = context2;
        super.onAttach(context2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.type = getArguments().getInt(PurplleApplication.T.getString(R.string.type), 0);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = getLayoutInflater().inflate(R.layout.remove_confirmation_bottom_sheet, container, false);
        // The variable always holds the id currently being checked, so the exception below names
        // exactly the first view that could not be found.
        int i = R.id.btn_cancel;
        PurplleButton purplleButton = (PurplleButton) ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
        if (purplleButton != null) {
            i = R.id.btn_confirm;
            PurplleButton purplleButton2 = (PurplleButton) ViewBindings.findChildViewById(inflate, R.id.btn_confirm);
            if (purplleButton2 != null) {
                i = R.id.iv_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_close);
                if (imageView != null) {
                    i = R.id.remove_progress;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.remove_progress);
                    if (progressBar != null) {
                        i = R.id.tv_description;
                        PurplleTextView purplleTextView = (PurplleTextView) ViewBindings.findChildViewById(inflate, R.id.tv_description);
                        if (purplleTextView != null) {
                            i = R.id.tv_remove_title;
                            PurplleTextView purplleTextView2 = (PurplleTextView) ViewBindings.findChildViewById(inflate, R.id.tv_remove_title);
                            if (purplleTextView2 != null) {
                                // The binding is created only when all six views exist; onStart
                                // and onClick rely on it being non-null.
                                this.binding = new TwoButtonBinding((ConstraintLayout) inflate, purplleButton, purplleButton2, imageView, purplleTextView, purplleTextView2);
                                return inflate;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The background is set again on every start, along with the texts and click listeners
        // below.
        Drawable buttonSingleBackground = ReportFileDeleter.createRoundedBackground(this.context, R.dimen._1dp
                , this.context.getResources().getDimension(R.dimen._8dp)
                , ContextCompat.getColor(this.context, R.color.blush_medium_gray)
                , ContextCompat.getColor(this.context, R.color.white));
        this.binding.bvOutOfLimitCheckoutMainPositive.setBackground(buttonSingleBackground);

        // Type values other than 0 and 1 leave the title and description as the layout defines
        // them.
        if (this.type == 0) {
            this.binding.tvOutOfLimitCheckoutMainTitle.setText(this.context.getString(R.string.remove_confirmation));
            this.binding.tvOutOfLimitCheckoutMainDescription.setText(this.context.getString(R.string.remove_description));
        } else if (this.type == 1) {
            this.binding.tvOutOfLimitCheckoutMainTitle.setText(this.context.getString(R.string.remove_confirmation));
            this.binding.tvOutOfLimitCheckoutMainDescription.setText(this.context.getString(R.string.remove_description_address));
        }

        this.binding.btnOutOfLimitCheckoutMainNegative.setOnClickListener(this);
        this.binding.bvOutOfLimitCheckoutMainPositive.setOnClickListener(this);
        this.binding.bvOutOfLimitCheckoutMainPositive.setOnClickListener(this);
        this.binding.imgOutOfLimitCheckout.setOnClickListener(this);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The show listener receives the dialog itself, so it can act on the dialog once it is
        // displayed.
        d.setOnShowListener(new BottomSheetSoftInputShowListener(d));
        return d;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel and close both fall through to the shared dismiss. Confirm notifies the listener
        // with a null view, position 0 and a null object before dismissing, and any other id is
        // ignored.
        if (id != R.id.btn_cancel) {
            if (id == R.id.btn_confirm) {
                this.confirmListener.onItemClick(null, 0, null);
                getDialog().dismiss();
                return;
            } else if (id != R.id.iv_close) {
                return;
            }
        }
        getDialog().dismiss();
    }
}
