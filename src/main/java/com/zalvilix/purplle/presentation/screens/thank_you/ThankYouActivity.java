package com.zalvilix.purplle.presentation.screens.thank_you;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.annotation.Nullable;

import app.thankyou3.ThankYouActivityContent;
import dagger.hilt.android.AndroidEntryPoint;

/**
 * The thank-you screen after an order: ThankYouScreenHost (app.thankyou3) as the activity's content.
 */
@AndroidEntryPoint
public class ThankYouActivity extends Hilt_ThankYouActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null, new ThankYouActivityContent());
    }
}
