/*
 * Hosts FavoriteProductFragment to show a wishlist. It reads the user id, user name and two flags
 * from the intent, builds an upper-case grey title at 18dp, and passes these values to the
 * fragment as arguments. Back, from the toolbar or the system, can use a slide-down exit
 * animation.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.core2.FontUtils;
import app.helpers.StringUtils2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.FavoriteProductFragment;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;

public class FavoritesActivity extends AndroidBaseActivity {

    public String userId, userName;
    /**
     * fromOthersProfile selects someone else's wishlist over the user's own; transitionRequired
     * turns on the slide-down exit in onBackPressed.
     */
    public boolean fromOthersProfile, transitionRequired;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        userId = getIntent().getStringExtra(getString(R.string.user_id));

        fromOthersProfile = getIntent().getBooleanExtra(getString(R.string.from_others_profile_key), false);

        transitionRequired = getIntent().getBooleanExtra((getString(R.string.is_transition_required)), false);

        StringUtils2.setupWindow(this);

        StringUtils2.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();


        userName = getIntent().getStringExtra(getString(R.string.user_name));
        String titleSpannable = getString(R.string.my_wishlist).toUpperCase();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            SpannableString string = new SpannableString(titleSpannable);
            string.setSpan(new PurplleTypefaceSpan(FontUtils.getRegularTypeface(getBaseContext())), 0, string.length(), 0);
            string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.medium_gray_color)), 0, string.length(), 0);
            // The size is 18 in dp units, since the second argument is true, so it scales with
            // screen density.
            string.setSpan(new AbsoluteSizeSpan(18, true), 0, string.length(), 0);
            StringUtils2.setToolbarTitle(this, string);
        }
        findViewById(R.id.tool_bar_generic).setElevation(0);
        // The favorites flag is the inverse of fromOthersProfile: true only for the user's own
        // wishlist.
        Boolean state = false;
        if (!fromOthersProfile)
            state = true;
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.user_id), userId);
        bundle.putBoolean(getString(R.string.from_others_profile_key), fromOthersProfile);
        bundle.putBoolean(getString(R.string.is_favorites_key), state);
        bundle.putString(getString(R.string.user_name), userName);
        // The fragment is told not to send its own page screen-view event.
        bundle.putBoolean(getString(R.string.is_send_page_screen_view), false);
        Fragment fragment = new FavoriteProductFragment();
        bundle.putString(getString(R.string.page_type), "wishlist");
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up button goes through onBackPressed, so it gets the same exit
                // animation as the system back key.
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The animation is overridden after super.onBackPressed starts finishing, so it applies to
        // this activity's exit.
        if (transitionRequired)
            overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }
}
