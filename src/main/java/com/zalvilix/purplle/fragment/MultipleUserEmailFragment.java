/*
 * Shows a bottom sheet with an optional heading and description taken from its arguments, and
 * hosts a SocialLoginFragment for picking one of several associated accounts. onCreateView reads
 * the phone, otp, action, deeplink and flag values, puts them back into the argument bundle with
 * page_type "login", and gives that bundle to the child fragment along with an
 * AccountSelectListener built around this sheet. The host activity's page details read
 * "account_merge" while the sheet is open, and onDismiss restores them from the application's
 * stored page name and type. onStart sizes the sheet to its content and, once it has been laid
 * out, sets the sheet's state and makes its parent transparent.
 */
package com.zalvilix.purplle.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purpllebase.PurplleApplication;

import e.i.b.f.f.d;
import e.i.c.a.b.e.a;
import e.app.client.listeners.AccountSelectListener;
import e.app.client.listeners.DialogListeners;

import java.util.ArrayList;

public class MultipleUserEmailFragment extends BottomSheetDialogFragment {

    /**
     * Saved in onAttach, before super runs, because onCreateView resolves every argument key
     * through it; the keys are string resources, not literals.
     */
    public Context context;
    /**
     * Filled from the arguments in onCreateView and left null when the sheet has no arguments.
     */
    public String phone, otp, action, deeplinkUrl;

    public static final int DEFAULT_STYLE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DEFAULT_STYLE, R.style.DialogStyle);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = (d) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(DialogListeners.BOTTOM_SHEET_SHOW);
        if (dialog.getWindow() != null) {
            // ADJUST_RESIZE resizes the dialog window when the soft keyboard opens, so the sheet's
            // content is not covered by it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.associated_accounts_layout, container, false);
        if (getDialog() != null) {
            // Only outside touches are blocked; the dialog's cancelable flag is left as it is.
            getDialog().setCanceledOnTouchOutside(false);
        }
        TextView welcometext = (TextView) root.findViewById(R.id.primary_text);
        TextView desctext = (TextView) root.findViewById(R.id.secondary_text);

        // Without arguments the layout's own texts stay visible and no child fragment is added, so
        // the sheet shows only its header.
        if (null != this.getArguments()) {
            String welcomeText = this.getArguments().getString(context.getString(R.string.primary_text));
            String descpText = this.getArguments().getString(context.getString(R.string.secondary_text));

            otp = this.getArguments().getString(context.getString(R.string.otp));
            action = this.getArguments().getString(context.getString(R.string.action));
            deeplinkUrl = this.getArguments().getString(context.getString(R.string.deeplink_url), null);
            boolean isFromOnboard = this.getArguments().getBoolean(context.getString(R.string.from_onboard), false);
            // This local shadows the field of the same name, and it is the local that is written
            // back at the deeplink key below; both reads use the same key and a null default.
            String deeplinkUrl = this.getArguments().getString(context.getString(R.string.deeplink_url), null);
            String reference = this.getArguments().getString(context.getString(R.string.reference), null);
            boolean isFromCart = this.getArguments().getBoolean(context.getString(R.string.is_from_cart), false);
            phone = this.getArguments().getString(context.getString(R.string.phone));

            // A missing text sets its view to GONE instead of leaving it empty, so it takes up no
            // space in the sheet.
            if (welcomeText != null) {
                welcometext.setText(welcomeText);
            } else {
                welcometext.setVisibility(View.GONE);
            }

            if (descpText != null) {
                desctext.setText(descpText);
            } else {
                desctext.setVisibility(View.GONE);
            }

            ArrayList<Parcelable> accounts = this.getArguments().getParcelableArrayList(context.getString(R.string.associated_accounts));
            SocialLoginFragment fragment = new SocialLoginFragment();
            // The child receives the same argument bundle, with each value read above put back
            // under its key and page_type forced to "login".
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString(getString(R.string.deeplink_url), deeplinkUrl);
            bundle.putString(getString(R.string.page_type), "login");
            bundle.putString(context.getString(R.string.phone), phone);
            bundle.putString(context.getString(R.string.otp), otp);
            bundle.putString(getString(R.string.reference), reference);
            bundle.putBoolean(context.getString(R.string.from_onboard), isFromOnboard);
            bundle.putBoolean(context.getString(R.string.is_from_cart), isFromCart);
            bundle.putParcelableArrayList(context.getString(R.string.associated_accounts), accounts);
            fragment.setArguments(bundle);

            // Assigned before the transaction is committed; commit runs later, so the child
            // already holds the listener when its own lifecycle starts.
            fragment.accountSelectListener = new AccountSelectListener(this);
            final FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            String tag = SocialLoginFragment.class.getName();
            // The fragment is stored under the tag "social_login_fragment", while its back-stack
            // entry is named by the class name.
            trans.replace(R.id.fragment_container, fragment, "social_login_fragment");
            trans.addToBackStack(tag);
            trans.commit();
        }
        // Set only when the host is an AndroidBaseActivity; onDismiss puts back the application's
        // page values.
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setPageDetails("account_merge", "default", "");
        }
        a.l2(getContext(), "account_merge", "default", "", "fragment", "");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The restore uses the page name and type kept on the application instance, not values
        // saved by this sheet.
        if (getActivity() instanceof AndroidBaseActivity) {
            ((AndroidBaseActivity) getActivity()).setPageDetails(PurplleApplication.instance.pageName, PurplleApplication.instance.pageType, "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the Material bottom sheet frame; setting its height to
            // WRAP_CONTENT makes the sheet fit its content rather than a default height.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            View contentView = getView();
            // Posting defers the work until after layout, when the content view has a parent whose
            // CoordinatorLayout params carry the BottomSheetBehavior.
            contentView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            View parent = (View) contentView.getParent();
                            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                            CoordinatorLayout.Behavior behavior = params.getBehavior();
                            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                            bottomSheetBehavior.l(BottomSheetBehavior.STATE_EXPANDED);
                            // A transparent parent lets the layout's own background and shape show
                            // through the sheet frame.
                            parent.setBackgroundColor(Color.TRANSPARENT);
                        }
                    });
        }
    }
}
