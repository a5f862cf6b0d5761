/*
 * Hosts a StoryDetailFragment built from the launching intent's extras and provides a cart button.
 * A tap on the cart button, with a network connection, opens ShopBagActivity for result code 400,
 * and a RESULT_OK reply makes the fragment request the story details again.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.StoryDetailFragment;

import helpers.NetworkUtils;
import app.helpers.StringUtils2;

public class StoryDetailActivity extends AndroidBaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public TextView toolbarTitle;

    /**
     * Kept as a field so onActivityResult can ask the same fragment instance to reload.
     */
    public StoryDetailFragment detailFragment;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Fades this screen out while the screen beneath stays still.
        overridePendingTransition(R.anim.no_change, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.menu_cart_bag) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                Intent giftIntent = new Intent(this, ShopBagActivity.class);
                // Code 400 is the value onActivityResult checks to decide whether to reload the
                // story.
                startActivityForResult(giftIntent, 400);
                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.story_detail_activity);
        toolbar = findViewById(R.id.tool_bar_generic);
        toolbarTitle = findViewById(R.id.toolbar_title);

        StringUtils2.setupToolbar(this);
        StringUtils2.setupWindow(this);
        ActionBar ab = getSupportActionBar();
        if (null!= ab){
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("");
        }

        detailFragment = new StoryDetailFragment();
        if (getIntent() != null) {
            // The fragment gets all intent extras as its arguments.
            detailFragment.setArguments(getIntent().getExtras());
        }
        // replace swaps in a new fragment in the placeholder each time onCreate runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentPlaceHolder, detailFragment).commit();
        setupScreen(true,false,false,false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 400: {
                // A reload happens only on RESULT_OK; any other result from the bag screen keeps
                // the current content.
                if (resultCode == Activity.RESULT_OK) {
                    if (detailFragment != null) {
                        detailFragment.requestStoryDetail();
                    }
                }
            }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
