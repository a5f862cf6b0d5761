/*
 * Builds the sheet in onCreateView and routes both of its buttons to onClick, which either
 * dismisses or checks the email and packs it with the product into one ListPopupMenuItem for the
 * click target. A valid submit leaves the sheet open; only the close button dismisses it here, so
 * closing after the request is up to the receiver.
 */
package com.zalvilix.purplle.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ListPopupMenuItem;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.ui.callbacks.NotifyMeTouchListener;
import app.fentanor.OosWidgetCallbacks;
import app.prefs.AppPreferences;

/**
 * The notify-me sheet of an out-of-stock product: asks for an email and hands it on as a
 * ListPopupMenuItem with icon type 600 (the notify-me action) to listener, or else to the activity
 * when it is an ItemClickListener (ShopActivity sends the request from there and closes the sheet
 * on success). The product comes in the arguments as "items" (or under items_untranslatable),
 * with its list position as "position".
 */
public class NotifyMeBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public OosWidgetCallbacks oosWidgetCallbacks;
    public ItemClickListener listener;
    /**
     * Holds the email the user types; it is read on each submit and prefilled with the saved email
     * for a logged-in user.
     */
    public EditText emailText;
    /**
     * Hidden at the start and after a valid submit, and shown when the email fails the check.
     */
    public View errorText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.blush_notify_me, container, false);
        emailText = rootView.findViewById(R.id.notify_me_email_text);
        errorText = rootView.findViewById(R.id.notify_me_error_text);
        errorText.setVisibility(View.GONE);
        rootView.findViewById(R.id.blush_notify_me_progressbar).setVisibility(View.GONE);
        String savedEmail = AppPreferences.getEmail(requireContext().getApplicationContext());
        // The prefill needs both a login and a stored email; otherwise the box stays as the layout
        // leaves it.
        if (AppPreferences.isUserLoggedIn(requireContext().getApplicationContext()) && savedEmail != null) {
            emailText.setText(savedEmail);
        }
        rootView.setOnTouchListener(new NotifyMeTouchListener(this));
        rootView.findViewById(R.id.notify_me_submit_button).setOnClickListener(this);
        rootView.findViewById(R.id.blush_dialog_close_button).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.blush_dialog_close_button) {
            dismiss();
            return;
        }
        // Trimmed first, so surrounding spaces neither fail the pattern nor reach the listener.
        String email = emailText.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            errorText.setVisibility(View.VISIBLE);
            return;
        }
        errorText.setVisibility(View.GONE);
        // Without arguments an empty Bundle is used, so the item ends up null and the position 0,
        // and the menu item still goes out with only the email.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Items item = args.getParcelable("items");
        if (item == null) {
            item = args.getParcelable(getString(R.string.items_untranslatable));
        }
        int position = args.getInt("position");
        ListPopupMenuItem menuItem = new ListPopupMenuItem();
        menuItem.setIconType(600);
        menuItem.setItemId(item != null ? item.getId() : null);
        menuItem.setName(item != null ? item.getName() : null);
        menuItem.setEmailId(email);
        menuItem.setPhone("");
        // A set listener wins over the activity; with neither, a valid submit does nothing beyond
        // hiding the error.
        ItemClickListener target = listener != null ? listener
                : getActivity() instanceof ItemClickListener ? (ItemClickListener) getActivity() : null;
        if (target != null) {
            target.onItemClick(view, position, menuItem);
        }
    }
}
