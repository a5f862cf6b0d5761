/*
 * Fills the share and refer screen from a referral response. onResponse parses the JSON into a
 * Refer with Gson and swaps the progress bar for the main layout and referral card. It shows the
 * code, sizes the image container from the screen width and aspect ratio, and loads the display
 * image with Picasso. reportEvent only hides the progress bar and shows the main layout.
 */
package com.zalvilix.purplle.activity;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.wallet.Refer;

import java.util.Objects;

import org.json.JSONObject;

import app.callbacks.ResultCallback;

public final class ShareReferCallback implements ResultCallback<String> {
    public final ShareActivity activity;

    public ShareReferCallback(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override // app.callbacks.ResultCallback
    public final void onResponse(JSONObject jSONObject, String obj) {
        String str = obj;
        ShareActivity shareActivity = this.activity;
        shareActivity.mainLayout.setVisibility(View.VISIBLE);
        // The referral is stored on the activity before any line below reads it.
        shareActivity.referral = new Gson().fromJson(jSONObject.toString(), Refer.class);
        shareActivity.progressBar.setVisibility(View.GONE);
        shareActivity.referralCardView.setVisibility(View.VISIBLE);
        jSONObject.toString();
        shareActivity.referralCodeView.setText(shareActivity.referral.getCode());
        shareActivity.knowMoreView.setVisibility(View.VISIBLE);
        Objects.toString(Uri.parse(shareActivity.referral.getShareImage()));
        // Height is width divided by aspect_ratio, truncated: a width of 1080 with ratio 2.0 gives
        // a container 540 high.
        int aspect_ratio = (int) (((float) shareActivity.screenWidth) / shareActivity.referral.getAspect_ratio());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(shareActivity.screenWidth, aspect_ratio);
        shareActivity.container.setLayoutParams(layoutParams);
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(shareActivity.referral.getDisplay_image());
        // A light gray placeholder shows until the image loads, and the null callback means no
        // load result is reported.
        request.placeholder(R.color.light_gray_color);
        request.into(shareActivity.referEarnImage, null);
    }

    @Override // app.callbacks.ResultCallback
    public final void reportEvent(String str, String str2, String str3, int i, String obj, String str4) {
        String str5 = obj;
        ShareActivity shareActivity = this.activity;
        shareActivity.progressBar.setVisibility(View.GONE);
        shareActivity.mainLayout.setVisibility(View.VISIBLE);
    }
}
