/*
 * Asks for an email address and returns it to the caller: submit trims the input, checks that it
 * is non-empty and matches Android's email pattern, then sets result code 1 with the address under
 * the R.string.email key and closes. A failed check leaves the screen open with an error on the
 * field, and a tap on the field clears that error. Both the toolbar up button and the remove icon
 * from the shop bag menu call onBackPressed. A page view event is sent once, when the screen is
 * created.
 */
package com.zalvilix.purplle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import app.helpers.StringUtils2;
import com.zalvilix.purpllebase.activity.BaseActivity;

public class EmailRequestActivity extends BaseActivity implements View.OnClickListener {

    private EditText emailInput;
    private Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_request_layout);
        StringUtils2.setupWindow(this);
        findViews();
        StringUtils2.setupToolbar(this);
        setClickListeners();
        setupActionBar();
        AnalyticsTracker.dispatchEvent(getApplicationContext(), AnalyticsTracker.newPageEventWithScreen("EMAIL_REQUEST", null, null, "page", null, 0), "PAGE_SCREEN_VIEW");
    }

    private void setClickListeners() {
        emailInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void findViews() {
        emailInput = (EditText) findViewById(R.id.req_email_id);
        submitButton = (Button) findViewById(R.id.submit);
    }

    /**
     * Returns true only for a trimmed, non-empty address that matches the pattern; each kind of
     * failure sets its own error text on the field.
     */
    private boolean validateEmail() {
        boolean isValid = false;
        String email = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            emailInput.setError(getString(R.string.email_field_error_msg));
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.invalid_email_msg));
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.confirm_string));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The remove icon inside the remove_cart item's action view is wired to this activity's
        // onClick, which treats it as back.
        MenuInflater menuInflater = new MenuInflater(getBaseContext());
        menuInflater.inflate(R.menu.shop_bag_menu, menu);
        RelativeLayout itemView = (RelativeLayout) menu.findItem(R.id.remove_cart).getActionView();
        TextView iv = (TextView) itemView.findViewById(R.id.remove_font_icon);
        iv.setOnClickListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.submit:                            //submit email
                // Read before validation, which trims the same text, so the extra holds exactly
                // the address that was checked.
                String email = emailInput.getText().toString().trim();
                Intent intent = new Intent();
                if (validateEmail()) {
                    intent.putExtra(getString(R.string.email), email);
                    // On a failed check the intent is simply dropped and no result is set.
                    setResult(1, intent);
                    finish();
                }
                break;
            case R.id.req_email_id:
                emailInput.setError(null);
                break;
            case R.id.remove_font_icon:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
