/*
 * Builds the salon home screen from a single "bookings/home" request. When the view is created,
 * the fragment checks the network and the saved location name; if both are present, loadHome sends
 * latitude, longitude and, when logged in, the user id. The Gson-parsed Home then fills the
 * latest-appointment card, up to four service tiles and a banner pager that scrolls on its own.
 * The nearby action checks whether location is enabled, shows a progress dialog, fetches a fix,
 * resolves it to a place name, stores it, and then opens a distance-sorted salon list or reloads
 * home. Flags such as nearbyRequested, nearbyPending and locationSettingsPending carry intent
 * across callbacks and onResume. The auto-scroll Timer and the page listener share currentPage
 * through the main-thread handler.
 */
package com.zalvilix.purpllesalon.fragments;

import com.zalvilix.purpllesalon.utils.ActivityHelper;

import com.zalvilix.purpllebase.preferences.UserSession;

import app.prefs.AppPreferences;

import app.prefs.AppPreferences2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.purpllebase.preferences.PrefKeys;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import helpers.NetworkUtils;
import com.zalvilix.purpllebase.location.LocationResultReceiver;
import com.zalvilix.purpllebase.location.LocationUtils;
import com.zalvilix.purpllebase.views.SmartViewPager;
import com.zalvilix.purpllebase.views.StretchyImageView;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.activity.BookingDetailsActivity;
import com.zalvilix.purpllesalon.activity.MoreServicesActivity;
import com.zalvilix.purpllesalon.activity.SalonListActivity;
import com.zalvilix.purpllesalon.activity.SalonReviewActivity;
import com.zalvilix.purpllesalon.activity.SearchActivity;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;
import com.zalvilix.purpllesalon.model.home.AppointmentDetail;
import com.zalvilix.purpllesalon.model.home.Banner;
import com.zalvilix.purpllesalon.model.home.Home;
import com.zalvilix.purpllesalon.model.home.ServiceCategoryList;
import com.zalvilix.purpllesalon.model.home.Slot;
import com.zalvilix.purpllesalon.model.home.Venue;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class MainSalonFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
        LocationResultReceiver.ResultCallback, ErrorHandler.ErrorListener, ApiResponseListener {
    /**
     * Filled only by showHome from the last home response. It stays null until the first
     * successful load, so tapping "more" before then does nothing.
     */
    private List<ServiceCategoryList> serviceCategories;

    private LinearLayout progressLayout, mainLayout, searchLayout, emptyLayout;
    private RelativeLayout bannerLayout;
    private View basicDetailsLayout, reviewDetailsLayout;

    private TextView monthText, dateText, dayText, timeText, appointmentText, appointmentStatusText, discoverDescText, appointmentStatusIconText, salonTypeText, salonNameText, salonAddressText;

    private TextView salonTypeIdText, salonNameIdText, salonAddressIdText;

    private LinearLayout lowerLayout, strtLayout, hcLayout, facLayout, nlLayout;
    private ImageView hcImage, strtImage, facImage, nlImage;

    private TextView hcText, strtText, facText, nlText, actionIconText, locationText;

    /**
     * nearbyRequested is set by a nearby tap and cleared in one of two places: onLocationResult,
     * which opens the nearby list, or openSearchForList, which adds the start-activity extra.
     * nearbyPending is set after the nearby list opens, so that onResume reloads home on return.
     */
    private boolean nearbyPending = false, nearbyRequested = false;

    /**
     * Taken from the latest appointment and passed to booking details and reviews. They are
     * assigned only when the response has an appointment, so a response without one leaves the
     * previous values in place.
     */
    private String bookingId, venueId;

    /**
     * Obtained lazily on the first loadHome and reused for later reloads.
     */
    private ApiClient homeRequester;
    private Context context;
    /**
     * Bound to the main looper so that timer ticks and delayed auto-scroll restarts run on the UI
     * thread. onDestroy clears everything it has queued.
     */
    private Handler mainHandler;


    /**
     * currentPage is the next index auto-scroll moves to; both onPageSelected and AutoScrollTask
     * write it. bannerCount is the size of the last non-empty banner list and sets where
     * currentPage wraps.
     */
    private int currentPage, bannerCount;
    private SmartViewPager offerViewPager;
    private Activity activity;
    private CirclePageIndicator offerViewPagerIndicator;
    /**
     * Guards startAutoScroll so that a second Timer is not scheduled while one is already running.
     */
    private boolean autoScrolling = false;
    private Timer autoScrollTimer;

    private ProgressDialog progressDialog;
    /**
     * Set when the user is sent to the system location settings. onResume consumes it once, to try
     * a location fetch after the user comes back.
     */
    private boolean locationSettingsPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, because the touch listener and the timer task post to
        // it.
        mainHandler = new Handler(Looper.getMainLooper());
        currentPage = 0;
        autoScrolling = false;
        activity = getActivity();
        // The application context is used for starting activities, which is why those intents add
        // FLAG_ACTIVITY_NEW_TASK.
        context = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.salon_home, container, false);
        progressLayout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
        mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        searchLayout = (LinearLayout) view.findViewById(R.id.search_layout);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        bindViews(view);

        // The home request needs both a network connection and a saved location, so each missing
        // piece gets its own error view in emptyLayout.
        if (NetworkUtils.isConnected(context)) {
            // Despite the variable name, this holds the saved location name. A blank name means
            // the user has not chosen a location yet.
            String latlng = UserSession.getLocationName(context);
            if (!latlng.trim().isEmpty()) {
                loadHome();
            } else {
                progressLayout.setVisibility(View.GONE);
                // The null request key suits this error type, because onRetry handles
                // LOCATION_NOT_AVAILABLE before it reads the key.
                ErrorHandler.showError(getActivity(), ErrorHandler.ErrorType.LOCATION_NOT_AVAILABLE, emptyLayout, this, null);
            }
        } else {
            progressLayout.setVisibility(View.GONE);
            // Passing "bookings/home" as the key lets a retry from this view reach the switch in
            // onRetry and call loadHome.
            ErrorHandler.showError(context, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "bookings/home");
        }
        return view;
    }


    @Override
    public void onClick(View view) {
        if (NetworkUtils.isConnected(context)) {
            int id = view.getId();
            // Every category tile opens the list with the same "service" type. Only the slug
            // differs, and showHome stores it as each tile's tag.
            String typeSlug, type = activity.getString(R.string.service);
            // If a tile is tapped before any home data has arrived, it has no tag, so the list
            // opens with an empty slug.
            typeSlug = view.getTag() != null ? (String) view.getTag() : "";
            // All four tiles share one path; which category they open depends only on the tag
            // showHome assigned to each.
            if (id == R.id.layout_hc || id == R.id.layout_strt || id == R.id.layout_fac || id == R.id.layout_nl) {
                openSalonList(type, typeSlug, null);
            } else if (id == R.id.layout_more) {
                // show more menu
                if (serviceCategories != null)
                    openMoreServices();
            } else if (id == R.id.layout_basic_details) {
                // booking detail activity
                openBookingDetails();
            } else if (id == R.id.search_icon) {
                // search
                openSearch();
            } else if (id == R.id.search_layout) {
                // search list
                openSearchForList();
            } else if (id == R.id.layout_nearby) {
                // Nearby
                nearbyRequested = true;
                // With location on, a fix is fetched right away. Otherwise the dialog offers the
                // system settings, or manual selection through the search list.
                if (LocationUtils.isLocationEnabled(context)) {
                    requestLocation();
                } else {
                    // Show Dialog to enable GPS or Select location on Search screen
                    showGpsDialog();
                }
            } else if (id == R.id.layout_discover) {
                // open salon list with sort:relevance
                openSalonList(getString(R.string.nearby), getString(R.string.nearby), "sorting:relevance");
            } else if (id == R.id.layout_review_details) {
                // open reviews
                openReviews();
            }
        } else {
            // When offline, no click does anything except show this toast.
            Toast.makeText(context.getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void openReviews() {
        Intent intent = new Intent(getContext(), SalonReviewActivity.class);
        intent.putExtra(getString(R.string.venue_id_key), venueId);
        intent.putExtra(getString(R.string.booking_id_key), bookingId);
        // Started from the fragment, so the result returns to this fragment's onActivityResult;
        // request code 205 reloads home there on RESULT_OK.
        startActivityForResult(intent, 205);
    }

    /**
     * The progress dialog is shown first, and onLocationResult dismisses it on every outcome:
     * success, empty name, request error or no fix.
     */
    private void requestLocation() {
        showLocationProgress();
        LocationUtils.fetchCurrentLocation(getActivity(), this);
    }

    private void showLocationProgress() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Fetching your location..");
        progressDialog.setIndeterminate(true);
        // Only the back key can cancel the dialog, which keeps the user from dismissing it by
        // accident.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling only brings up the error view when no location was ever saved. With a
                // saved location, the current screen stays as it is.
                String preLocation = UserSession.getLocationName(context);
                if (preLocation.trim().isEmpty()) {
                    // there is no previously saved location
                    ErrorHandler.showError(getActivity(), ErrorHandler.ErrorType.LOCATION_NOT_AVAILABLE, emptyLayout, MainSalonFragment.this, null);
                }
            }
        });
        progressDialog.show();
    }

    private void openSearch() {
        Intent intent = new Intent(activity, SearchActivity.class);
        // The same SearchActivity opens in mode 0 here and in mode 1 from openSearchForList.
        intent.putExtra(getString(R.string.search_type), 0);
        // This goes through the host activity, so the result is delivered to the activity's
        // onActivityResult; the requestCode 0 branch below depends on it arriving there.
        activity.startActivityForResult(intent, 0);
    }

    private void openSearchForList() {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(getString(R.string.search_type), 1);

        // Consuming the flag here means the start-activity extra is sent only once, for a search
        // list reached from the nearby flow, such as the "no" button of the GPS dialog.
        if (nearbyRequested) {
            nearbyRequested = false;
            intent.putExtra(getString(R.string.search_start_activity), "ListActivity");
        }
        activity.startActivityForResult(intent, 0);
    }

    private void openSalonList(String type, String typeSlug, String customString) {
        Intent intent = new Intent(context, SalonListActivity.class);
        intent.putExtra(getString(R.string.type_key), type);
        intent.putExtra(getString(R.string.typeslug), typeSlug);
        // The custom string is optional. The discover card passes "sorting:relevance", and a
        // successful nearby fix passes "sorting:distance".
        if (customString != null) {
            intent.putExtra(getString(R.string.custom_string_key), customString);
        }
        // Required because the intent is started from the application context rather than from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void openMoreServices() {
        //start services activity
        Bundle bundle = new Bundle();
        // The cast works as long as the list Gson produced is Serializable; Gson builds List
        // fields as ArrayList by default.
        bundle.putSerializable("servicesList", (Serializable) serviceCategories);
        Intent intent = new Intent(context, MoreServicesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void openBookingDetails() {
        Intent intent = new Intent(context, BookingDetailsActivity.class);
        intent.putExtra(getString(R.string.booking_id_key), bookingId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void onLocationResult(int resultCode, final Location location) {
        // The location callback may arrive after the fragment has been detached, so views and
        // resources are touched only while it is added.
        if (isAdded()) {
            // Only result code 200 with a non-null Location counts as a fix; every other case
            // dismisses the dialog and shows a toast.
            if (resultCode == 200 && location != null) {
                // Reverse-geocodes the fix under the "location" request key. The anonymous
                // listener keeps the result apart from the home request handled by this fragment.
                ApiClient.getInstance(context).requestLocationName("location", new ApiResponseListener() {
                    @Override
                    public void onSuccess(String requestKey, JSONObject response) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        String location_name = LocationUtils.parseLocationName(response);
                        // An empty place name leaves the stored preferences untouched, so the
                        // previous location stays in effect.
                        if (!location_name.isEmpty()) {
                            Toast.makeText(context, "Location Updated to " + location_name, Toast.LENGTH_SHORT).show();
                            // Latitude, longitude and name are stored together so that a later
                            // loadHome and refreshLocationLabel read one consistent location.
                            AppPreferences2.getInstance(context).store.putString(PrefKeys.LATITUDE, String.valueOf(location.getLatitude()));
                            AppPreferences2.getInstance(context).store.putString(PrefKeys.LONGITUDE, String.valueOf(location.getLongitude()));
                            AppPreferences2.getInstance(context).store.putString(PrefKeys.LOCATION_NAME, location_name);
                            // In the nearby flow the home screen is not reloaded now.
                            // nearbyPending defers that to onResume, when the user returns from
                            // the distance-sorted list.
                            if (nearbyRequested) {
                                nearbyPending = true;
                                nearbyRequested = false;
                                openSalonList(getString(R.string.nearby), getString(R.string.nearby), "sorting:distance");
                            } else {
                                loadHome();
                            }
                        } else {
                            Toast.makeText(context, "Unable to get current location, " +
                                    "please try again.", Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onError(String msg, int statusCode, String requestKey) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                    }
                }, location.getLatitude(), location.getLongitude());
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(context, "Unable to get current location, please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRetry(ErrorHandler.ErrorType errorType, String requestKey) {
        if (isAdded()) {
            // A location error is retried by fetching a fresh fix, or by the GPS dialog when
            // location is off; the request key is not used on this path.
            if (errorType == ErrorHandler.ErrorType.LOCATION_NOT_AVAILABLE) {
                if (LocationUtils.isLocationEnabled(context))
                    requestLocation();
                else
                    showGpsDialog();
            } else if (NetworkUtils.isConnected(context)) {
                String latlng = UserSession.getLocationName(context);
                if (!latlng.trim().isEmpty()) {
                    // Only "bookings/home" is retried. Any other key leaves the screen unchanged.
                    switch (requestKey) {
                        case "bookings/home":
                            loadHome();
                            break;
                        default:
                            break;
                    }
                } else {
                    progressLayout.setVisibility(View.GONE);
                    ErrorHandler.showError(getActivity(), ErrorHandler.ErrorType.LOCATION_NOT_AVAILABLE, emptyLayout, MainSalonFragment.this, null);
                }
            } else {
                progressLayout.setVisibility(View.GONE);
                ErrorHandler.showError(context, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, MainSalonFragment.this, "bookings/home");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once after the settings screen opened from the GPS dialog. If location is still
        // off, nothing more happens.
        if (locationSettingsPending) {
            locationSettingsPending = false;
            if (LocationUtils.isLocationEnabled(context)) {
                requestLocation();
            }
        }
        String latlng = UserSession.getLocationName(context);
        // Reloads home after the nearby list closes, but only if a location name was actually
        // stored.
        if (nearbyPending && !latlng.trim().isEmpty()) {
            nearbyPending = false;
            loadHome();
        }
        // Runs on every resume, so a location picked in another screen shows up in the header and
        // the discover card.
        refreshLocationLabel();
    }

    private void loadHome() {

        if (NetworkUtils.isConnected(context)) {
            // Hides any earlier error view and shows the spinner; onSuccess or onError hides the
            // spinner again.
            emptyLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            if (homeRequester == null) {
                homeRequester = ApiClient.getInstance(context);
            }
            Map<String, String> params = new HashMap<>();
            params.put(getString(R.string.my_lat), UserSession.getLatitude(context));
            params.put(getString(R.string.my_lng), UserSession.getLongitude(context));
            // The user id is sent only for a logged-in user; anonymous requests carry just the
            // coordinates.
            if (AppPreferences.isUserLoggedIn(context)) {
                params.put(getString(R.string.user), AppPreferences.getUserId(context));
            }
            // The response comes back to this fragment's onSuccess or onError with "bookings/home"
            // as the request key.
            homeRequester.get("bookings/home", params, this);
        } else {
            progressLayout.setVisibility(View.GONE);
            ErrorHandler.showError(context, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, MainSalonFragment.this, "bookings/home");
        }
    }

    @Override
    public void onSuccess(String requestKey, JSONObject response) {
        // Checks isAdded for the same reason as the location callback: the response can arrive
        // after detach.
        if (isAdded()) {
            progressLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            if (requestKey.equalsIgnoreCase("bookings/home")) {
                if (response != null) {
                    Home home = new Gson().fromJson(response.toString(), Home.class);
                    // If Gson yields null, the spinner is hidden and nothing is shown, so the
                    // previous content, if any, stays.
                    if (home != null)
                        showHome(home);
                } else {
                    // A null response body is reported as an empty result, with a retry keyed to
                    // the same request.
                    ErrorHandler.showError(context, ErrorHandler.ErrorType.EMPTY_RESULT, emptyLayout, MainSalonFragment.this, requestKey);
                }
            }
        }
    }

    private void bindViews(View view) {
        // These views mirror the salon type, name and area views below, and showHome fills them
        // with the same values.
        salonTypeIdText = (TextView) view.findViewById(R.id.salon_type_id);
        salonNameIdText = (TextView) view.findViewById(R.id.salon_name_id);
        salonAddressIdText = (TextView) view.findViewById(R.id.salon_address_id);

        salonTypeText = (TextView) view.findViewById(R.id.text_salon_type);
        salonNameText = (TextView) view.findViewById(R.id.text_salon_name);
        salonAddressText = (TextView) view.findViewById(R.id.text_salon_address);
        monthText = (TextView) view.findViewById(R.id.text_month);
        dateText = (TextView) view.findViewById(R.id.text_date);
        dayText = (TextView) view.findViewById(R.id.text_day);
        timeText = (TextView) view.findViewById(R.id.text_time);
        appointmentStatusText = (TextView) view.findViewById(R.id.appointment_status);
        appointmentStatusIconText = (TextView) view.findViewById(R.id.appointment_status_icon);
        View discoverLayout = view.findViewById(R.id.layout_discover);
        TextView discoverTitleText = (TextView) discoverLayout.findViewById(R.id.title_text);
        discoverTitleText.setText(getString(R.string.discover_title));
        discoverDescText = (TextView) discoverLayout.findViewById(R.id.desc_text);
        // Fills the description with the location known at bind time; refreshLocationLabel
        // rewrites it when the location changes.
        discoverDescText.setText(getString(R.string.discover_desc) + " " + UserSession.getLocationName(context));
        TextView discoverIconText = (TextView) discoverLayout.findViewById(R.id.location_icon);
        discoverIconText.setText(getString(R.string.discover_search_icon_id));
        discoverLayout.setOnClickListener(this);

        view.findViewById(R.id.layout_nearby).setOnClickListener(this);

        actionIconText = (TextView) view.findViewById(R.id.text_icon);
        hcText = (TextView) view.findViewById(R.id.text_hc);
        strtText = (TextView) view.findViewById(R.id.text_strt);
        facText = (TextView) view.findViewById(R.id.text_fac);
        nlText = (TextView) view.findViewById(R.id.text_nl);
        appointmentText = (TextView) view.findViewById(R.id.text_appointment);
        lowerLayout = (LinearLayout) view.findViewById(R.id.lower_layout);

        hcImage = (ImageView) view.findViewById(R.id.image_hc);
        strtImage = (ImageView) view.findViewById(R.id.image_strt);
        facImage = (ImageView) view.findViewById(R.id.image_fac);
        nlImage = (ImageView) view.findViewById(R.id.image_nl);

        hcLayout = (LinearLayout) view.findViewById(R.id.layout_hc);
        hcLayout.setOnClickListener(this);
        strtLayout = (LinearLayout) view.findViewById(R.id.layout_strt);
        strtLayout.setOnClickListener(this);
        facLayout = (LinearLayout) view.findViewById(R.id.layout_fac);
        facLayout.setOnClickListener(this);
        nlLayout = (LinearLayout) view.findViewById(R.id.layout_nl);
        nlLayout.setOnClickListener(this);

        LinearLayout moreLayout = (LinearLayout) view.findViewById(R.id.layout_more);
        moreLayout.setOnClickListener(this);

        basicDetailsLayout = view.findViewById(R.id.layout_basic_details);
        basicDetailsLayout.setOnClickListener(this);
        // The appointment and review cards start hidden until showHome decides which one applies.
        basicDetailsLayout.setVisibility(View.GONE);

        reviewDetailsLayout = view.findViewById(R.id.layout_review_details);
        reviewDetailsLayout.setOnClickListener(this);
        reviewDetailsLayout.setVisibility(View.GONE);

        bannerLayout = (RelativeLayout) view.findViewById(R.id.banner_layout);
        offerViewPager = (SmartViewPager) view.findViewById(R.id.offer_view_pager);
        offerViewPager.addOnPageChangeListener(this);

        // pause auto scroll while the user touches the banners, resume shortly after release
        offerViewPager.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Any other action, including down and move, stops scrolling. Releasing or
                // cancelling the touch schedules a restart 4000 ms later, and the autoScrolling
                // guard keeps repeated releases from starting a second timer.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mainHandler.postDelayed(new Runnable() {
                        public void run() {
                            startAutoScroll();
                        }
                    }, 4000);
                } else {
                    stopAutoScroll();
                }
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe itself.
                return false;
            }
        });

        offerViewPagerIndicator = (CirclePageIndicator) view.findViewById(R.id.offer_view_pager_indicator);

        LinearLayout searchLayout = (LinearLayout) view.findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(this);
        TextView searchIcon = (TextView) view.findViewById(R.id.search_icon);
        searchIcon.setOnClickListener(this);
        locationText = (TextView) view.findViewById(R.id.location_text);
    }

    private Date parseBookingDate(String date) {
        // Accepts only a four-digit year, a two-digit month and a two-digit day separated by
        // hyphens. Any other text makes parse throw, and the method returns null.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date myDate = null;
        try {
            myDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A null return makes showHome skip the month, date and day fields, so they keep what they
        // showed before.
        return myDate;
    }

    private void showHome(Home home) {
        refreshLocationLabel();
        mainLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        AppointmentDetail appointmentDetail = home.getAppointmentDetail();
        if (appointmentDetail != null) {
            Venue venue = appointmentDetail.getVenue();

            if (venue != null) {
                // Decides whether the salon-type labels appear on both copies of the salon
                // details.
                boolean isPurplleSalon = venue.getIsPurplleSalon();

                if (isPurplleSalon) {
                    salonTypeText.setVisibility(View.VISIBLE);
                    salonTypeIdText.setVisibility(View.VISIBLE);
                } else {
                    salonTypeText.setVisibility(View.GONE);
                    salonTypeIdText.setVisibility(View.GONE);
                }
                salonNameText.setText(venue.getName());
                salonNameIdText.setText(venue.getName());
                salonAddressText.setText(venue.getAreaname().toUpperCase());
                salonAddressIdText.setText(venue.getAreaname().toUpperCase());
            }
            bookingId = appointmentDetail.getId();
            // Stays null when the appointment has no venue, and openReviews then passes a null
            // venue id.
            venueId = venue != null ? venue.getId() : null;
            String bookingDate = appointmentDetail.getBookingDate();
            Date myDate = parseBookingDate(bookingDate);

            if (myDate != null) {

                Calendar cal = Calendar.getInstance();

                cal.setTime(myDate);

                // Each pattern formats in the default locale. "MMM" gives the short month name,
                // "dd" a two-digit day and "E" the short weekday; month and weekday are shown in
                // upper case.
                SimpleDateFormat month_date = new SimpleDateFormat("MMM");
                String month_name = month_date.format(cal.getTime());
                monthText.setText(month_name.toUpperCase() );

                SimpleDateFormat date_d = new SimpleDateFormat("dd");
                String date_d1 = date_d.format(cal.getTime());
                dateText.setText(date_d1);

                SimpleDateFormat day_name = new SimpleDateFormat("E");
                String day1 = day_name.format(cal.getTime());
                dayText.setText(day1.toUpperCase() );
            }

            Slot slot = appointmentDetail.getSlot();

            if (slot != null) {
                timeText.setText(slot.getCleanStartTime().toUpperCase());
            }

            appointmentStatusText.setText(appointmentDetail.getStatus().toUpperCase());

            // A completed booking that has not been reviewed shows the review card in place of the
            // basic details card. Every other status shows the basic details card.
            if (appointmentDetail.getStatus().equalsIgnoreCase(getString(R.string.status_completed))
                    && appointmentDetail.getReviews().equalsIgnoreCase("no")) {
                basicDetailsLayout.setVisibility(View.GONE);
                reviewDetailsLayout.setVisibility(View.VISIBLE);
            } else {
                basicDetailsLayout.setVisibility(View.VISIBLE);
                reviewDetailsLayout.setVisibility(View.GONE);
            }
            // Status colours and icons are picked by case-insensitive comparison with string
            // resources, in this order: requested, confirmed, cancelled, completed.
            if (appointmentDetail.getStatus().equalsIgnoreCase(getString(R.string.requested))) {
                appointmentStatusText.setTextColor(getResources().getColor(R.color.requested_color));
                appointmentStatusIconText.setText(getResources().getString(R.string.salon_awaiting_confirmation_icon));
                appointmentStatusIconText.setTextColor(getResources().getColor(R.color.requested_color));
                lowerLayout.setBackgroundColor(getResources().getColor(R.color.requested_color));
            } else if (appointmentDetail.getStatus().equalsIgnoreCase(getString(R.string.confirmed))) {
                appointmentStatusText.setTextColor(getResources().getColor(R.color.confirmation_color));
                appointmentStatusIconText.setTextColor(getResources().getColor(R.color.confirmation_color));
                lowerLayout.setBackgroundColor(getResources().getColor(R.color.confirmation_color));
            } else if (appointmentDetail.getStatus().equalsIgnoreCase(getString(R.string.cancelled))) {
                appointmentStatusText.setTextColor(getResources().getColor(R.color.red));
                actionIconText.setText(getResources().getString(R.string.salon_repeat_icon));
                appointmentStatusIconText.setText(getResources().getString(R.string.salon_appointment_cancelled_icon));
                appointmentStatusIconText.setTextColor(getResources().getColor(R.color.red));
                lowerLayout.setBackgroundColor(getResources().getColor(R.color.repeat_bg_color));
                appointmentText.setText(getString(R.string.repeat_your_service));

            } else if (appointmentDetail.getStatus().equalsIgnoreCase(getString(R.string.status_completed))) {
                // Completed bookings split further. Unreviewed ones invite a rating; reviewed ones
                // switch the status text and colours to the repeat style.
                if (appointmentDetail.getReviews().equalsIgnoreCase("no")) {

                    lowerLayout.setBackgroundColor(getResources().getColor(R.color.rate_your_service_bg_color));
                    actionIconText.setText(getResources().getString(R.string.salon_star_icon_id));
                    appointmentText.setText(getString(R.string.rate_your_service));
                } else {
                    appointmentStatusText.setText(R.string.repeat_status_text);
                    appointmentStatusText.setTextColor(getResources().getColor(R.color.repeat_bg_color));
                    appointmentStatusIconText.setTextColor(getResources().getColor(R.color.repeat_bg_color));
                    appointmentStatusIconText.setText(getString(R.string.salon_repeat_icon));
                    actionIconText.setText(getResources().getString(R.string.salon_repeat_icon));
                    lowerLayout.setBackgroundColor(getResources().getColor(R.color.repeat_bg_color));
                    appointmentText.setText(getString(R.string.repeat_your_service));
                }
            } else {
                basicDetailsLayout.setVisibility(View.GONE);
                reviewDetailsLayout.setVisibility(View.GONE);
                lowerLayout.setVisibility(View.GONE);
            }
            lowerLayout.setVisibility(View.VISIBLE);
        } else {
            basicDetailsLayout.setVisibility(View.GONE);

            lowerLayout.setVisibility(View.GONE);
        }

        // Kept in a field so that the "more" tile can later pass the full list to
        // MoreServicesActivity.
        serviceCategories = home.getServiceCategoryList();

        if (serviceCategories != null) {
            for (int i = 0; i < serviceCategories.size(); i++) {
                if (i < serviceCategories.size()) {
                    ImageView imageView;
                    TextView textView;
                    // Categories map by position to the tiles in this order: index 0 to hc, 1 to
                    // nl, 2 to strt and 3 to fac. The slug stored as each tile's tag becomes the
                    // slug in onClick.
                    if (i == 0) {
                        imageView = hcImage;
                        textView = hcText;
                        hcLayout.setTag(serviceCategories.get(0).getSlugName());
                    } else if (i == 1) {
                        imageView = nlImage;
                        textView = nlText;
                        nlLayout.setTag(serviceCategories.get(1).getSlugName());
                    } else if (i == 2) {
                        imageView = strtImage;
                        textView = strtText;
                        strtLayout.setTag(serviceCategories.get(2).getSlugName());
                    } else {
                        imageView = facImage;
                        textView = facText;
                        facLayout.setTag(serviceCategories.get(i).getSlugName());
                    }
                    textView.setText(serviceCategories.get(i).getName());

                    String imageUrl = serviceCategories.get(i).getImage();
                    // A blank URL skips Picasso, so the tile keeps its earlier image. Otherwise
                    // the light gray placeholder shows until the image loads.
                    if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                        com.squareup.picasso.Picasso.get().load(imageUrl.trim()).placeholder(R.color.light_gray_color).into(imageView);
                    }
                    // Stops after the fourth category. For a list of six, indices 0 to 3 fill the
                    // tiles, and the last two are reachable only through "more".
                    if (i == 3) {
                        break;
                    }
                }
            }
        }

        List<Banner> bannerList = home.getBanners();

        if (bannerList != null && !bannerList.isEmpty()) {
            // Stored for the wrap check in AutoScrollTask.
            bannerCount = bannerList.size();

            BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(context, bannerList, bannerLayout);
            offerViewPager.setAdapter(bannerPagerAdapter);
            // With one banner there is nothing to cycle, so the indicator is hidden and no timer
            // starts.
            if (bannerCount > 1) {
                offerViewPagerIndicator.setVisibility(View.VISIBLE);

                offerViewPagerIndicator.setViewPager(offerViewPager);
                startAutoScroll();
            } else {
                offerViewPagerIndicator.setVisibility(View.GONE);
            }
        } else {
            // A null or empty banner list hides the whole banner area.
            bannerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg, int statusCode, String requestKey) {

        if (isAdded()) {
            progressLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            switch (requestKey) {
                case "bookings/home":
                    // A 406 response is routed through onRetry as a token error. That falls into
                    // the connected branch there and calls loadHome again when a location is
                    // saved.
                    if (statusCode == 406) {
                        onRetry(ErrorHandler.ErrorType.TOKEN_ERROR, requestKey);
                    } else if (ActivityHelper.isServerError(statusCode)) {
                        // error on server side
                        ErrorHandler.showError(context, ErrorHandler.ErrorType.INTERNAL_SERVER_ERROR, emptyLayout, MainSalonFragment.this, requestKey, msg);
                    } else {
                        // Any other client error only shows its message as a toast; the spinner is
                        // already hidden, and no error view is shown.
                        if (msg != null && !msg.trim().isEmpty()) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                default:
                    break;
            }


        }
    }

    private void showGpsDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                getActivity());

        // Setting Dialog Title
        alertDialog.setTitle(getResources().getString(R.string.gps_dialog_title));

        // Setting Dialog Message
        alertDialog
                .setMessage(getResources().getString(R.string.gps_network_not_enabled));

        // On pressing Settings button
        alertDialog.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    // The flag is set together with the settings launch, so onResume re-checks
                    // location when the user comes back.
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        locationSettingsPending = true;
                    }
                });

        // on pressing cancel button
        alertDialog.setNegativeButton(getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining sends the user to pick a location manually. If the dialog came
                        // from a nearby tap, nearbyRequested is still set and adds the
                        // start-activity extra.
                        openSearchForList();
                    }
                });
        // The dialog can also be dismissed without choosing either button, and then no follow-up
        // action happens.
        alertDialog.setCancelable(true);
        AlertDialog dialog = alertDialog.create();
        // Showing Alert Message
        dialog.show();
        // Called after show(), once the dialog and its buttons exist.
        KeyboardUtils.styleDialog(context, dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the search screen. RESULT_OK with a saved location refreshes the
        // header and reloads home; RESULT_OK without one shows the location error.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                String latlng = UserSession.getLocationName(context);
                if (!latlng.trim().isEmpty()) {
                    refreshLocationLabel();
                    loadHome();
                } else {
                    ErrorHandler.showError(getActivity(), ErrorHandler.ErrorType.LOCATION_NOT_AVAILABLE, emptyLayout, MainSalonFragment.this, null);
                }
            } else {
                // When search is left without a result and still no location exists, a fix is
                // attempted, but only if location services are on.
                String latlng = UserSession.getLocationName(context);
                if (latlng.trim().isEmpty() && LocationUtils.isLocationEnabled(context)) {
                    requestLocation();
                }
            }
        } else if (requestCode == 205) {
            // Reloads home after a review is submitted so the appointment card reflects the new
            // review state.
            if (resultCode == Activity.RESULT_OK) {
                loadHome();
            }
        }
    }

    private void refreshLocationLabel() {
        String location = UserSession.getLocationName(context);
        // The header label and the discover description both read the same stored name, so they
        // stay in step.
        locationText.setText(location);
        discoverDescText.setText(getString(R.string.discover_desc) + " " + UserSession.getLocationName(context));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending delayed restarts and queued scroll ticks first, so none of them runs
        // against the destroyed view; the timer is cancelled after that.
        mainHandler.removeCallbacksAndMessages(null);
        stopAutoScroll();
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps auto-scroll in step with manual swipes, so it continues from the page the user
        // left.
        currentPage = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Builds one page per banner. The first banner image that loads with a non-zero height sets
     * the height of the banner container.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        private List<Banner> banners;
        /**
         * Starts true for each new adapter and is cleared after the first height update, so later
         * pages never resize the container.
         */
        private boolean firstLoad;
        private Context context;
        private RelativeLayout layout;
        private LayoutInflater inflater;

        public BannerPagerAdapter(Context context, List<Banner> offers, RelativeLayout layout) {
            this.context = context;
            this.banners = offers;
            this.firstLoad = true;
            this.layout = layout;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Banners are only read here and never changed, so the page count always matches the
            // list passed to the constructor.
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is its root view, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View viewLayout = inflater.inflate(R.layout.salon_home_banner, container, false);

            final StretchyImageView bannerImage = (StretchyImageView) viewLayout.findViewById(R.id.offers_images);
            String imageUrl = banners.get(position).getImage();

            if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                com.squareup.picasso.Picasso.get().load(imageUrl).placeholder(R.color.light_gray_bg_color)
                        .into(bannerImage, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                // The height is read 100 ms after the image loads, which gives the
                                // view time to lay out with the new bitmap. A height of 0 skips
                                // the update, leaving firstLoad set so a later image can try.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        int height = bannerImage.getHeight();
                                        if (firstLoad && height > 0) {
                                            firstLoad = false;
                                            setBannerHeight(height);
                                        }
                                    }
                                }, 100);

                            }

                            @Override
                            public void onError(Exception e) {
                                // On a load failure the view is filled with the light gray colour,
                                // and the container keeps its current height.
                                bannerImage.setImageResource(R.color.light_gray_color);
                            }
                        });
            }

            viewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Banners without a deep link can be tapped but do nothing.
                    if (banners.get(position).getDeep_link() != null) {
                        ActivityHelper.openDeepLink(getActivity(), banners.get(position).getDeep_link());
                    }
                }
            });
            container.addView(viewLayout);
            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Assumes the root of salon_home_banner is a RelativeLayout; any other root type would
            // make this cast throw.
            container.removeView((RelativeLayout) object);
        }


        /**
         * For example, an image laid out 480 px high sets the container height to 480. If the
         * layout has no params yet, the call does nothing.
         */
        private void setBannerHeight(int height) {
            // Setting banner height as per banner image
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            if (params != null) {
                params.height = height;
                layout.setLayoutParams(params);
            }
        }
    }

    private void startAutoScroll() {
        if (!autoScrolling) {
            autoScrollTimer = new Timer();
            // The first tick runs at once, then one every 2000 ms. A cancelled Timer cannot be
            // scheduled again, so each start creates a new one.
            autoScrollTimer.scheduleAtFixedRate(new AutoScrollTask(), 0, 2000);
            autoScrolling = true;
        }
    }

    private void stopAutoScroll() {
        // Checking the timer as well as the flag keeps cancel off a null timer. Clearing the flag
        // lets startAutoScroll create a fresh timer later.
        if (autoScrolling && autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrolling = false;
        }
    }

    private class AutoScrollTask extends TimerTask {
        @Override
        public void run() {
            // Timer tasks run on the timer's own thread, so the page change is posted to the main
            // handler, where the ViewPager can be touched.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The current value is the target page and is incremented after use. For
                    // example, with bannerCount 3, once the increment makes currentPage 3 it is
                    // reset to 0, so a later tick goes back to the first banner.
                    offerViewPager.setCurrentItem(currentPage++, true);
                    if (currentPage == bannerCount) {
                        currentPage = 0;
                    }
                }
            });
        }
    }
}
