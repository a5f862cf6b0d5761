package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import language.LanguagePrefs;

/**
 * Base of the app's activities.
 */
public abstract class AndroidBaseActivity extends AppCompatActivity {

    /**
     * Makes languageCode the app's language; with restart, starts the app again from its launcher
     * activity (a new task), so every screen is built in that language.
     */
    public void launchRoute(Activity activity, String languageCode, boolean restart) {
        LanguagePrefs.setLanguage(activity, languageCode);
        Locale.setDefault(new Locale(languageCode));
        if (restart) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
