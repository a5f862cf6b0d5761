/*
 * Shows one AppointmentsFragment for each of the three pages and fills them all from a single
 * bookings/appointments request made with the user id. Every page receives the same parsed
 * MyAppointments object. A failure shows the error view, and its retry repeats the request.
 */
package com.zalvilix.purpllesalon.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.fragments.AppointmentsFragment;
import com.zalvilix.purpllesalon.model.appointment.MyAppointments;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;

import org.json.JSONObject;

import java.util.HashMap;

import app.helpers.StringUtils2;
import app.prefs.AppPreferences;

/** The user's salon appointments (bookings/appointments), upcoming first, then previous and cancelled. */
public class AppointmentsActivity extends BaseActivity implements ApiResponseListener, ErrorHandler.ErrorListener {
    private final AppointmentsFragment[] pages = new AppointmentsFragment[3];
    private LinearLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salon_appointments_activity);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        emptyLayout = findViewById(R.id.empty_layout);
        // names[i] and frames[i] pair by index with pages[i], so all three arrays must keep the
        // same length.
        String[] names = {"upcoming", "previous", "cancelled"};
        int[] frames = {R.id.layout_hc, R.id.layout_nl, R.id.layout_strt};
        for (int i = 0; i < pages.length; i++) {
            Bundle args = new Bundle();
            args.putString("current_page", names[i]);
            pages[i] = new AppointmentsFragment();
            pages[i].setArguments(args);
            // commitNow attaches each page at once, so every page exists before load() sends its
            // request.
            getSupportFragmentManager().beginTransaction().add(frames[i], pages[i]).commitNow();
        }
        load();
    }

    private void load() {
        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.user), AppPreferences.getUserId(this));
        ApiClient.getInstance(this).get("bookings/appointments", params, this);
    }

    @Override
    public void onSuccess(String endpoint, JSONObject response) {
        // The whole response is parsed as a MyAppointments object.
        MyAppointments appointments = new Gson().fromJson(response.toString(), MyAppointments.class);
        for (AppointmentsFragment page : pages) {
            page.showAppointments(appointments);
        }
    }

    @Override
    public void onError(String message, int statusCode, String endpoint) {
        // Every failure is shown as an internal server error, whatever its status code.
        ErrorHandler.showError(this, ErrorHandler.ErrorType.INTERNAL_SERVER_ERROR, emptyLayout, this, endpoint, message);
    }

    @Override
    public void onRetry(ErrorHandler.ErrorType errorType, String requestKey) {
        // The retry ignores the error type and the request key and loads again.
        load();
    }
}
