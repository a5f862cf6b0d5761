/*
 * Click handler that passes any click on to the address activity's back handling, so the view
 * behaves like the system back button.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

public final class BackClickListener2 implements View.OnClickListener {
    public final NewAddressActivity activity;

    public BackClickListener2(NewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
