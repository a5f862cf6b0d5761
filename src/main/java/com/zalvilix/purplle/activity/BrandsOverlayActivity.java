/*
 * Full-screen overlay whose layout id comes from the intent. It closes on back, and in isGalbeNix
 * mode it also closes itself after a three-second Lottie animation. Every close goes through
 * onBackPressed, which writes false to a preference flag and cancels the pending timer. The flag
 * is the intent's prefKey in isGalbeNix mode and isFirstVisitBrand otherwise. The activity is also
 * a permission callback: a grant opens a deep link and closes the overlay, and a denial shows a
 * dialog that can ask for the camera permission again.
 */
package com.zalvilix.purplle.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.helpers.DeepLinkNavigator;
import app.helpers.StringUtils2;
import app.permission.PermissionBroadcastReceiver;
import app.prefs.AppPreferences2;

public class BrandsOverlayActivity extends AppCompatActivity implements PermissionBroadcastReceiver.PermissionCallback {

    public LottieAnimationView lottieView;
    public TextView swipeText;
    public boolean isGalbeNix = false;
    /**
     * Fallback layout id, used when the intent carries no layout_id.
     */
    public static final int DEFAULT_STATE = 0;
    public String prefKey;
    /**
     * Created only in isGalbeNix mode, so it stays null otherwise and the null checks below skip
     * it.
     */
    public Handler handler;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras nothing is inflated and no field is set, so the views and prefKey stay
        // null.
        if (getIntent().getExtras() != null) {
            setContentView(getIntent().getIntExtra("layout_id", DEFAULT_STATE));
            StringUtils2.setupWindow(BrandsOverlayActivity.this);
            lottieView = findViewById(R.id.lotti_view);
            swipeText = findViewById(R.id.tv_swip);
            isGalbeNix = getIntent().getBooleanExtra("isGalbeNix", false);
            prefKey = getIntent().getStringExtra("prefKey");
            if (isGalbeNix) {
                swipeText.setVisibility(View.VISIBLE);
                lottieView.setVisibility(View.VISIBLE);
                lottieView.setAnimation("beuty_studio_anim.json");
                lottieView.playAnimation();
                handler=new Handler();
                // After 3000 ms the overlay closes itself through onBackPressed, which also writes
                // the preference flag.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 3000);

            }

            RelativeLayout constraintLayout = findViewById(R.id.root);
            constraintLayout.setOnTouchListener(new BackPressTouchListener(BrandsOverlayActivity.this));

        }

    }

    @Override
    public final void onPermissionGranted(String permission) {
        // FLAG_ACTIVITY_FORWARD_RESULT passes any result of the opened screen back to this
        // activity's caller.
        DeepLinkNavigator.navigate(Intent.FLAG_ACTIVITY_FORWARD_RESULT,BrandsOverlayActivity.this,null,false);
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        // onBackPressed records the flag and cancels the timer, and then finish ends the activity.
        onBackPressed();
        finish();
     }

    @Override
    public final void onPermissionDenied(String permission) {
        KeyboardUtils.showAlertDialog(BrandsOverlayActivity.this, 2,
                getString(R.string.permission_required),
                getString(R.string.camera__permission_msg),
                false, new ConfirmDialogListener() {
                    @Override
                    public void onResult(int result) {
                        // A result of 0 asks for the camera permission again, with a separate
                        // message for the don't-ask-again case. Any other result only shows a
                        // toast.
                        if (result == 0) {
                            PermissionBroadcastReceiver.getInstance(BrandsOverlayActivity.this)
                                    .requestPermissions(new String[]{Manifest.permission.CAMERA},
                                            BrandsOverlayActivity.this.getString(R.string.camera_permission_msg_dont_ask), BrandsOverlayActivity.this);

                        } else {
                            Toast.makeText(getBaseContext(), getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
    @Override
    public final void onBackPressed() {
        // Every exit path runs through here, so the timer, a permission grant and a manual back
        // all write the flag as false.
        if (isGalbeNix) {
            AppPreferences2.getInstance(getApplicationContext()).store.putBoolean( prefKey, false);
        } else {
            AppPreferences2.getInstance(getApplicationContext()).store.putBoolean("isFirstVisitBrand", false);
        }
        if(handler!=null){
            // Cancelling here stops the delayed runnable from calling onBackPressed a second time
            // after a manual back.
            handler.removeCallbacksAndMessages(null);
        }
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // Clears the timer when the activity ends some other way, so the runnable never runs
        // against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
