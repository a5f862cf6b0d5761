/*
 * Opens one account-related fragment, chosen by the start-screen string in the intent, and passes
 * it every intent extra as its arguments. It finishes at once if that string is missing or matches
 * no case. Back either reopens MainActivity after a thank-you flow, returns the favorites
 * fragment's items and refresh flag as the result, or falls back to the default. It then picks an
 * exit animation according to whether the screen was opened from the navigation drawer.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.helpers.StringUtils2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.BlushMyAccountFragment;
import com.zalvilix.purplle.fragment.FavoriteProductFragment;
import com.zalvilix.purplle.fragment.NavigationDrawerFragment;
import com.zalvilix.purplle.fragment.PurplleWalletFragment;
import com.zalvilix.purplle.fragment.RateAndWriteReviewsFragment;

import java.util.ArrayList;

public class FragmentLauncherActivity extends InjectableBaseActivity2 implements View.OnClickListener {

    /**
     * Also used as the fragment's tag, which lets onBackPressed find the favorites fragment with
     * the tag "Favorite Products".
     */
    public String startScreen = "";
    public String headerTitle = "";
    public boolean fromNavigationDrawer;
    public String thankYouMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        StringUtils2.setupToolbar(this);
        StringUtils2.setupWindow(this);
        startScreen = getIntent().getStringExtra(getString(R.string.start_activity));
        headerTitle = getIntent().getStringExtra(getString(R.string.header_title));

        fromNavigationDrawer = getIntent().getBooleanExtra(getString(R.string.is_from_navigation_drawer), false);

        // With no start screen, the activity finishes before any toolbar or fragment work.
        if (startScreen == null) {
            finish();
            return;
        }

        thankYouMessage = getIntent().getStringExtra(getString(R.string.is_thank_you));

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            StringUtils2.setToolbarTitle(this, headerTitle);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String tag = startScreen;
        Fragment fragmentContainer;

        setupScreen(true, true, true, false);

        switch (startScreen) {

            case "Purplle Wallet":
                fragmentContainer = new PurplleWalletFragment();
                break;

            case "My Account":
                fragmentContainer = new BlushMyAccountFragment();
                break;

            // "Account Options" falls through to "Settings", so both open
            // NavigationDrawerFragment.
            case "Account Options":

            case "Settings":
                fragmentContainer = new NavigationDrawerFragment();
                break;

            case "Favorite Products":
                fragmentContainer = new FavoriteProductFragment();
                break;

            case "Rate Reviews":
                fragmentContainer = new RateAndWriteReviewsFragment();
                break;

            default:
                fragmentContainer = null;
                break;

        }

        // An unrecognised start screen also finishes without adding a fragment.
        if (fragmentContainer == null) {
            finish();
            return;
        }

        // All intent extras, including the header title and start screen, reach the fragment as
        // its arguments.
        fragmentContainer.setArguments(getIntent().getExtras());
        fragmentTransaction.add(R.id.fragment_place_holder, fragmentContainer, tag).commit();
    }

    @Override
    public void onBackPressed() {

        Fragment registerFragment = null;
        Fragment favoritesFragment = null;
        registerFragment = getSupportFragmentManager().findFragmentByTag("Beauty Profile");
        favoritesFragment = getSupportFragmentManager().findFragmentByTag("Favorite Products");
        // A thank-you value of "yes", ignoring case, takes precedence and opens MainActivity on
        // tab position 1 in a new task instead of returning to the previous screen.
        if (thankYouMessage != null && thankYouMessage.equalsIgnoreCase(getString(R.string.yes_untranslatable))) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(getString(R.string.selected_tab_pos), 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (favoritesFragment != null && favoritesFragment instanceof FavoriteProductFragment) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra(getString(R.string.items_untranslatable), (ArrayList<? extends Parcelable>) ((FavoriteProductFragment) favoritesFragment).items);
            intent.putExtra(getString(R.string.is_add_to_cart), ((FavoriteProductFragment) favoritesFragment).needsRefresh);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else
            super.onBackPressed();

        // The exit animation is chosen after all three branches: a slide to the right when opened
        // from the navigation drawer, a slide down otherwise.
        if (fromNavigationDrawer)
            overridePendingTransition(R.anim.no_change, android.R.anim.slide_out_right);
        else
            overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the options menu every time the screen returns to the foreground.
        invalidateOptionsMenu();
    }
}
