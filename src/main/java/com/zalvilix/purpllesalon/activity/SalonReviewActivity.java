/*
 * Posts the venue id, the optional booking id, the user id, a rounded rating and the review text
 * each time the confirm button is tapped. Success returns RESULT_OK to the caller and closes the
 * screen; a failure only shows a toast.
 */
package com.zalvilix.purpllesalon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;

import org.json.JSONObject;

import java.util.HashMap;

import app.helpers.StringUtils2;
import app.prefs.AppPreferences;

/**
 * Writing a review of a salon (its venue id, and the booking it follows when there is one): a
 * rating and a text, posted to bookings/venue/addReview; the screen closes with RESULT_OK once saved.
 */
public class SalonReviewActivity extends BaseActivity implements ApiResponseListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salon_write_review);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        final RatingBar ratingBar = findViewById(R.id.rating_card);
        final EditText reviewText = findViewById(R.id.user_name_edit_text);
        findViewById(R.id.confirm_booking).setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>();
            // The venue id is passed through unchanged from the opening intent.
            params.put(getString(R.string.venue_id_key), getIntent().getStringExtra(getString(R.string.venue_id_key)));
            String bookingId = getIntent().getStringExtra(getString(R.string.booking_id_key));
            if (bookingId != null) {
                params.put(getString(R.string.booking_id_key), bookingId); // none when written from the venue's reviews
            }
            params.put(getString(R.string.user), AppPreferences.getUserId(this));
            // The rating is sent as a whole number, so 3.5 stars round to "4" and 2.4 stars round
            // to "2".
            params.put("rating", String.valueOf(Math.round(ratingBar.getRating())));
            // The text is sent as typed, even when it is empty.
            params.put("review", reviewText.getText().toString());
            ApiClient.getInstance(this).post("bookings/venue/addReview", params, this);
        });
    }

    @Override
    public void onSuccess(String endpoint, JSONObject response) {
        // RESULT_OK tells the screen that opened this one that the review was saved.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onError(String message, int statusCode, String endpoint) {
        // The screen stays open with its inputs, so the user can tap confirm again.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
