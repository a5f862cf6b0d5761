/*
 * Lets the user pick a time slot at one venue, one day at a time. loadSlots fetches the venue's
 * days, and bindSlots drops a closed first day. buildSchedule flattens the chosen day's time
 * periods into header and slot entries that a four-column grid lays out, and the arrows move
 * dayIndex and then either rebuild the grid or show the closed view. The venue id, the selected
 * date and the service and package id maps from the intent are handed to the adapter. A broadcast
 * with the action finish_venue_schedule closes the screen, and refreshAfterAuth chains the login,
 * phone verification and OTP screens through onActivityResult, telling the adapter once the user
 * is logged in and verified.
 */
package com.zalvilix.purpllesalon.activity;

import app.helpers.StringUtils2;

import com.zalvilix.purpllebase.preferences.UserSession;

import app.prefs.AppPreferences;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.purpllebase.activity.BaseActivity;
import helpers.NetworkUtils;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.adapter.ScheduleAdapter;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;
import com.zalvilix.purpllesalon.model.VenueSchedule.Day;
import com.zalvilix.purpllesalon.model.VenueSchedule.TimePeriod;
import com.zalvilix.purpllesalon.model.VenueSchedule.VenueSchedule;
import com.zalvilix.purpllesalon.model.VenueSchedule.VenueSlots;
import com.zalvilix.purpllesalon.model.VenueSchedule.VenueTimeSlots;
import com.zalvilix.purplle.model.otp.GenerateOtpResponse;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class VenueScheduleActivity extends BaseActivity implements View.OnClickListener, ErrorHandler.ErrorListener, ApiResponseListener {

    private GridLayoutManager gridLayoutManager;
    private LinearLayout progressBar;
    private RecyclerView recyclerView;
    /**
     * Flat list the grid shows: one "image" entry per time period, followed by that period's
     * "time" slot entries. buildSchedule rebuilds it for each open day shown.
     */
    private List<VenueSchedule> scheduleItems;
    /**
     * Raw date string of the day at dayIndex, as received in the response; it is passed to the
     * adapter with each schedule.
     */
    private String selectedDate;
    private LinearLayout emptyLayout, salonClosedLayout, salonClosedImageLayout, recyclerLayout;
    private ApiClient loader;
    private ScheduleAdapter scheduleAdapter;
    private List<Day> days;
    private TextView leftArrow, rightArrow, salonDate, salonClosedText;
    private String venueId;
    /**
     * Read from the intent as serializable maps and passed unchanged to the adapter.
     */
    private HashMap<String, String> serviceIdMap, packageIdMap;
    /**
     * Index into days after any closed first day has been dropped. It is not reset when slots are
     * reloaded, so a reload shows the same position.
     */
    private int dayIndex = 0;
    private FinishReceiver finishReceiver;
    /**
     * True when the first day in the response was closed and removed; the closed notice then shows
     * while dayIndex is 0.
     */
    private boolean salonClosed;
    /**
     * Allows one token retry per run of 406 errors and is reset by a successful slots response.
     */
    private boolean tokenRetried;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salon_venue_schedule);
        venueId = getIntent().getStringExtra(getString(R.string.venue_id_key));
        // getSerializableExtra returns null when the extra is absent, so either map may be null
        // and is passed on as it is.
        serviceIdMap = (HashMap<String, String>) getIntent().getSerializableExtra(getString(R.string.service_id_map_key));
        packageIdMap = (HashMap<String, String>) getIntent().getSerializableExtra(getString(R.string.package_id_map_key));

        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        setupActionBar();
        // initViews must run before loadSlots and before the span lookup below, since both use the
        // views and gridLayoutManager it creates.
        initViews();
        loadSlots();

        // period headers span the full row of 4, time slots take one cell each
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the scheduleItems field on each call, so it follows every
                // rebuild by buildSchedule.
                switch (scheduleItems.get(position).getType()) {
                    case "time":
                        return 1;
                    case "image":
                        return 4;
                    default:
                        return -1;
                }
            }
        });

        // Any sender of a broadcast with this action closes the screen; the receiver is
        // unregistered in onDestroy.
        finishReceiver = new FinishReceiver();
        registerReceiver(finishReceiver, new IntentFilter("finish_venue_schedule"));
    }

    private class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null)
            unregisterReceiver(finishReceiver);
    }

    private void loadSlots() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            emptyLayout.setVisibility(View.GONE);
            // The spinner stays up until onSuccess or onError hides it.
            progressBar.setVisibility(View.VISIBLE);
            if (loader == null)
                loader = ApiClient.getInstance(this);
            String url = "bookings/venue/slots";
            HashMap<String, String> params = new HashMap<String, String>();
            // The request carries only the venue id and no day, so moving between days is done
            // locally over this one response.
            params.put(getString(R.string.venue_id_key), venueId);
            loader.get(url, params, this);
        } else {
            progressBar.setVisibility(View.GONE);
            // Offline, the network error view's retry goes through onRetry, which calls loadSlots
            // again.
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR,
                    emptyLayout, this, "bookings/venue/slots");
        }
    }

    private void initViews() {
        progressBar = (LinearLayout) findViewById(R.id.venue_schedule_progress_bar);
        leftArrow = (TextView) findViewById(R.id.left_arrow);
        rightArrow = (TextView) findViewById(R.id.right_arrow);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_schedule);
        // With four columns, up to four slots fit on a row under a period header.
        gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        salonClosedLayout = (LinearLayout) findViewById(R.id.salon_closed_layout);
        salonClosedImageLayout = (LinearLayout) findViewById(R.id.salon_closed_image_layout);
        recyclerLayout = (LinearLayout) findViewById(R.id.recycler_layout);
        salonDate = (TextView) findViewById(R.id.salon_date);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        // The left arrow starts hidden because the first day shown is index 0; updateArrows
        // manages it after that.
        leftArrow.setVisibility(View.GONE);
        salonClosedText = (TextView) findViewById(R.id.salon_closed_text);
        salonClosedText.setOnClickListener(this);
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            SpannableString s = new SpannableString(getString(R.string.choose_time_slot));
            s.setSpan(new PurplleTypefaceSpan(FontUtils.getTitleTypeface(getBaseContext())), 0, s.length(), 0);
            actionBar.setTitle(s);
        }
    }

    @Override
    public void onSuccess(String endPoint, JSONObject responseJson) {
        progressBar.setVisibility(View.GONE);
        if (endPoint.equalsIgnoreCase("bookings/venue/slots")) {
            // A successful slots response clears the retry flag, so a later 406 can again be
            // retried once.
            tokenRetried = false;
            if (responseJson != null) {
                emptyLayout.setVisibility(View.GONE);
                Gson gson = new Gson();
                VenueTimeSlots timeSlots = gson.fromJson(responseJson.toString(), VenueTimeSlots.class);
                // A null mapping shows the empty-result view, and its retry through onRetry closes
                // the screen.
                if (timeSlots != null) {
                    bindSlots(timeSlots);
                } else {
                    ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT,
                            emptyLayout, this, endPoint);
                }
            } else {
                ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT,
                        emptyLayout, this, endPoint);
            }
        } else if (endPoint.equalsIgnoreCase("account/user/generateotp")) {
            // For an OTP request, only a status of "success" (any case) opens the OTP screen;
            // otherwise a toast asks the user to try again.
            GenerateOtpResponse generateOtpResponse = new Gson().fromJson(responseJson.toString(), GenerateOtpResponse.class);
            if (generateOtpResponse != null && generateOtpResponse.getStatus().equalsIgnoreCase("success")) {
                openOtpVerification();
            } else {
                Toast.makeText(getApplicationContext(), "Problem while generating otp, please try again!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void bindSlots(VenueTimeSlots timeSlots) {
        days = timeSlots.getDays();
        // A closed first day is removed rather than shown, so index 0 becomes the next day and
        // salonClosed records this for updateArrows. Example: days [closed, open, open] become
        // [open, open] with salonClosed true.
        if (days != null && days.size() > 0) {
            if (days.get(0).getClosed()) {
                days.remove(0);
                salonClosed = true;
            } else {
                salonClosed = false;
            }
        }
        // With no days, buildSchedule is skipped and the adapter gets whatever scheduleItems and
        // selectedDate already hold, which is null on the first load.
        if (days != null && !days.isEmpty()) {
            buildSchedule(days, dayIndex);
        }
        // A new adapter is created for each successful response, replacing the previous one.
        scheduleAdapter = new ScheduleAdapter(this, scheduleItems, selectedDate,
                venueId, serviceIdMap, packageIdMap);
        recyclerView.setAdapter(scheduleAdapter);
    }

    private void buildSchedule(List<Day> days, int dayIndex) {
        // updateArrows and updateDateLabel run first, and updateDateLabel sets selectedDate, which
        // callers then pass to the adapter along with the new list.
        updateArrows();
        updateDateLabel();
        // Example: periods with 3 and 5 slots give 10 entries (header, 3 slots, header, 5 slots).
        // The first header fills a row, and its 3 slots share the next row.
        scheduleItems = new ArrayList<>();
        List<TimePeriod> timePeriod = days.get(dayIndex).getTimePeriod();
        if (timePeriod != null && !timePeriod.isEmpty()) {
            for (int i = 0; i < timePeriod.size(); i++) {
                // Null periods are skipped entirely and slots without a start time are left out,
                // so the list can have fewer entries than the response.
                if (timePeriod.get(i) != null) {
                    VenueSchedule scheduleInfo = new VenueSchedule();
                    // The period's name is stored as the header's image URL, and its title as the
                    // time-of-day label.
                    scheduleInfo.setImageUrl(timePeriod.get(i).getName());
                    scheduleInfo.setTimeOfDay(timePeriod.get(i).getTitle());
                    scheduleInfo.setType("image");
                    scheduleItems.add(scheduleInfo);
                    List<VenueSlots> slots = timePeriod.get(i).getSlot();
                    if (slots != null && !slots.isEmpty()) {
                        for (int j = 0; j < slots.size(); j++) {
                            if (slots.get(j).getStartTime() != null) {
                                VenueSchedule scheduleTimings = new VenueSchedule();
                                scheduleTimings.setSlotId(slots.get(j).getId());
                                scheduleTimings.setStartTime(slots.get(j).getStartTime());
                                scheduleTimings.setEndTime(slots.get(j).getEndTime());
                                scheduleTimings.setIsAvailable(slots.get(j).getAvailable());
                                scheduleTimings.setType("time");
                                scheduleItems.add(scheduleTimings);
                            }
                        }
                    }
                }
            }
        }
    }

    private void updateArrows() {
        // The left arrow shows on every day except index 0.
        if (dayIndex != 0)
            leftArrow.setVisibility(View.VISIBLE);
        else
            leftArrow.setVisibility(View.GONE);
        // The closed notice appears only at index 0, and only when bindSlots removed a closed
        // first day.
        if (dayIndex == 0 && salonClosed) {
            salonClosedLayout.setVisibility(View.VISIBLE);
        } else {
            salonClosedLayout.setVisibility(View.GONE);
        }

        // The right arrow and the closed-notice link show only while a later day exists. Example:
        // with 3 days, indexes 0 and 1 show them and index 2 hides them, so clicks cannot push
        // dayIndex past the last day.
        if (dayIndex < days.size() - 1) {
            rightArrow.setVisibility(View.VISIBLE);
            salonClosedText.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.GONE);
            salonClosedText.setVisibility(View.GONE);
        }
    }

    private void updateDateLabel() {
        String dateInfo;
        // selectedDate takes the raw string before parsing, so an unparseable date still becomes
        // the selected date while the label keeps its previous text.
        selectedDate = days.get(dayIndex).getDate();
        Date selectedDate = parseDate(this.selectedDate);
        if (selectedDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(selectedDate);
            // The label reads as short weekday, comma, two-digit day and short month name,
            // formatted in the device's default locale.
            SimpleDateFormat monthName = new SimpleDateFormat("MMM");
            SimpleDateFormat date = new SimpleDateFormat("dd");
            SimpleDateFormat dayName = new SimpleDateFormat("E");

            dateInfo = dayName.format(cal.getTime()) + ", "
                    + date.format(cal.getTime())
                    + " " + monthName.format(cal.getTime());
            salonDate.setText(dateInfo);
        }
    }

    private Date parseDate(String date) {
        // Dates are expected as day-month-year joined by hyphens; a string that doesn't parse
        // yields null after the stack trace is printed.
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date convertedDate = null;
        try {
            convertedDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    @Override
    public void onError(String status, int i, String endPoint) {
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        switch (endPoint) {
            case "bookings/venue/slots":
                // A first 406 is retried as a token error, which requests the slots again. Any
                // other code, or a repeated 406, shows the server error view.
                if (i == HttpURLConnection.HTTP_NOT_ACCEPTABLE && !tokenRetried) {
                    tokenRetried = true;
                    onRetry(ErrorHandler.ErrorType.TOKEN_ERROR, endPoint);
                } else {
                    ErrorHandler.showError(this, ErrorHandler.ErrorType.INTERNAL_SERVER_ERROR,
                            emptyLayout, this, endPoint, status);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_arrow) {
            // The index moves before the check, so it points at the day now shown. An open day
            // gets a rebuilt list passed to the existing adapter. A closed day only updates the
            // arrows and date and swaps the grid for the closed image, leaving the adapter's list
            // unchanged.
            --dayIndex;
            if (!days.get(dayIndex).getClosed()) {
                buildSchedule(days, dayIndex);
                scheduleAdapter.updateSchedule(scheduleItems, selectedDate);
                salonClosedImageLayout.setVisibility(View.GONE);
                recyclerLayout.setVisibility(View.VISIBLE);
            } else {
                updateArrows();
                updateDateLabel();
                salonClosedImageLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.right_arrow) {
            // Mirrors the left arrow, with the index moving forward.
            ++dayIndex;
            if (!days.get(dayIndex).getClosed()) {
                buildSchedule(days, dayIndex);
                scheduleAdapter.updateSchedule(scheduleItems, selectedDate);
                salonClosedImageLayout.setVisibility(View.GONE);
                recyclerLayout.setVisibility(View.VISIBLE);
            } else {
                updateArrows();
                updateDateLabel();
                salonClosedImageLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.salon_closed_text) {
            // The closed-notice text acts as a shortcut to the next day by clicking the right
            // arrow.
            rightArrow.performClick();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRetry(ErrorHandler.ErrorType errorType, String endPoint) {
        switch (endPoint) {
            case "bookings/venue/slots":
                // An empty-result retry closes the screen; other error types, including the token
                // retry from onError, request the slots again.
                if (errorType == ErrorHandler.ErrorType.EMPTY_RESULT) {
                    finish();
                } else {
                    loadSlots();
                }
                break;
        }
    }

    /**
     * Each unmet step opens its screen, and onActivityResult calls this method again on success,
     * so the checks repeat until login and phone verification both pass. If no adapter exists yet
     * at that point, nothing more happens.
     */
    public void refreshAfterAuth() {
        if (AppPreferences.isUserLoggedIn(getApplicationContext())) {
            if (UserSession.isPhoneVerified(getApplicationContext())) {
                if (scheduleAdapter != null) {
                    scheduleAdapter.onUserVerified();
                }
            } else {
                openPhoneVerification();
            }
        } else {
            openAuthentication();
        }
    }

    private void openPhoneVerification() {
        Intent intent = new Intent();
        intent.setAction("com.zalvilix.purplle.activity.PhoneVerificationActivity");
        intent.putExtra(getString(R.string.user_id_key), AppPreferences.getUserId(getApplicationContext()));
        intent.putExtra(getString(R.string.user_phone_key), AppPreferences.getUserPhone(getApplicationContext()));
        // Request code 209; on success, both this code and the OTP code 212 lead back to
        // refreshAfterAuth.
        startActivityForResult(intent, 209);
    }

    private void openOtpVerification() {
        Intent intent = new Intent();
        intent.setAction("com.zalvilix.purplle.activity.OtpVerificationActivity");
        intent.putExtra(getString(R.string.user_id_key), AppPreferences.getUserId(getApplicationContext()));
        intent.putExtra(getString(R.string.user_phone_key), AppPreferences.getUserPhone(getApplicationContext()));
        // Opened after a successful OTP generation response, with its result returned under
        // request code 212.
        startActivityForResult(intent, 212);
    }

    private void openAuthentication() {
        Intent intent = new Intent();
        intent.setAction("com.zalvilix.purplle.activity.AuthenticationActivity");
        // The login result comes back under request code 203.
        startActivityForResult(intent, 203);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 203 && resultCode == Activity.RESULT_OK && data != null) {
            // A login extra equal to the ok string continues the chain; any other value shows a
            // login-failed toast.
            if (data.getStringExtra(getString(R.string.login)).equalsIgnoreCase(getString(R.string.ok))) {
                refreshAfterAuth();
            } else
                Toast.makeText(getApplicationContext(), "Login Failed, Try again.", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 209 || requestCode == 212) {
            // Any result other than OK from either verification screen shows a toast and stops the
            // chain.
            if (resultCode == Activity.RESULT_OK)
                refreshAfterAuth();
            else
                Toast.makeText(getApplicationContext(), "Phone Verification Failed, Try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
