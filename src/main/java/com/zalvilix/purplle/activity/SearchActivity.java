/*
 * Hosts SearchFragment and shows the bottom navigation bar only when the launching intent's nav
 * deeplink appears in the deeplink list stored in preferences. onCreate parses that list, picks
 * the selected tab index, and passes a "show_back" flag to the fragment so it knows whether to
 * offer its own back control. A new intent restarts the activity, and back presses are handed to
 * the fragment.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.helpers.StringUtils2;
import app.prefs.AppPreferences;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends InjectableNavigationActivity {

    /**
     * A non-empty deeplink that is missing from the stored list keeps this default of 1.
     */
    public int selectedIndex = 1;
    public String deeplink;
    public SearchFragment searchFragment;

    @Override
    public int getSelectedMenuId() {
        // A null or blank deeplink selects menu id 0.
        if(deeplink!=null && !deeplink.trim().isEmpty()){
            return selectedIndex;
        }else{
            return 0;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> deeplinksList = new ArrayList<>();
        String deeplinks = AppPreferences.getBottomNavScreenDeeplinks();
        // The stored value is a bracketed, comma-separated list. For example, "[home, search]"
        // loses its brackets and all whitespace, becoming "home,search", which splits to
        // ["home","search"].
        if (deeplinks != null && !deeplinks.isEmpty()) {
            deeplinks = deeplinks.replaceAll("\\[","");
            deeplinks = deeplinks.replaceAll("\\]","");
            deeplinks = deeplinks.replaceAll("\\s","");
            deeplinksList = new ArrayList<String>(Arrays.asList(deeplinks.split(",")));
        }
        // A missing extra becomes "", so the trim calls below never see null.
        deeplink = getIntent().getStringExtra(getString(R.string.nav_deeplink)) != null ? getIntent().getStringExtra(getString(R.string.nav_deeplink)) :"";

        if(!deeplink.trim().isEmpty() && !deeplinksList.isEmpty() && (deeplinksList.contains(deeplink))){
            // The tab index is the deeplink's position in the parsed list; "search" in the example
            // above gives 1.
            selectedIndex = deeplinksList.indexOf(deeplink);
            findViewById(R.id.navigation_view).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.navigation_view).setVisibility(View.GONE);
        }
        StringUtils2.setupToolbar(this);
        StringUtils2.setupWindow(this);
        // The fragment is created only on first launch. On recreation the fragment manager
        // restores it, and it is found again by the "search" tag.
        if (savedInstanceState == null) {
            searchFragment = new SearchFragment();
            if (getIntent() != null) {
                // The flag is written into the intent's extras before they are copied as the
                // fragment's arguments: a visible nav bar means no back control, a hidden one
                // means show it.
                if (findViewById(R.id.navigation_view).getVisibility() == View.VISIBLE) {
                    getIntent().putExtra("show_back", false);
                } else {
                    getIntent().putExtra("show_back", true);
                }
                searchFragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction()
                    .addToBackStack("search")
                    .add(R.id.fragment_place_holder, searchFragment, "search")
                    .commitAllowingStateLoss();
        } else {
            searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("search");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Instead of reusing this instance, it is finished and relaunched with the new intent, so
        // the new extras go through onCreate again.
        intent.setClass(this, SearchActivity.class);
        finish();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen is left entirely to handleExit; with no
        // fragment, back does nothing.
        if(searchFragment!=null) {
            searchFragment.handleExit();
        }
    }
}
