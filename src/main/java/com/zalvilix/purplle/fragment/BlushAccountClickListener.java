/*
 * Handles two click actions chosen by an integer passed at construction. Action 0 treats the held
 * fragment as the account screen. If a network is available, it builds and shows a styled yes/no
 * logout confirmation whose positive, negative and cancel results all go to one
 * LogoutConfirmCallback. With no network, it shows a short toast instead. Any other action treats
 * the fragment as the cart shipping dialog and dismisses it.
 */
package com.zalvilix.purplle.fragment;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core2.FontUtils;
import app.helpers.ApiUtils;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.CartShippingDialog;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ConfirmDialogCancelListener;
import com.zalvilix.purpllebase.util.ConfirmDialogNegativeListener;
import com.zalvilix.purpllebase.util.ConfirmDialogPositiveListener;

public final class BlushAccountClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 means logout, and every other value means dismiss. The
     * fragment must be of the type that branch casts to, or the cast throws.
     */
    public final int actionType;
    public final Fragment fragment;

    public BlushAccountClickListener(Fragment fragment, int actionType) {
        this.actionType = actionType; this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        switch (actionType) {
            case 0: { // Logout button — BlushMyAccountFragment
                BlushMyAccountFragment fragment = (BlushMyAccountFragment) this.fragment;
                // The confirmation dialog is only offered when a connection exists, because
                // logging out needs the network.
                if (ApiUtils.isNetworkAvailable(PurplleApplication.T)) {
                    // Logout confirmation dialog
                    FragmentActivity activity = fragment.getActivity();
                    String title = fragment.getString(R.string.confirm_logout);
                    String message = fragment.getString(R.string.logout_confirm_text);
                    // One callback receives every outcome. The three listeners set below wrap it,
                    // so it can tell yes, no and cancel apart by the id it is given.
                    LogoutConfirmCallback callback = new LogoutConfirmCallback(fragment);
                    int yes = com.zalvilix.purpllebase.R.string.yes;
                    String positiveText = activity.getString(yes);
                    int noTranslatable = com.zalvilix.purpllebase.R.string.no_translatable;
                    String negativeText = activity.getString(noTranslatable);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // A blank title is left unset, so the dialog shows no title bar rather than an
                    // empty one.
                    if (title != null && !title.trim().isEmpty()) {
                        builder.setTitle(title);
                    }
                    if (message != null && !message.isEmpty()) {
                        builder.setMessage(message);
                    }
                    String positiveLabel = positiveText == null || positiveText.trim().isEmpty()
                            ? activity.getString(yes) : positiveText;
                    String negativeLabel = negativeText == null || negativeText.trim().isEmpty()
                            ? activity.getString(noTranslatable) : negativeText;
                    // Back press or an outside touch cancels the dialog, and the cancel is
                    // reported to the same callback through the cancel listener.
                    builder.setCancelable(true);
                    builder.setPositiveButton(positiveLabel, new ConfirmDialogPositiveListener(callback));
                    builder.setNegativeButton(negativeLabel, new ConfirmDialogNegativeListener(callback));
                    builder.setOnCancelListener(new ConfirmDialogCancelListener(callback));
                    AlertDialog dialog = builder.create();
                    // The dialog is created but only shown while the activity is not finishing, so
                    // it never tries to attach to a window that is being torn down.
                    if (!activity.isFinishing()) {
                        dialog.show();
                        // The AlertDialog content views exist only after show(), so every
                        // restyling lookup has to come after that call.
                        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                        // All restyling, including the title and buttons, is nested under this
                        // check. If the message view is missing, the dialog keeps its default
                        // look.
                        if (messageView != null) {
                            int mediumGrayColor = com.zalvilix.purpllebase.R.color.medium_gray_color;
                            messageView.setTextColor(ContextCompat.getColor(activity, mediumGrayColor));
                            messageView.setTypeface(FontUtils.getBodyTypeface(PurplleApplication.T));
                            // Letter spacing is in ems, so 0.03 adds 3% of the font size between
                            // characters.
                            messageView.setLetterSpacing(0.03F);
                            TextView titleView = (TextView) dialog.findViewById(com.zalvilix.purpllebase.R.id.alertTitle);
                            if (titleView != null) {
                                titleView.setTextColor(ContextCompat.getColor(activity,
                                        com.zalvilix.purpllebase.R.color.dark_gray_color));
                                // The title is 20 dp.
                                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
                                titleView.setTypeface(FontUtils.getHeadingTypeface(PurplleApplication.T));
                            }
                            // android.R.id.button1, button2 and button3 are the standard
                            // AlertDialog positive, negative and neutral buttons. Positive and
                            // negative share the purple colour, while neutral gets the gray used
                            // for the message.
                            TextView positiveButton = (Button) dialog.findViewById(android.R.id.button1);
                            if (positiveButton != null) {
                                positiveButton.setTextColor(ContextCompat.getColor(activity,
                                        com.zalvilix.purpllebase.R.color.primary_purple_color_revamp));
                                positiveButton.setTypeface(FontUtils.getHeadingTypeface(PurplleApplication.T));
                            }
                            TextView negativeButton = (Button) dialog.findViewById(android.R.id.button2);
                            if (negativeButton != null) {
                                negativeButton.setTextColor(ContextCompat.getColor(activity,
                                        com.zalvilix.purpllebase.R.color.primary_purple_color_revamp));
                                negativeButton.setTypeface(FontUtils.getHeadingTypeface(PurplleApplication.T));
                            }
                            TextView neutralButton = (Button) dialog.findViewById(android.R.id.button3);
                            if (neutralButton != null) {
                                neutralButton.setTextColor(ContextCompat.getColor(activity, mediumGrayColor));
                                neutralButton.setTypeface(FontUtils.getHeadingTypeface(PurplleApplication.T));
                            }
                        }
                    }
                } else {
                    // Without a network the user only sees this toast, and no dialog is built.
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Every actionType other than 0 lands here, so the held fragment must be a
            // CartShippingDialog.
            default: { // dismiss — CartShippingDialog
                CartShippingDialog shippingDialog = (CartShippingDialog) fragment;
                shippingDialog.dismiss();
                break;
            }
        }
    }
}
