package com.zalvilix.purplle.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities.
 */
public abstract class AndroidBaseActivity extends AppCompatActivity {
}
