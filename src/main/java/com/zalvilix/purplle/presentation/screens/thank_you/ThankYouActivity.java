package com.zalvilix.purplle.presentation.screens.thank_you;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.thankyou3.ThankYouActivityContent;

import kotlin.jvm.functions.Function2;

/**
 * The order-placed screen that the payment page opens on success: it hosts the thank-you compose
 * screen (ThankYouActivityContent, the activity's content lambda).
 */
public final class ThankYouActivity extends Hilt_ThankYouActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentActivityKt.setContent(this, null,
                (Function2) ComposableLambdaKt.composableLambdaInstance(224383360, false, new ThankYouActivityContent()));
    }
}
