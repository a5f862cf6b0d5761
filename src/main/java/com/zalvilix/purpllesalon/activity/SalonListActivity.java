/*
 * Requests bookings/listing once on create and keeps the parsed venues in salons. The list view
 * shows one row per salon, in the same order, so a tapped position finds its salon by index. An
 * empty answer shows the empty view, whose retry closes the screen; any other failure shows the
 * error view, whose retry requests again.
 */
package com.zalvilix.purpllesalon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllebase.preferences.UserSession;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.model.listing.SalonDetails;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helpers.StringUtils2;

/**
 * The salons of a kind (a service category, an area, or those nearby), from bookings/listing with
 * the type, its slug and an optional sort, around the saved location; a tap opens the salon's page.
 */
public class SalonListActivity extends BaseActivity implements ApiResponseListener, ErrorHandler.ErrorListener {
    private ListView listView;
    private LinearLayout emptyLayout;
    private final List<SalonDetails> salons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salon_list);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        listView = findViewById(R.id.city_search_list);
        emptyLayout = findViewById(R.id.empty_layout);
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            Intent intent = new Intent(this, VenueDetailActivity.class);
            // The position maps to salons because the rows were built from salons in order.
            intent.putExtra(getString(R.string.venue_id_key), salons.get(position).getId());
            startActivity(intent);
        });
        loadSalons();
    }

    private void loadSalons() {
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.type), getIntent().getStringExtra(getString(R.string.type_key)));
        params.put(getString(R.string.typeslug), getIntent().getStringExtra(getString(R.string.typeslug)));
        String custom = getIntent().getStringExtra(getString(R.string.custom_string_key));
        // The custom value is sent only when the intent carries it.
        if (custom != null) {
            params.put(getString(R.string.custom_string_key), custom);
        }
        String latitude = getIntent().getStringExtra(getString(R.string.latitude));
        String longitude = getIntent().getStringExtra(getString(R.string.longitude));
        // Coordinates passed in the intent take precedence; otherwise the location saved in
        // UserSession is used.
        params.put(getString(R.string.my_lat), latitude != null ? latitude : UserSession.getLatitude(this));
        params.put(getString(R.string.my_lng), longitude != null ? longitude : UserSession.getLongitude(this));
        ApiClient.getInstance(this).get("bookings/listing", params, this);
    }

    @Override
    public void onSuccess(String endpoint, JSONObject response) {
        // A missing "venues" array is parsed as "[]", which gives an empty list instead of null,
        // so addAll below cannot throw.
        List<SalonDetails> list = new Gson().fromJson(response.optJSONArray("venues") == null ? "[]"
                : response.optJSONArray("venues").toString(), new TypeToken<List<SalonDetails>>() { }.getType());
        salons.clear();
        salons.addAll(list);
        // The list is emptied before this check, so an empty answer leaves salons empty.
        if (salons.isEmpty()) {
            ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT, emptyLayout, this, endpoint);
            return;
        }
        List<String> names = new ArrayList<>();
        for (SalonDetails salon : salons) {
            // Each row shows two lines, for example "Glow Studio\nBandra": the salon name, then
            // its area.
            names.add(salon.getName() + "\n" + salon.getAreaName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onError(String message, int statusCode, String endpoint) {
        ErrorHandler.showError(this, ErrorHandler.ErrorType.INTERNAL_SERVER_ERROR, emptyLayout, this, endpoint, message);
    }

    @Override
    public void onRetry(ErrorHandler.ErrorType errorType, String requestKey) {
        // EMPTY_RESULT comes only from an empty answer, where loading again would likely find
        // nothing, so the screen closes instead.
        if (errorType == ErrorHandler.ErrorType.EMPTY_RESULT) {
            finish();
        } else {
            loadSalons();
        }
    }
}
