/*
 * First screen of the beauty quiz: continuing opens the beauty profile and skipping goes to the
 * main screen. Both buttons need a network connection. Skipping, whether by button or by back
 * press, always goes through a confirmation dialog. Each exit forwards the browse_tab_title
 * parcelable extra from the incoming intent and finishes this activity, so it leaves the back
 * stack.
 */
package com.zalvilix.purplle.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllebase.prefs.PreferenceKeys;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.helpers.StringUtils2;
import app.prefs.AppPreferences2;
import helpers.NetworkUtils;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    /*
 * life cycle methods
 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        StringUtils2.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackPageView(getApplicationContext(), "WELCOME", null, null, null, null);
        bindClickListeners();
    }


    /**
     * function to bind click listeners
     */
    private void bindClickListeners() {
        TextView quitButton = (TextView) findViewById(R.id.quit_button);
        TextView continueButton = (TextView) findViewById(R.id.continue_btn);
        quitButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Both buttons are handled here. Unknown ids do nothing, and with no network only a toast
        // is shown.
        int id = view.getId();
        if (NetworkUtils.isNetworkAvailable(this)) {
            switch (id) {
                case R.id.quit_button:
                    confirmSkipQuiz();
                    break;
                case R.id.continue_btn:
                    openBeautyProfileActivity();
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it asks for confirmation like the quit button.
        confirmSkipQuiz();
    }

    /**
     * function to open home activity
     */
    private void openMainActivity() {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        // The same extra is forwarded on both exit paths, whatever its value.
        intent.putExtra(getString(R.string.browse_tab_title), (Parcelable) getIntent().getParcelableExtra(getString(R.string.browse_tab_title)));
        // Only the skip path writes false under SHOW_WELCOME_SCREEN; the continue path leaves the
        // flag unchanged.
        AppPreferences2.getInstance(getApplicationContext()).preferenceStore.putBoolean(PreferenceKeys.SHOW_WELCOME_SCREEN, false);
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
        // Finishing after starting MainActivity keeps the welcome screen off the back stack.
        finish();
    }

    /**
     * function to open beauty profiles activity
     */
    private void openBeautyProfileActivity() {
        Intent intent = new Intent(WelcomeActivity.this, BeautyProfileActivity.class);
        intent.putExtra(getString(R.string.browse_tab_title), (Parcelable) getIntent().getParcelableExtra(getString(R.string.browse_tab_title)));
        startActivity(intent);
        // Must come right after startActivity to replace the default transition with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /*
    function to ask for skip quiz confirmation from user
     */
    private void confirmSkipQuiz() {
        KeyboardUtils.showAlertDialog(this, 2, "Alert", "Do you want to skip the quiz?", true, new ConfirmDialogListener() {
            @Override
            public void onResult(int buttonId) {
                // Only button id 0 skips the quiz and sends the exit_beauty_quiz event; any other
                // button just closes the dialog and stays on this screen.
                if (buttonId == 0) {
                    openMainActivity();

                    //Analytics
                    Object event = AnalyticsTracker.
                            buildClickStreamEvent(null,
                                    null, "WELCOME",
                                    null, null, "exit_beauty_quiz", null, null, null);
                    AnalyticsTracker.dispatchEvent(getApplicationContext(), event, "CLICK_STREAM");

                }
            }
        });

    }
}
