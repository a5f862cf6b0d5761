/*
 * Shows one salon booking whose id arrives in the launching intent, loading it either from the
 * confirmation endpoint (after checkout, when the thank-you extra is "yes") or from the details
 * endpoint. It fills in the date block, status styling, venue, priced service and package rows,
 * totals, rating and any home-service address. Every request passes this activity as listener, and
 * onSuccess, onError and onRetry tell the requests apart by the endpoint path string used as the
 * tag. Each booking load also fetches the cancellation-reason config, which the cancel dialog's
 * spinner needs before it can appear. Clicks lead to cancel or repeat, dialing, the map and the
 * rating screen, and a successful rating result triggers a reload.
 */
package com.zalvilix.purpllesalon.activity;

import com.zalvilix.purpllesalon.utils.ActivityHelper;

import app.helpers.StringUtils2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalvilix.analytics.tracking.SessionResetter;
import com.zalvilix.purpllebase.activity.BaseActivity;
import helpers.NetworkUtils;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;
import com.zalvilix.purpllesalon.model.appointment.BookingDetails;
import com.zalvilix.purpllesalon.model.appointment.BookingReviews;
import com.zalvilix.purpllesalon.model.appointment.CancelAppointment;
import com.zalvilix.purpllesalon.model.appointment.Services;
import com.zalvilix.purpllesalon.model.appointment.Venue;
import com.zalvilix.purpllesalon.model.config.Config;
import com.zalvilix.purplle.model.config.ConfigItem;
import com.zalvilix.purpllebase.model.common.user.Address;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BookingDetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, ErrorHandler.ErrorListener, ApiResponseListener {

    /**
     * bookingId comes from the intent and is sent with every booking request; venueId, the
     * coordinates and the phone are set only by populateDetails, so they stay null until a booking
     * has loaded, and the map and call actions check for null before using them.
     */
    private String bookingId, venueId, salonLatitude, salonLongitude, salonPhone;
    private LinearLayout progressBarLayout, servicesLayout, emptyLayout, subMenuLayout, mapLayout, ratingLayout;
    private View rateDivider;
    private TextView timeText, dayText, monthText, dateText, salonName, salonAddress, totalCost, cancelText,
            mapText, homeAddress, homeAddressHeader, homeIcon, ratingText;
    private int neutralColor;
    private ImageView ratingImage;
    /**
     * isFail only adds a failed payment status to the confirmation request; paymentFailed is set
     * from the confirmation response and later decides whether retry closes the screen or requests
     * again; homeService chooses what the repeat intent carries.
     */
    private boolean isFail, fromAppointment, homeService, paymentFailed;
    /**
     * Holds the text of the spinner's current selection; the yes button refuses to cancel while
     * this still equals the reason_for_cancellation header string after trimming.
     */
    private String cancelReason = "Reason for cancellation";
    /**
     * Built by setCancelReasons as a styled header SpannableString at index 0 followed by the
     * plain reason strings; it stays null until the config response arrives, and showCancelDialog
     * shows nothing while it is null.
     */
    private List cancelReasons;
    /**
     * Matched against "yes" ignoring case, which selects the confirmation endpoint on create and
     * changes what back navigation does.
     */
    private String thankYouFlag;

    /**
     * Each map uses the id as both key and value, so duplicate ids collapse to one entry; both are
     * passed to the scheduling screen when a booking is repeated.
     */
    private HashMap<String, String> serviceIds;
    private HashMap<String, String> packageIds;
    private TextView bookingCode, salonType, statusText, statusIcon, cancelIcon, mapIcon;
    /**
     * Taken from the details response and returned to the caller as a result extra when the screen
     * was opened from the appointment list.
     */
    private BookingReviews reviews;
    /**
     * Created lazily by whichever request method runs first and reused afterwards.
     */
    private ApiClient apiClient;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salon_upcoming_details);
        // The extras are read before the load below because they decide which endpoint is called
        // and how back navigation behaves.
        bookingId = getIntent().getStringExtra(getString(R.string.booking_id_key));
        thankYouFlag = getIntent().getStringExtra("isThankYou");
        fromAppointment = getIntent().getBooleanExtra(getString(R.string.from_appointment_flag_text), false);
        isFail = getIntent().getBooleanExtra(getString(R.string.is_fail), false);
        initViews();
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        setupActionBar();
        // Either branch shows the progress layout and starts the cancellation-config request
        // alongside the booking request.
        if (thankYouFlag != null && thankYouFlag.equalsIgnoreCase(getString(R.string.yes))) {
            loadBookingConfirmation();
        } else {
            loadBookingDetails();
        }
    }

    private void initViews() {
        bookingCode = (TextView) findViewById(R.id.text_booking_code_value);
        dateText = (TextView) findViewById(R.id.text_date);
        dayText = (TextView) findViewById(R.id.text_day);
        monthText = (TextView) findViewById(R.id.text_month);
        timeText = (TextView) findViewById(R.id.text_time);
        statusText = (TextView) findViewById(R.id.appointment_status);
        salonName = (TextView) findViewById(R.id.text_salon_name);
        salonAddress = (TextView) findViewById(R.id.text_salon_address);
        salonType = (TextView) findViewById(R.id.text_salon_type);
        totalCost = (TextView) findViewById(R.id.total_cost);
        statusIcon = (TextView) findViewById(R.id.appointment_status_icon);
        ratingImage = (ImageView) findViewById(R.id.image_rating);
        ratingText = (TextView) findViewById(R.id.text_rating);
        cancelIcon = (TextView) findViewById(R.id.image_cancel);
        cancelText = (TextView) findViewById(R.id.text_cancel);
        mapIcon = (TextView) findViewById(R.id.image_map);
        servicesLayout = (LinearLayout) findViewById(R.id.services_layout);
        progressBarLayout = (LinearLayout) findViewById(R.id.progress_bar_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        rateDivider = findViewById(R.id.rate_divider);
        subMenuLayout = (LinearLayout) findViewById(R.id.sub_menu_layout);
        mapText = (TextView) findViewById(R.id.text_map);
        homeAddress = (TextView) findViewById(R.id.home_address);
        homeAddressHeader = (TextView) findViewById(R.id.home_address_header);
        homeIcon = (TextView) findViewById(R.id.home_icon);
        neutralColor = getResources().getColor(R.color.gray);
        View dateLayout = findViewById(R.id.layout_basic_details);
        // Only background colors are set here; the views are filled later by populateDetails.
        dateLayout.setBackgroundColor(getResources().getColor(R.color.booking_details_date_layout));
        servicesLayout.setBackgroundColor(getResources().getColor(R.color.services_layout_color));
        LinearLayout cancelLayout = (LinearLayout) findViewById(R.id.layout_cancel);
        LinearLayout callLayout = (LinearLayout) findViewById(R.id.layout_call);
        mapLayout = (LinearLayout) findViewById(R.id.layout_map);
        ratingLayout = (LinearLayout) findViewById(R.id.layout_rating);
        // Hidden on every load; only visibility is changed.
        findViewById(R.id.bottom_divider).setVisibility(View.GONE);
        ratingLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        // The map listener set here is removed again in populateDetails for home-service bookings,
        // which makes the map row inert.
        mapLayout.setOnClickListener(this);


    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            SpannableString title = new SpannableString(getString(R.string.booking_details));
            // The title span covers the whole string, from index 0 to its length.
            title.setSpan(FontUtils.getTitleSpan(getBaseContext()), 0, title.length(), 0);
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it gets the same three-way exit as
        // the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After a confirmation, back opens the appointment list and finishes this screen; when
        // opened from the appointment list, the loaded reviews go back as an OK result; otherwise
        // the default back behavior runs.
        if ("yes".equalsIgnoreCase(thankYouFlag)) {
            openAppointments();
            finish();
        } else if (fromAppointment) {
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.booking_review_key), reviews);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Used to get booking confirmation
     */
    private void loadBookingConfirmation() {
        // With no network the error view gets the endpoint path as its tag, so its retry reaches
        // onRetry and reissues this same request.
        if (NetworkUtils.isNetworkAvailable(this)) {
            emptyLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            if (apiClient == null) {
                apiClient = ApiClient.getInstance(this);
            }
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.order_id_key), bookingId);
            // With isFail set, the request also carries a failed payment status alongside the
            // order id.
            if (isFail) {
                params.put(getString(R.string.payment_status), "failed");
            }
            apiClient.get("bookings/bookingConfirmation", params, this);
            // The config request is independent of the booking request, and either response may
            // arrive first.
            loadCancelConfig();
        } else {
            progressBarLayout.setVisibility(View.GONE);
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "bookings/bookingConfirmation");
        }
    }

    /**
     * Used to get booking details
     */
    private void loadBookingDetails() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            emptyLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            if (apiClient == null) {
                apiClient = ApiClient.getInstance(this);
            }
            HashMap<String, String> params = new HashMap<>();
            // The details endpoint takes the booking id under the id key, while the confirmation
            // and cancel requests send it under the order id key.
            params.put(getString(R.string.id), bookingId);
            apiClient.get("bookings/details", params, this);
            loadCancelConfig();
        } else {
            progressBarLayout.setVisibility(View.GONE);
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "bookings/details");
        }
    }

    /**
     * Callback for successful network requests
     *
     * @param tag    type of network request
     * @param result Json result
     */

    @Override
    public void onSuccess(String tag, JSONObject result) {
        // The progress layout is hidden for every tag, including the config response, which may
        // arrive before the booking response.
        progressBarLayout.setVisibility(View.GONE);
        progressBarLayout.setBackgroundColor(Color.TRANSPARENT);
        if (tag.equalsIgnoreCase("bookings/details")) {
            if (result != null) {
                emptyLayout.setVisibility(View.GONE);
                Gson gson = new Gson();
                // Gson maps the whole JSON object onto BookingDetails; the reviews are kept in the
                // field so onBackPressed can return them.
                BookingDetails details = gson.fromJson(result.toString(), BookingDetails.class);
                reviews = details.getReviews();
                populateDetails(details);
            } else {
                ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT, emptyLayout, this, tag, getString(R.string.no_bookings_error_msg));
            }
        } else if (tag.equalsIgnoreCase("bookings/cancelOrder")) {
            if (result != null) {
                emptyLayout.setVisibility(View.GONE);
                Gson gson = new Gson();
                CancelAppointment appointments = gson.fromJson(result.toString(), CancelAppointment.class);
                if (appointments != null) {
                    Toast.makeText(getApplicationContext(), appointments.getMessage(), Toast.LENGTH_SHORT).show();
                    // Only a status equal to the cancel_success string opens the appointment list;
                    // any other status just shows the server's message and this screen stays open.
                    if (appointments.getStatus().equalsIgnoreCase(getString(R.string.cancel_success))) {
                        openAppointments();
                    }
                }

            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }

        } else if (tag.equalsIgnoreCase("common/config")) {
            if (result != null) {
                Gson gson = new Gson();
                Config config = gson.fromJson(result.toString(), Config.class);
                if (config != null) {
                    // Only a non-null parsed config is used; a null result instead shows the
                    // empty-result error under the config tag.
                    setCancelReasons(config);
                }
            } else {
                ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT, emptyLayout, this, tag, getString(R.string.no_bookings_error_msg));
            }
        } else if (tag.equalsIgnoreCase("bookings/bookingConfirmation")) {
            if (result != null) {
                Gson gson = new Gson();
                BookingDetails details = gson.fromJson(result.toString(), BookingDetails.class);
                // Details are shown and the purchase is tracked only when payment_status equals
                // payment_success; in every other case paymentFailed is set, so a retry from the
                // error view finishes the screen instead of asking again.
                if (details != null && details.getPayment_status().equalsIgnoreCase(getString(R.string.payment_success))) {
                    paymentFailed = false;
                    populateDetails(details);
                    SessionResetter.trackPurchase(getApplicationContext(), details.getId(), details.getFinalTotal(), details.getPayment(),
                            ActivityHelper.getServiceNames(details.getServices()));
                } else {
                    paymentFailed = true;
                    // When parsing gave no object, the generic message replaces the server's.
                    String outMsg = (details != null) ? details.getMessage() : getString(R.string.something_went_wrong);
                    ErrorHandler.showError(this, ErrorHandler.ErrorType.PAYMENT_FAILED, emptyLayout, this, tag, outMsg);
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setCancelReasons(Config cfg) {
        List<ConfigItem> items = cfg.getList();
        // Only the first config item is examined, and only when its key equals the
        // cancellation-reason key that loadCancelConfig asked for; otherwise cancelReasons keeps
        // its previous value.
        if (items != null && !items.isEmpty() && items.get(0).getKey().equalsIgnoreCase(
                getString(R.string.booking_cancellation_reason_value))) {
            // The reasons come as one pipe-separated value, so "A|B|C" gives three entries; the
            // pipe is escaped because split takes a regular expression, in which a bare pipe
            // matches the empty string.
            String[] reasons = items.get(0).getValue().split("\\|");
            cancelReasons = new ArrayList<>();
            cancelReasons.addAll(Arrays.asList(reasons));
            SpannableString title = new SpannableString(getString(R.string.reason_for_cancellation));
            title.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(getBaseContext())), 0, title.length(), 0);
            // The header goes in at index 0 so the spinner opens on it, turning "A|B" into
            // [header, A, B]; while the header stays selected, the yes button reports that no
            // reason has been chosen.
            cancelReasons.add(0, title);
        }
    }

    /**
     * Used to open booked appointments
     */
    private void openAppointments() {
        Intent bookingsIntent = new Intent(this, AppointmentsActivity.class);
        // The appointment list is opened with its thank-you extra set to "yes".
        bookingsIntent.putExtra("is_thank_you", "yes");
        startActivity(bookingsIntent);
    }

    /**
     * Used to populate the data in UI
     */
    private void populateDetails(final BookingDetails bookingDetails) {
        // Shared by the details and confirmation paths; it can run again after a rating reload,
        // which is why the service rows are cleared below.
        bookingCode.setText(bookingDetails.getBookingCode());
        // parseDate returns null for text it cannot parse, and the day, date and month views then
        // keep their earlier text.
        Date date = parseDate(bookingDetails.getDate());
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // The patterns give the short month name, the two-digit day of month and the short
            // weekday name in the default locale, and the month and weekday are uppercased.
            monthText.setText(new SimpleDateFormat("MMM").format(calendar.getTime()).toUpperCase());
            dateText.setText(new SimpleDateFormat("dd").format(calendar.getTime()));
            dayText.setText(new SimpleDateFormat("E").format(calendar.getTime()).toUpperCase());
        }
        timeText.setText(bookingDetails.getTime().toUpperCase());
        statusText.setText(bookingDetails.getStatus().toUpperCase());
        // Requested and confirmed keep a Cancel action, while cancelled and completed switch it to
        // Repeat; onCancelClick later tells these apart by reading cancelText, and a status
        // matching none of the four leaves the earlier styling in place.
        if (bookingDetails.getStatus().equalsIgnoreCase(getString(R.string.requested))) {
            statusText.setTextColor(getResources().getColor(R.color.requested_color));
            statusIcon.setText(getResources().getString(R.string.salon_awaiting_confirmation_icon));
            statusIcon.setTextColor(getResources().getColor(R.color.requested_color));
            cancelText.setText(getString(R.string.cancel_text));
            cancelIcon.setText(getString(R.string.cancel_cross_icon_id));
            cancelIcon.setTextColor(Color.RED);
        } else if (bookingDetails.getStatus().equalsIgnoreCase(getString(R.string.confirmed))) {
            statusText.setTextColor(getResources().getColor(R.color.confirmation_color));
            statusIcon.setTextColor(getResources().getColor(R.color.confirmation_color));
            cancelText.setText(getString(R.string.cancel_text));
            cancelIcon.setText(getString(R.string.cancel_cross_icon_id));
            cancelIcon.setTextColor(Color.RED);
        } else if (bookingDetails.getStatus().equalsIgnoreCase(getString(R.string.cancelled))) {
            statusText.setTextColor(getResources().getColor(R.color.red));
            statusIcon.setText(getResources().getString(R.string.salon_appointment_cancelled_icon));
            statusIcon.setTextColor(getResources().getColor(R.color.red));
            cancelText.setText(getString(R.string.repeat));
            cancelIcon.setText(getString(R.string.salon_repeat_icon));
            cancelIcon.setTextColor(neutralColor);
            // Cancelled bookings lose the rating row and its divider, and the remaining actions
            // are centered.
            ratingLayout.setVisibility(View.GONE);
            rateDivider.setVisibility(View.GONE);
            subMenuLayout.setGravity(Gravity.CENTER);
        } else if (bookingDetails.getStatus().equalsIgnoreCase(getString(R.string.status_completed))) {
            statusText.setTextColor(getResources().getColor(R.color.confirmation_color));
            statusIcon.setTextColor(getResources().getColor(R.color.confirmation_color));
            cancelText.setText(getString(R.string.repeat));
            cancelIcon.setText(getString(R.string.salon_repeat_icon));
            cancelIcon.setTextColor(neutralColor);
        }


        Venue venue = bookingDetails.getVenue();
        if (venue != null) {
            salonName.setText(venue.getName());
            salonAddress.setText(venue.getArea());
            venueId = venue.getId();
            // The salon-type label is shown only for venues whose isPurplleSalon flag is true.
            if (venue.isPurplleSalon()) {
                salonType.setVisibility(View.VISIBLE);
            } else {
                salonType.setVisibility(View.GONE);
            }
            // salonPhone is left as it was when the venue has no contact number, so callSalon does
            // nothing on a first load without one.
            if (venue.getContactNumber() != null) {
                salonPhone = bookingDetails.getVenue().getContactNumber();
            }
            salonLongitude = venue.getLongitude();
            salonLatitude = venue.getLatitude();
        }
        // Amounts stay zero when their field is null; the strings go through Integer.parseInt, so
        // a value such as "499.50" throws NumberFormatException, which this method does not catch.
        int serviceTax = 0, additionalTax = 0, subTotal = 0, total = 0, bookingDiscount = 0, couponDiscount = 0;
        additionalTax = bookingDetails.getAdditionalTaxValue();
        serviceTax = bookingDetails.getServiceTaxValue();
        if (bookingDetails.getSubTotal() != null) {
            subTotal = Integer.parseInt(bookingDetails.getSubTotal());
        }
        if (bookingDetails.getTotalSaving() != null) {
            // total holds the total saving and drives the highlighted saving row, not the final
            // total.
            total = Integer.parseInt(bookingDetails.getTotalSaving());
        }
        if (bookingDetails.getCouponDiscount() != null) {
            couponDiscount = Integer.parseInt(bookingDetails.getCouponDiscount());
        }
        if (bookingDetails.getBookingDiscount() != null) {
            bookingDiscount = Integer.parseInt(bookingDetails.getBookingDiscount());
        }
        Services[] services = bookingDetails.getServices();
        // Clearing first stops a reload from appending a second set of rows.
        servicesLayout.removeAllViews();
        if (services != null && services.length > 0) {
            serviceIds = new HashMap<>();
            for (Services service : services) {
                serviceIds.put(service.getId(), service.getId());
                // When the cleaned price and offer price are equal, one plain price row is shown;
                // otherwise both are shown with the original price struck through.
                if (service.getCleanPrice().equalsIgnoreCase(service.getCleanOfferPrice())) {
                    String offerPrice = service.getPrice();
                    addServiceRow(service.getServiceName(), offerPrice, false, null);
                } else {
                    String price = getString(R.string.rupee_symbol) + " " +
                            service.getPrice() + " " + getString(R.string.rupee_symbol)
                            + " " + service.getOfferPrice();
                    SpannableString html = new SpannableString(price);
                    // The span ends at the price length plus two, which with a one-character
                    // symbol covers the symbol, the space and the price digits, so "500" gives an
                    // end of 5.
                    html.setSpan(new StrikethroughSpan(), 0, service.getPrice().length() + 2, 0);
                    html.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)), 0, service.getPrice().length() + 2, 0);
                    addServiceRow(service.getServiceName(), null, false, html);
                }
            }
        }
        Services[] packages = bookingDetails.getPackages();
        if (packages != null && packages.length > 0) {
            // packageIds is created only when packages exist; otherwise it keeps its earlier
            // value, which may be null, when passed to the scheduling screen.
            packageIds = new HashMap<>();
            for (Services service : packages) {
                packageIds.put(service.getId(), service.getId());
                if (service.getCleanPrice().equalsIgnoreCase(service.getCleanOfferPrice())) {
                    String offerPrice = service.getPrice();
                    addServiceRow(service.getServiceName(), offerPrice, false, null);
                } else {
                    String price = getString(R.string.rupee_symbol) + " " +
                            service.getPrice() + " " + getString(R.string.rupee_symbol) + " "
                            + service.getOfferPrice();
                    SpannableString html = new SpannableString(price);
                    html.setSpan(new StrikethroughSpan(), 0, service.getPrice().length() + 2, 0);
                    html.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)), 0, service.getPrice().length() + 2, 0);
                    addServiceRow(service.getServiceName(), null, false, html);

                }
            }
        }
        // Subtotal is always shown, even at zero, while the tax, discount and saving rows that
        // follow appear only when above zero.
        addServiceRow("Subtotal", String.valueOf(subTotal), false, null);
        if (serviceTax > 0) {
            addServiceRow("Service Tax", String.valueOf(serviceTax), false, null);
        }
        if (additionalTax > 0) {
            addServiceRow("Additional Tax", String.valueOf(additionalTax), false, null);
        }
        if (bookingDiscount > 0) {
            addServiceRow("Online Booking Discount", String.valueOf(bookingDiscount), false, null);
        }
        if (couponDiscount > 0) {
            addServiceRow("Coupon Discount", String.valueOf(couponDiscount), false, null);
        }
        if (total > 0) {
            // Passing true draws the saving row in the discount color.
            addServiceRow("You are saving", String.valueOf(total), true, null);
        }

        // The final total string is shown as delivered, without parsing.
        String amount = "Total " + getString(R.string.rupee_symbol) + " " + bookingDetails.getFinalTotal();
        totalCost.setText(amount);

        BookingReviews reviews = bookingDetails.getReviews();
        if (reviews != null) {
            // The rating string is parsed as a float to choose the star drawable.
            Drawable drawable = ActivityHelper.getRatingDrawable(this, Float.parseFloat(reviews.getRating()));
            ratingImage.setImageDrawable(drawable);
            ratingText.setText(reviews.getRatingText());
        }

        // For a home service, the map action is turned into a non-clickable label and the home
        // address is shown; street2 is included only when it is not blank, so "12 Main Rd" with a
        // blank street2 gives "Address : 12 Main Rd", then "City-PIN" and the state on separate
        // lines.
        homeService = bookingDetails.isHomeService();
        if (homeService) {
            Address address = bookingDetails.getAddress();
            String addressValue;
            if (address.getStreet2() != null && !address.getStreet2().trim().isEmpty()) {
                addressValue = "Address : " + address.getStreet1() + " " + address.getStreet2()
                        + "\n" + address.getCity() + "-" + address.getPostalCode() + "\n" + address.getStateName();

            } else {
                addressValue = "Address : " + address.getStreet1()
                        + "\n" + address.getCity() + "-" + address.getPostalCode() + "\n" + address.getStateName();
            }
            homeAddress.setText(addressValue);
            homeAddressHeader.setVisibility(View.VISIBLE);
            homeAddress.setVisibility(View.VISIBLE);
            String homeServiceText = getString(R.string.home_service);
            mapText.setText(homeServiceText);
            mapIcon.setText(getString(R.string.home_outline_icon_id));
            mapIcon.setTextColor(neutralColor);
            homeIcon.setVisibility(View.VISIBLE);
            // Removing the listener makes a tap on the map row do nothing for home services.
            mapLayout.setOnClickListener(null);
            salonAddress.setText(homeServiceText);
            salonAddress.setTextColor(neutralColor);
        }
    }

    private void loadCancelConfig() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (apiClient == null) {
                apiClient = ApiClient.getInstance(this);
            }
            HashMap<String, String> params = new HashMap<>();
            // The config request asks for the same key that setCancelReasons later checks on the
            // first item.
            params.put(getString(R.string.config_key), getString(R.string.booking_cancellation_reason_value));
            apiClient.get("common/config", params, this);
        }
    }

    /**
     * Add the services and packages row
     *
     * @param titleNameid  title of the row
     * @param price        amount on the right side
     * @param bold         true to show the row in the discount color
     * @param priceSpannab spannable text in case of price instead of number
     */
    private void addServiceRow(String titleNameid, String price, boolean bold, SpannableString priceSpannab) {
        // The row is inflated without attaching and then added at the end, so rows appear in call
        // order: services, packages, then totals.
        View serviceItemView = LayoutInflater.from(this).inflate(R.layout.appointment_service_layout, servicesLayout, false);
        TextView serviceNameText = (TextView) serviceItemView.findViewById(R.id.service_name);
        TextView serviceCostText = (TextView) serviceItemView.findViewById(R.id.service_cost);
        serviceNameText.setText(titleNameid);
        // A non-blank plain price gets the rupee prefix here; otherwise the spannable, which
        // already contains the symbol, is used, and if both are null the cost text is empty.
        if (price != null && !price.trim().isEmpty()) {
            price = getString(R.string.rupee_symbol) + " " + price;
            serviceCostText.setText(price);
        } else {
            serviceCostText.setText(priceSpannab);
        }

        if (bold) {
            serviceNameText.setTextColor(getResources().getColor(R.color.discount_text_color));
            serviceCostText.setTextColor(getResources().getColor(R.color.discount_text_color));
        }
        servicesLayout.addView(serviceItemView);
    }

    /**
     * Used to parse the date from String to Date format
     */
    private Date parseDate(String startDate) {
        // Expects an ISO-style year-month-day string and ignores any text after the day.
        DateFormat inputDFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = inputDFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Callback for network errors
     *
     * @param error   Error message
     * @param errCode http error code response
     */


    @Override
    public void onError(String error, int errCode, String tag) {
        // Only the booking, confirmation and cancel tags are handled, so a failed config request
        // changes nothing here.
        switch (tag) {
            case "bookings/details":
            case "bookings/bookingConfirmation":
                progressBarLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                // 406 is treated as a token error, and retrying through onRetry reissues the
                // same request.
                if (errCode == 406) {
                    onRetry(ErrorHandler.ErrorType.TOKEN_ERROR, tag);
                } else {
                    ErrorHandler.showError(this, ErrorHandler.ErrorType.INTERNAL_SERVER_ERROR, emptyLayout, this, tag, error);
                }
                break;
            case "bookings/cancelOrder":
                progressBarLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                // A cancel failure other than 406 only shows the server's message as a toast, with
                // no error view.
                if (errCode == 406) {
                    onRetry(ErrorHandler.ErrorType.TOKEN_ERROR, tag);
                } else {
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and rating check the network first, while call and map go straight to external
        // apps.
        if (id == R.id.layout_cancel) {
            if (NetworkUtils.isNetworkAvailable(BookingDetailsActivity.this)) {
                onCancelClick();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.layout_call) {
            callSalon();
        } else if (id == R.id.layout_map) {
            openMap();
        } else if (id == R.id.layout_rating) {
            if (NetworkUtils.isNetworkAvailable(BookingDetailsActivity.this)) {
                openRating();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.cancel_appointment_no_button) {
            // The dialog's buttons share this listener, so their ids are handled here along with
            // the screen's own rows.
            if (cancelDialog != null) {
                cancelDialog.dismiss();
            }
        } else if (id == R.id.cancel_appointment_yes_button) {
            // Trimming before the comparison means a selection that differs only by surrounding
            // whitespace still counts as the header.
            if (cancelReason.trim().equalsIgnoreCase(getString(R.string.reason_for_cancellation))) {
                Toast.makeText(getApplicationContext(), R.string.cancel_appointment_select_reason_msg, Toast.LENGTH_SHORT).show();
            } else {
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                // The dialog is dismissed before the request, so the progress layout behind it
                // shows while the cancel request runs.
                cancelBooking();

            }
        }
    }

    private void openMap() {
        // With coordinates 19.0 and 72.8 and the name X, the intent URI becomes
        // geo:19.0,72.8?q=19.0%2C72.8(X)&z=16, which places a labeled pin at zoom 16.
        if (salonLatitude != null && salonLongitude != null) {
            try {
                double latitude = Double.parseDouble(salonLatitude);
                double longitude = Double.parseDouble(salonLongitude);
                String placeName = salonName.getText().toString();
                String uri = "geo:" + latitude + "," + longitude;
                String encodedQuery = Uri.encode(latitude + "," + longitude + "(" + placeName + ")");
                String uriString = uri + "?q=" + encodedQuery + "&z=16";
                Uri uri1 = Uri.parse(uriString);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(mapIntent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(), "No Application found to handle this action.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Used to cancel the booking if already booked
     */
    private void cancelBooking() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            emptyLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            if (apiClient == null) {
                apiClient = ApiClient.getInstance(this);
            }
            HashMap<String, String> params = new HashMap<>();
            // Unlike the reads, cancellation is a POST carrying the order id and the reason that
            // was selected.
            params.put(getString(R.string.order_id_key), bookingId);
            params.put(getString(R.string.reason_key), cancelReason);
            apiClient.post("bookings/cancelOrder", params, this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "bookings/cancelOrder");
        }
    }

    /**
     * Used to open a custom dialog or the book activity in case of repeat appointment
     */
    private void onCancelClick() {
        // The choice depends on the label set in populateDetails: the Cancel label opens the
        // reason dialog, and anything else starts scheduling again with the venue, the service and
        // package id maps and, for home services, the home flag.
        if (cancelText.getText().toString().equalsIgnoreCase(getString(R.string.cancel_text))) {
            showCancelDialog();
        } else {
            Intent intent = new Intent(this, VenueScheduleActivity.class);
            intent.putExtra(getString(R.string.venue_id_key), venueId);
            intent.putExtra(getString(R.string.service_id_map_key), serviceIds);
            intent.putExtra(getString(R.string.package_id_map_key), packageIds);
            if (homeService) {
                intent.putExtra(getString(R.string.service_at), getString(R.string.home));
            }
            startActivity(intent);
        }
    }

    /**
     * Keeps the most recently opened dialog so the button handlers in onClick can dismiss it.
     */
    private Dialog cancelDialog;

    /**
     * Used to open cancel dialog for reason of cancellation selection
     */
    private void showCancelDialog() {
        // A new dialog is built on each tap, and the spinner starts on the header, but
        // cancelReason keeps whatever was last selected until the spinner reports its selection.
        cancelDialog = new Dialog(this);
        cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelDialog.setContentView(R.layout.salon_cancel);
        Spinner cancelSpinner = (Spinner) cancelDialog.findViewById(R.id.appointment_cancel_reasons_spinner);
        // Without loaded reasons the dialog is never shown, so tapping Cancel has no visible
        // effect.
        if (cancelReasons != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout
                    .simple_spinner_item, cancelReasons);
            adapter.setDropDownViewResource
                    (android.R.layout.simple_spinner_dropdown_item);
            cancelSpinner.setAdapter(adapter);
            cancelSpinner.setOnItemSelectedListener(this);
            TextView button = (TextView) cancelDialog.findViewById(R.id.cancel_appointment_yes_button);
            TextView no = (TextView) cancelDialog.findViewById(R.id.cancel_appointment_no_button);
            button.setOnClickListener(this);
            no.setOnClickListener(this);
            cancelDialog.show();
        }


    }

    private void openRating() {
        Intent ratingActivity = new Intent(this, SalonReviewActivity.class);
        ratingActivity.putExtra(getString(R.string.venue_id_key), venueId);
        ratingActivity.putExtra(getString(R.string.booking_id_key), bookingId);
        // Request code 205 is the one onActivityResult checks before reloading.
        startActivityForResult(ratingActivity, 205);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful rating always reloads through the details endpoint, even when the screen
        // first loaded from the confirmation endpoint.
        if (requestCode == 205 && resultCode == RESULT_OK) {
            loadBookingDetails();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void callSalon() {
        if (salonPhone != null) {
            // ACTION_DIAL opens the dialer with the number filled in, so no call permission is
            // needed.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + salonPhone));
            startActivity(callIntent);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For the header item, toString gives the header text, which is what the yes button
        // compares against.
        cancelReason = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Callback for the retry button on network error
     *
     * @param type error type
     */

    @Override
    public void onRetry(ErrorHandler.ErrorType type, String tag) {
        // A details empty result closes the screen and other details errors request again; cancel
        // is reissued with the same reason; confirmation closes once payment has failed; a config
        // tag matches no case, so its retry does nothing.
        switch (tag) {
            case "bookings/details":
                if (type == ErrorHandler.ErrorType.EMPTY_RESULT) {
                    finish();
                } else {
                    loadBookingDetails();
                }
                break;
            case "bookings/cancelOrder":
                cancelBooking();
                break;
            case "bookings/bookingConfirmation":
                if (paymentFailed) {
                    finish();
                } else {
                    loadBookingConfirmation();
                }
                break;
        }
    }
}
