/*
 * Shows the ZenvaVex bottom-sheet fragment over this activity, after making sure a set of
 * deeplinks is cached in AppPreferences2. onCreate checks one cached key. If that key is empty it
 * calls fetchZenvaVexDeeplinks; the response comes back through onResponse, which stores six
 * deeplinks and then shows the fragment. Otherwise onCreate shows the fragment straight away. On
 * both paths the fragment is shown only when the intent's zenvaVex extra is 1, and it gets the
 * intent extras kept in the extras field. Failed requests reach reportEvent, and onMessage starts
 * the fetch again.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.zenvavex.ZenvaVexBottomSheetFragment;
import com.zalvilix.purplle.zenvavex.data.models.ZenvaVexDeepLinkResponse;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.views.MaterialProgressBar;

import java.util.HashMap;

import org.json.JSONObject;

import app.api.ApiUtils;
import app.callbacks.MessageCallback;
import app.callbacks.ResultCallback;
import helpers.NetworkUtils;
import app.prefs.AppPreferences2;

public class BottomSheetCallActivity extends AndroidBaseActivity implements ResultCallback<String>, MessageCallback {

    public MaterialProgressBar progressBar;
    public int zenvaVexFlag;
    public Bundle extras;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate. A missing extra counts as 1, so the fragment is shown unless
        // the caller passes some other value.
        zenvaVexFlag = getIntent().getIntExtra("zenvaVex", 1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottomsheet_container_layout);

        ConstraintLayout constraintLayout = findViewById(R.id.bottomsheet_activity);
        progressBar = findViewById(R.id.progress_bar);
        constraintLayout.setOnClickListener(this);
        // Kept in a field because the fragment may be shown later from onResponse, once the
        // network call returns.
        extras = getIntent().getExtras();

        // Deeplinks are fetched first when they are not cached yet
        if (AppPreferences2.getInstance(PurplleApplication.instance).store.getString("skin_analyzer_click_selfie_deeplink", "").isEmpty()) {
            fetchZenvaVexDeeplinks();
        } else {
            if(zenvaVexFlag==1){
                showZenvaVexFragment(extras, "zenvaVex");
            }
        }
    }

    @Override
    public final void onMessage(String data) {
       // The message text is ignored, and any message just repeats the deeplink request.
       fetchZenvaVexDeeplinks();
    }

    @Override
    public final void onResponse(JSONObject response, @Nullable String tag) {
        // The tag is the request name given to ApiUtils.sendRequest. Any response hides the
        // progress bar, but only "zenvaVexDeeplinks" is handled.
        String result = tag;
        progressBar.setVisibility(View.GONE);
        if ("zenvaVexDeeplinks".equals(result)) {
            // The click-selfie value written below goes under the key onCreate tests, so once a
            // non-empty value is stored, later launches skip the request.
            ZenvaVexDeepLinkResponse deepLinkResponse = new Gson().fromJson(response.toString(), ZenvaVexDeepLinkResponse.class);
            AppPreferences2.getInstance(PurplleApplication.instance).store.putString("skin_analyser_demo_url", deepLinkResponse.getDeeplinks().getSkinAnalyserDemoUrl());
            AppPreferences2.getInstance(PurplleApplication.instance).store.putString("skin_analyzer_click_selfie_deeplink", deepLinkResponse.getDeeplinks().getZenvaVexClickSelfieDeeplink());
            AppPreferences2.getInstance(PurplleApplication.instance).store.putString("skip_selfie_deeplink", deepLinkResponse.getDeeplinks().getSkipSelfieDeeplink());
            AppPreferences2.getInstance(PurplleApplication.instance).store.putString("skin_analyzer_proceed_button_click", deepLinkResponse.getDeeplinks().getZenvaVexProceedButtonClick());
            AppPreferences2.getInstance(PurplleApplication.instance).store.putString("skin_analyzer_get_products_deeplink", deepLinkResponse.getDeeplinks().getZenvaVexGetProductsDeeplink());
            AppPreferences2.getInstance(PurplleApplication.instance).store.putString("skin_analyzer_get_products_skintype_deeplink", deepLinkResponse.getDeeplinks().getZenvaVexGetProductsSkintypeDeeplink());
            // Same flag check as in onCreate. With a zenvaVex value other than 1, the deeplinks
            // are cached but no fragment is shown.
            if (zenvaVexFlag == 1) {
                showZenvaVexFragment(extras, "zenvaVex");
            }
        }
    }

    @Override
    public final void reportEvent(String status, String tag, @Nullable String data, int requestCode, String resultTag, String errorDescription) {
        // On a failed request only the spinner is hidden. No fragment appears, and nothing retries
        // unless onMessage is called.
        progressBar.setVisibility(View.GONE);
    }

    public final void fetchZenvaVexDeeplinks() {
        progressBar.setVisibility(View.VISIBLE);
        // Offline no request is sent, so the progress bar is hidden here and a toast says why.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The request name must match the tag compared in onResponse. The empty map means the
            // request carries no parameters.
            ApiUtils.sendRequest(getApplicationContext(), hashMap, "zenvaVexDeeplinks", "ZenvaVexActivity", this);
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    //Launching fragment
    public final void showZenvaVexFragment(@Nullable Bundle arguments, @NonNull String screenType) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new ZenvaVexBottomSheetFragment();
        // Arguments are null when the intent has no extras.
        fragment.setArguments(arguments);

        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        // Uses replace, so a second call swaps the fragment in R.id.container instead of stacking
        // another one on top.
        fragmentTransaction.replace(R.id.container, fragment).commit();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and pairs slide_down with the slide_up used when
        // the fragment is shown.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);

    }
}
