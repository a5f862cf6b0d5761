package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.prefs.AppPreferences2;

/**
 * Contact us: hands the shop's support number (CONTACT_US_NUMBER_SHOP of the app config, stored
 * by the start as shop_contact_no_key) to the dialer and closes.
 */
public class ContactUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String number = AppPreferences2.getInstance(this).appStore.getString("shop_contact_no_key", "");
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        finish();
    }
}
