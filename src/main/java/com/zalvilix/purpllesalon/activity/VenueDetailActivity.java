/*
 * Relies on VenueScreenActivity to load the venue and receives the result through showVenue. That
 * result is kept in details and fills the name, area and rating. Both clickable views are ignored
 * until the loaded venue has a basic detail.
 */
package com.zalvilix.purpllesalon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.model.VenueDetails.BasicDetail;
import com.zalvilix.purpllesalon.model.VenueDetails.VenueDetails;
import com.zalvilix.purpllesalon.network.ErrorHandler;

/**
 * A salon's page, opened with its venue id (search, salon list): its name, area and rating from
 * bookings/venue/details, with the way on to its menu (to book) and to its reviews.
 */
public class VenueDetailActivity extends VenueScreenActivity implements View.OnClickListener {
    private TextView nameText, addressText, ratingText;
    private VenueDetails details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come first because it sets the layout that the findViewById calls below
        // need, and it sets venueId.
        setUpVenueScreen(R.layout.salon_venue_detail);
        nameText = findViewById(R.id.text_salon_name);
        addressText = findViewById(R.id.text_salon_address);
        ratingText = findViewById(R.id.text_salon_rating);
        findViewById(R.id.book_appointment_button).setOnClickListener(this);
        findViewById(R.id.layout_review_details).setOnClickListener(this);
        loadVenue();
    }

    @Override
    protected void showVenue(VenueDetails venue, String endpoint) {
        details = venue;
        // A missing venue or basic detail counts as an empty result, and its retry closes the
        // screen.
        BasicDetail basic = details == null ? null : details.getBasicDetail();
        if (basic == null) {
            ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT, emptyLayout, this, endpoint);
            return;
        }
        nameText.setText(basic.getName());
        addressText.setText(basic.getAreaName());
        if (details.getUserRating() != null) {
            // The text is the rating followed by " / 5", for example "4.2 / 5".
            ratingText.setText(details.getUserRating().getRating() + " / 5");
        }
    }

    @Override
    public void onClick(View view) {
        if (details == null || details.getBasicDetail() == null) {
            return;
        }
        // The book button leads to the menu; any other view with this listener, here the review
        // row, leads to the reviews.
        Intent intent = new Intent(this, view.getId() == R.id.book_appointment_button ? VenueMenuActivity.class : VenueReviewsActivity.class);
        intent.putExtra(getString(R.string.venue_id_key), venueId);
        // The booking flag travels with both targets.
        intent.putExtra(getString(R.string.is_book_online), details.getBasicDetail().getBookOnline());
        startActivity(intent);
    }
}
