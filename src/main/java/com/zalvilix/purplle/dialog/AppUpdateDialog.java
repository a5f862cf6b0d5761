/*
 * Shows a bottom sheet that asks the user to update the app, in either a dismissible or a forced
 * form chosen by a fragment argument. When the public mainActivity field is set, the update
 * buttons go through the Play in-app update flow, using the shared BaseActivity.appUpdateManager
 * or mainActivity.requestAppUpdate. When it is not set, they open the store link through an
 * ACTION_VIEW intent. Every button press and every cancel sends one analytics event through
 * trackUpdateClick. A button press then dismisses the sheet.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics2.EventDataBuilder;

import app.model2.ProductDetails2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.activity.BaseActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import updates.AppUpdateFailureListener;
import updates.AppUpdateSuccessListener;

public class AppUpdateDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public Button updateButton;
    public TextView notNowText;
    /**
     * Set from outside this class. While it is null, both update buttons fall back to opening the
     * app link.
     */
    public MainActivity mainActivity;
    public ImageView closeButton;
    public View rootView;
    public Button forceUpdateButton;
    /**
     * Read from the arguments in onViewCreated. When true, the sheet can only be left through the
     * force-update button.
     */
    public boolean forceUpdate = false;

    public LottieAnimationView couponAnimation;
    public LinearLayout flexiUpdateLayout;

    public AppUpdateDialog() {
    }

    public AppUpdateDialog(int i) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the sheet the DialogStyle theme before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Registering this fragment as cancel listener routes back presses and outside taps to
        // onCancel, which logs them.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(this);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.app_update_dialog_v2, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sets the enter and exit animation on the dialog window. The window can be null,
            // hence the check.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.AppUpdateDialogStyle;
        }

        if (getArguments() != null) {
            // Bundle.getBoolean returns false when the key is missing, so the default is the
            // dismissible form.
            forceUpdate = getArguments().getBoolean(getString(R.string.force_update));
        }

        updateButton = rootView.findViewById(R.id.btn_update);
        notNowText = rootView.findViewById(R.id.btn_notNow);
        forceUpdateButton = rootView.findViewById(R.id.btn_force_update);
        closeButton = rootView.findViewById(R.id.remove_circle_icon_id);
        flexiUpdateLayout = rootView.findViewById(R.id.ll_flexi_Update);

        couponAnimation = rootView.findViewById(R.id.lottie_coupon);
        // Failures while loading the animation are ignored, so a failed load only leaves the
        // animation view empty.
        couponAnimation.setFailureListener(result -> { });
        // The animation is fetched over the network each time the view is created.
        couponAnimation.setAnimationFromUrl("https://media6.ppl-media.com/mediafiles/ecomm/promo/1697449599_app-update-ppl.json");

        updateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        notNowText.setOnClickListener(this);
        forceUpdateButton.setOnClickListener(this);

        // In the forced form, setCancelable(false) overrides the cancelable settings made in
        // onCreateDialog. Back presses and outside taps then do nothing, and only the force-update
        // button is shown.
        if (forceUpdate) {
            setCancelable(false);
            closeButton.setVisibility(View.GONE);
            forceUpdateButton.setVisibility(View.VISIBLE);
            flexiUpdateLayout.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
            flexiUpdateLayout.setVisibility(View.VISIBLE);
            forceUpdateButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                trackUpdateClick(PurplleApplication.instance.getString(R.string.recommendedUpdate), PurplleApplication.instance.getString(R.string.update_untranslatable));
                if (mainActivity != null) {
                    // The update manager is a static field on BaseActivity. It is created here on
                    // first use and shared with other code that reads it.
                    if (null == BaseActivity.appUpdateManager) {
                        BaseActivity.appUpdateManager = AppUpdateManagerFactory.create(mainActivity);
                    }
                    Task<AppUpdateInfo> appUpdateInfoTask = BaseActivity.appUpdateManager.getAppUpdateInfo();

                    // The success listener runs on the main thread because it works with the
                    // activity.
                    appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new AppUpdateSuccessListener(mainActivity));

                    appUpdateInfoTask.addOnFailureListener(new AppUpdateFailureListener(mainActivity));

                    // Registers the activity's listener for install state updates of the update
                    // started by this request.
                    BaseActivity.appUpdateManager.registerListener(mainActivity.updateListener);
                } else {
                    // No activity handler exists on this path, so the store link opens externally.
                    // If no app can handle the intent, the click only closes the sheet.
                    try {
                        String link = PurplleApplication.instance.getResources().getString(R.string.app_link);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(link));
                        startActivity(i);
                    } catch (ActivityNotFoundException ignored) {

                    }
                }

                // The sheet closes whichever path ran. The update flow itself continues in the
                // activity.
                dismiss();
                break;

            case R.id.btn_notNow:
            case R.id.remove_circle_icon_id:
                // The not-now button and the close icon share this case and log the same dismiss
                // CTA.
                trackUpdateClick(PurplleApplication.instance.getString(R.string.recommendedUpdate), PurplleApplication.instance.getString(R.string.dissmiss));
                dismiss();
                break;

            case R.id.btn_force_update:
                trackUpdateClick(PurplleApplication.instance.getString(R.string.recommendedUpdate), PurplleApplication.instance.getString(R.string.update_force));
                if (mainActivity != null) {
                    // The forced path hands the whole update request to the activity instead of
                    // using the update manager here.
                    mainActivity.requestAppUpdate();
                } else {
                    try {
                        String link = PurplleApplication.instance.getResources().getString(R.string.app_link);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(link));
                        startActivity(i);
                    } catch (ActivityNotFoundException ignored) {

                    }
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // dismiss() does not trigger onCancel, so a button press is logged only once, by its
        // onClick case.
        trackUpdateClick(PurplleApplication.instance.getString(R.string.recommendedUpdate), PurplleApplication.instance.getString(R.string.cancel_capital_first_letter_untranslatable));
    }

    /**
     * Builds an App_Update click event with the given label and CTA, and sends it as an
     * interaction event. Every caller in this class passes the recommended-update string as the
     * label, including the forced path.
     */
    public static void trackUpdateClick(String Label, String CTA) {
        ProductDetails2 targets = AnalyticsTracker.newShopHomeEvent("App_Update", "default", "", "", "click", "App_Update", Label, CTA, "default", "dialog");
        EventDataBuilder.trackEvent(PurplleApplication.instance, "interaction", targets);
    }

}
