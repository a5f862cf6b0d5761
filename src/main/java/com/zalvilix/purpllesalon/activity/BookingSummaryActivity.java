/*
 * Shows a booking summary for one venue and time slot before payment, and lets the user edit the
 * cart, the person and the address before confirming. onCreate reads the slot, the venue and two
 * id maps from the launching intent and joins their keys into comma-separated offer and package
 * strings. It then asks the server for cart details, and onSuccess renders the prices, the venue,
 * the slot and either the person card or the address card. Removing a row shrinks the id lists,
 * rebuilds the strings and reloads the cart. Person and address edits come back through
 * onActivityResult. Confirming validates the choices and starts a payment screen by intent action,
 * passing the same id strings.
 */
package com.zalvilix.purpllesalon.activity;

import com.zalvilix.purpllesalon.utils.ActivityHelper;

import app.helpers.StringUtils2;

import com.zalvilix.purpllebase.preferences.UserSession;

import app.prefs.AppPreferences;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purpllebase.activity.BaseActivity;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import helpers.NetworkUtils;
import app.core2.FontUtils;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllesalon.R;
import com.zalvilix.purpllesalon.network.ApiClient;
import com.zalvilix.purpllesalon.network.ApiResponseListener;
import com.zalvilix.purpllesalon.network.ErrorHandler;
import com.zalvilix.purpllesalon.model.cart.CartArea;
import com.zalvilix.purpllesalon.model.cart.CartDetails;
import com.zalvilix.purpllesalon.model.cart.CartOffer;
import com.zalvilix.purpllesalon.model.cart.CartVenue;
import com.zalvilix.purpllesalon.model.cart.Cod;
import com.zalvilix.purpllesalon.model.cart.OffersPrice;
import com.zalvilix.purpllesalon.model.cart.Online;
import com.zalvilix.purpllesalon.model.cart.Package;
import com.zalvilix.purpllebase.model.common.user.Address;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * One instance serves four roles: click listener for every button and every per-row cancel icon,
 * retry listener for ErrorHandler, response listener for ApiClient, and scroll callback for the
 * header fade.
 */
public class BookingSummaryActivity extends BaseActivity implements View.OnClickListener, ErrorHandler.ErrorListener, ApiResponseListener, ObservableScrollViewCallbacks {
    private LinearLayout progressBarLayout;
    private TextView userNameText;
    private TextView userEmailText;
    private TextView userContactText;
    private TextView userAddressText;
    private LinearLayout summaryServicesLayout;
    private TextView salonTypeText;
    private TextView salonNameText;
    private TextView ratingText;
    private TextView salonAddressText;
    private LinearLayout onlineLayout;
    private LinearLayout codLayout;
    private TextView onlineTotalText;
    private TextView codTotalText;
    /**
     * Null until the first successful cart response; startPayment does nothing while it is null.
     */
    private CartDetails cartDetails;
    private TextView bookingSlotText;
    private CardView userInfoCard;
    private CardView ratingCard;
    private TextView userDetailsText;
    private Context context;
    private LinearLayout emptyLayout;
    private LinearLayout noServicesLayout;
    /**
     * Set once the last service or package is removed, so that back and up open the venue menu
     * instead of returning to the previous screen.
     */
    private boolean noServicesShown;
    private CardView cardAddAddress;
    private TextView nameOnAddressText;
    private TextView userMobileText;
    /**
     * addressee, addressText and addressPhone come either from the cart's saved address or from an
     * address screen result, and showAddressView displays them.
     */
    private String addressee;
    private String addressText;
    private String addressPhone;
    private CardView userAddressCard;
    /**
     * Holds the mr or ms string from the radios, an address title from the server, or a gender
     * extra from a result; validateBooking treats the mr string as male and anything else as
     * female.
     */
    private String gender;
    private TextView maleRadioBtn;
    private TextView femaleRadioBtn;
    /**
     * Whether the venue offers home service at all, taken from the cart venue; it decides whether
     * the home/salon selector is shown and required.
     */
    private boolean isHomeService;
    private TextView homeRadioBtn;
    private TextView salonRadioBtn;
    private TextView homeServiceGender;
    private CardView selectServiceCard;
    private CardView selectGenderCard;
    private TextView homeServiceHeader;
    private String venueGender;
    private TextView yourAddressText;
    /**
     * Despite its name, this is the user's current choice: true after tapping the home radio and
     * false after tapping the salon radio. It switches both validation and the payment extras.
     */
    private boolean isHomeServiceAvailable;
    private TextView paymentPlaceText;
    private String userName;
    private String userEmail;
    private String userPhone;
    /**
     * Null or blank means no address is chosen; it is set to an empty string when the address list
     * comes back empty, so validation then rejects home service.
     */
    private String addressId;
    private String timeSlotId;
    private String scheduleStartTime;
    private String scheduleEndTime;
    private String venueDate;
    /**
     * Comma-joined id strings kept in step with packageIdList and offerIdList, e.g. ids 12 and 34
     * give "12,34"; they are sent both to the cart request and to the payment screen.
     */
    private StringBuffer packageIds;
    private StringBuffer offerIds;
    private String venueId;
    private ImageView venueImage;
    private Toolbar toolbar;
    private TextView titleView;
    private Drawable backIcon;
    private int toolbarColor;
    private int toolbarFontColor;
    private int headerHeight;
    /**
     * Header scroll progress from 0 to 1; above 0.5 the back icon and title switch from white to
     * the toolbar font colour.
     */
    private float scrollRatio;
    private String personId;
    /**
     * Both change screens return with request code 207, so this flag tells onActivityResult
     * whether the result describes a person or an address.
     */
    private boolean isEditingPerson;
    /**
     * The radios are TextViews that show an icon glyph string; selection state is stored only as
     * that text and read back by comparing it in validateBooking.
     */
    private String radioActiveIconId;
    private String radioInactiveIconId;
    /**
     * Both lists stay null unless the intent supplied a non-empty map, which is why every use
     * checks for null first.
     */
    private ArrayList<String> offerIdList;
    private ArrayList<String> packageIdList;
    private int accentColor;
    private ApiClient bookingApiClient;

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Views are bound in bindViews before any use below; loadCartDetails shows
        // progressBarLayout, so it must run after bindViews.
        super.onCreate(savedInstanceState);
        // Kept so that the dialog listener and populateCart can reach string and colour resources.
        context = this;
        setContentView(R.layout.salon_booking_summary);
        accentColor = getResources().getColor(R.color.turquoise_blue);
        // get/load user details
        userPhone = AppPreferences.getUserPhone(this);
        userName = AppPreferences.getUserName(this);
        userEmail = AppPreferences.getEmail(this);
        personId = UserSession.getPersonId(this);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        radioActiveIconId = getString(R.string.radio_active_icon_id);
        radioInactiveIconId = getString(R.string.radio_inactive_icon_id);
        StringUtils2.setupWindow(this);
        StringUtils2.setupToolbar(this);
        setupActionBar();
        bindViews();

        toolbarColor = getResources().getColor(R.color.toolbar_color);
        toolbarFontColor = getResources().getColor(R.color.toolbar_font_color);
        // Scroll distance over which the toolbar fades in: the header height minus the status bar.
        // For example, a 600 px header with a 75 px status bar gives 525, so scrolling 262 px
        // reaches a ratio of about 0.5.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.booking_summary_header_height) - ActivityHelper.getStatusBarHeight(this);
        // Starts from the same blend that onScrollChanged produces at scroll position zero, so the
        // first scroll does not make the colour jump.
        toolbar.setBackgroundColor(ActivityHelper.blendColors(0.0F, toolbarColor));

        timeSlotId = getIntent().getStringExtra(getString(R.string.time_slot_id_key));
        scheduleStartTime = getIntent().getStringExtra(getString(R.string.schedule_start_time_key));
        scheduleEndTime = getIntent().getStringExtra(getString(R.string.schedule_end_time_key));
        venueDate = getIntent().getStringExtra(getString(R.string.venue_date_key));
        venueId = getIntent().getStringExtra(getString(R.string.venue_id_key));
        // Only the keys of these maps are used, as offer and package ids; the values are ignored.
        HashMap serviceIdMap = (HashMap) getIntent().getSerializableExtra(getString(R.string.service_id_map_key));
        HashMap packageIdMap = (HashMap) getIntent().getSerializableExtra(getString(R.string.package_id_map_key));
        offerIds = new StringBuffer();
        packageIds = new StringBuffer();
        // Join example: keys 12 and 34 build "12,34," and the trailing comma is then deleted,
        // leaving "12,34". The order follows the HashMap iteration order. A missing or empty map
        // leaves the buffer empty, so an empty string is sent.
        if (serviceIdMap != null && !serviceIdMap.isEmpty()) {
            offerIdList = new ArrayList<>();
            offerIdList.addAll(serviceIdMap.keySet());
            for(int i = 0; i < offerIdList.size(); i++){
                offerIds.append(offerIdList.get(i)).append(",");
            }
            offerIds.deleteCharAt(offerIds.length() - 1);
        }
        if (packageIdMap != null && !packageIdMap.isEmpty()) {
            packageIdList = new ArrayList<>();
            packageIdList.addAll(packageIdMap.keySet());
            for(int i = 0; i < packageIdList.size(); i++){
                packageIds.append(packageIdList.get(i)).append(",");
            }
            packageIds.deleteCharAt(packageIds.length() - 1);
        }
        // get cart details
        loadCartDetails();

        // set back icon color
        backIcon = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // The icon starts white to suit the unscrolled header; onScrollChanged and onResume later
        // retint it from scrollRatio.
        backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backIcon);
    }

    /**
     * Requests the cart for the current offer, package and venue ids, and is also the reload path
     * after a removal or a retry. The response arrives asynchronously in onSuccess or onError.
     * Without a network it shows a retryable error in emptyLayout instead of sending anything.
     */
    private void loadCartDetails() {
        if (NetworkUtils.isNetworkAvailable(this)){
            emptyLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            // The client is fetched lazily once and reused for reloads.
            if (bookingApiClient == null) {
                bookingApiClient = ApiClient.getInstance(this);
            }
            // The lists are sent as the comma strings, e.g. offers "12,34", packages "" and the
            // venue id.
            HashMap<String, String> params = new HashMap<>();
            params.put(getString(R.string.offers_key), offerIds.toString());
            params.put(getString(R.string.packages_key), packageIds.toString());
            params.put(getString(R.string.venueId_key), venueId);
            // This endpoint string is also the key matched in onSuccess, onError and
            // onRetry; all four must stay identical.
            bookingApiClient.get("bookings/getCartDetails", params, this);
        } else {
            progressBarLayout.setVisibility(View.GONE);
            // Passing this activity as listener routes the retry back through onRetry,
            // which reloads or closes the screen.
            ErrorHandler.showError(this, ErrorHandler.ErrorType.NETWORK_ERROR, emptyLayout, this, "bookings/getCartDetails");
        }
    }

    @Override
    public void onResume() {
        // Restores the tint that matches the current scroll position, using the same 0.5 threshold
        // as onScrollChanged, because onPause forces the font colour.
        if (scrollRatio > 0.5)
            backIcon.setColorFilter(toolbarFontColor, PorterDuff.Mode.SRC_ATOP);
        else
            backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Tints the icon with the toolbar font colour while the screen is paused; onResume chooses
        // the correct tint again.
        backIcon.setColorFilter(toolbarFontColor, PorterDuff.Mode.SRC_ATOP);
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Every action here, including the purely local radio choices, needs a network; offline, a
        // short toast is shown and nothing changes.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (isNetworkAvailable) {
            int viewId = view.getId();
            if (viewId == R.id.confirm_booking) {
                if (validateBooking())
                    startPayment();
            } else if (viewId == R.id.cancel_service_icon) {
                // addServiceRow stores the offer or package id of the row in the cancel icon's
                // tag.
                String serviceId = (String) view.getTag();
                confirmDeleteService(serviceId);
            } else if (viewId == R.id.no_service_text || viewId == R.id.go_back_button) {
                openVenueMenu();
            } else if (viewId == R.id.add_person) {
                openUserDetails();
            } else if (viewId == R.id.change_person){
                openChangePerson(true);
            } else if (viewId == R.id.add_new_address || viewId == R.id.add_address){
                openNewAddress();
            } else if (viewId == R.id.change_address){
                openChangePerson(false);
            } else if (viewId == R.id.male_radio_layout){
                // The gender radios set the mr or ms resource string, which validateBooking and
                // the payment extras use.
                maleRadioBtn.setText(radioActiveIconId);
                femaleRadioBtn.setText(radioInactiveIconId);
                gender = getString(R.string.mr);
            } else if (viewId == R.id.female_radio_layout){
                femaleRadioBtn.setText(radioActiveIconId);
                maleRadioBtn.setText(radioInactiveIconId);
                gender = getString(R.string.ms);
            } else if (viewId == R.id.home_radio_layout){
                // Choosing home service shows the address card when an address id exists;
                // otherwise it hides both user and address cards and shows only the add-address
                // card.
                paymentPlaceText.setText(getString(R.string.pay_at_home));
                homeRadioBtn.setText(radioActiveIconId);
                salonRadioBtn.setText(radioInactiveIconId);
                isHomeServiceAvailable = true;
                if (addressId == null || addressId.trim().isEmpty()) {
                    yourAddressText.setVisibility(View.GONE);
                    userAddressCard.setVisibility(View.GONE);
                    userDetailsText.setVisibility(View.GONE);
                    userInfoCard.setVisibility(View.GONE);
                    cardAddAddress.setVisibility(View.VISIBLE);
                } else
                    showAddressView();
            } else if (viewId == R.id.salon_radio_layout){
                // Choosing the salon switches back to the person card and to the pay-on-visit
                // label.
                paymentPlaceText.setText(getString(R.string.pay_on_visit));
                salonRadioBtn.setText(radioActiveIconId);
                homeRadioBtn.setText(radioInactiveIconId);
                isHomeServiceAvailable = false;
                showUserView();
            }
        } else
            Toast.makeText(getApplicationContext(), getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false and shows a toast on the first failed rule. For home service it needs an
     * address and a gender. Unless the venue is Unisex or has no gender, mr maps to Men and
     * anything else to Women, and that must match the venue. For example, venue Women with mr
     * gives Men, which fails. When home is not chosen, a venue that offers home service still
     * needs one of the two place radios to be selected.
     */
    private boolean validateBooking() {
        if (isHomeServiceAvailable) {
            if (addressId == null || addressId.trim().isEmpty()){
                Toast.makeText(getApplicationContext(), R.string.add_address_error_msg, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (gender == null || gender.trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), R.string.gender_validation_msg, Toast.LENGTH_SHORT).show();
                return false;
            }
            if (venueGender == null || venueGender.equalsIgnoreCase("Unisex"))
                return true;
            else {
                String selectedGender;
                if (gender.equalsIgnoreCase(getString(R.string.mr))) {
                    selectedGender = "Men";
                } else {
                    selectedGender = "Women";
                }
                if (!venueGender.equalsIgnoreCase(selectedGender)) {
                    if (venueGender.equalsIgnoreCase("Women")) {
                        Toast.makeText(getApplicationContext(), "Home service is available only for female clients. Choose Ms/Mrs for the name in the address", Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(getApplicationContext(), "Home service is available only for male clients. Choose Mr for the name in the address", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        } else {
            // The place selection is read from the radio glyph text; when neither radio shows the
            // active glyph, the user has not chosen yet.
            if (isHomeService && !homeRadioBtn.getText().toString().equalsIgnoreCase(radioActiveIconId) && !salonRadioBtn.getText().toString().equalsIgnoreCase(radioActiveIconId)) {
                Toast.makeText(getApplicationContext(), "Please select where you want the service", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Clears isEditingPerson so that the shared 207 result is read as an address.
     */
    private void openNewAddress() {
        Intent addAddressIntent = new Intent(this, NewAddressActivity.class);
        addAddressIntent.putExtra(getString(R.string.new_address_key), true);
        addAddressIntent.putExtra(getString(R.string.venue_id_key), venueId);
        isEditingPerson = false;
        this.startActivityForResult(addAddressIntent, 207);
    }

    /**
     * The same screen edits either the person or the address; the flag set here is also read back
     * when the 207 result arrives.
     */
    private void openChangePerson(boolean isPerson) {
        isEditingPerson = isPerson;
        Intent intent = new Intent(this, ChangeDetailsActivity.class);
        intent.putExtra(getString(R.string.is_edit_person), isPerson);
        intent.putExtra(getString(R.string.venue_id_key), venueId);
        intent.putExtra(getString(R.string.address_id), addressId);
        intent.putExtra(getString(R.string.person_id_key), personId);
        this.startActivityForResult(intent, 207);
    }

    /**
     * Opens the venue menu and finishes this screen. It also broadcasts a finish_venue_schedule
     * action for any receiver registered for it.
     */
    private void openVenueMenu() {
        // to go back
        Intent intent = new Intent(this, VenueMenuActivity.class);
        intent.putExtra(getString(R.string.venue_id_key), venueId);
        context.startActivity(intent);
        Intent iFinish = new Intent("finish_venue_schedule");
        sendBroadcast(iFinish);
        finish();
    }

    /**
     * Deletion happens only after the OK button; cancel just closes the dialog.
     */
    private void confirmDeleteService(final String serviceId) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.service_item_delete_title);
        alertDialog.setMessage(R.string.service_item_delete_message);
        alertDialog.setNegativeButton(android.R.string.cancel, null);
        alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeService(serviceId);
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.show();
        // Dialog styling is applied after show().
        KeyboardUtils.styleDialog(context, dialog);
    }

    /**
     * Acts only when the id is in one of the lists, and the offer list is checked first. The
     * matching list's comma string is rebuilt, e.g. removing a from [a,b] gives "b". If any id
     * remains in either list, the cart is reloaded. Otherwise no request is sent, and the
     * no-services layout and flag are set.
     */
    private void removeService(String serviceId) {
        if ((offerIdList != null && !offerIdList.isEmpty() && offerIdList.contains(serviceId))
                || (packageIdList != null && !packageIdList.isEmpty() && packageIdList.contains(serviceId))) {
            if (offerIdList != null && offerIdList.contains(serviceId)) {
                offerIdList.remove(serviceId);
                offerIds = new StringBuffer();
                if (offerIdList != null && !offerIdList.isEmpty()) {
                    for (int i = 0; i < offerIdList.size(); i++) {
                        offerIds.append(offerIdList.get(i)).append(",");
                    }
                    offerIds.deleteCharAt(offerIds.length() - 1);
                }
            } else {
                // Reached only when the outer check found the id in packageIdList, so the list is
                // non-null here.
                packageIdList.remove(serviceId);
                packageIds = new StringBuffer();
                if (packageIdList != null && !packageIdList.isEmpty()) {
                    for (int i = 0; i < packageIdList.size(); i++) {
                        packageIds.append(packageIdList.get(i)).append(",");
                    }
                    packageIds.deleteCharAt(packageIds.length() - 1);
                }
            }
            if ((offerIdList != null && !offerIdList.isEmpty()) ||
                    (packageIdList != null && !packageIdList.isEmpty()))
                loadCartDetails();
            else {
                noServicesLayout.setVisibility(View.VISIBLE);
                noServicesShown = true;
            }
        }
    }

    /**
     * Uses request code 206 and marks the person as new; the stored profile values prefill the
     * form.
     */
    private void openUserDetails() {
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra(getString(R.string.user_name_key), userName);
        intent.putExtra(getString(R.string.user_email_key), userEmail);
        intent.putExtra(getString(R.string.user_phone), userPhone);
        intent.putExtra(getString(R.string.new_person_key), true);
        startActivityForResult(intent, 206);
    }

    /**
     * For 206 the result is always a person. For 207 the isEditingPerson flag chooses between
     * person and address. Results that are not RESULT_OK, or that carry no intent, leave all state
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 206) {
            if (resultCode == RESULT_OK && data != null) {
                readUserFromIntent(data);
                showUserView();
            }
        } else if (requestCode == 207) {
            if (resultCode == RESULT_OK && data != null) {
                // Defaults to false when the extra is absent, so the result is then treated as a
                // real selection.
                boolean isListEmpty = data.getBooleanExtra(getString(R.string.is_list_empty_key), false);
                if(!isEditingPerson) {
                    if (!isListEmpty) {
                        // new address
                        addressee = data.getStringExtra(getString(R.string.user_name_key));
                        addressPhone = data.getStringExtra(getString(R.string.user_phone));
                        addressText = data.getStringExtra(getString(R.string.new_address_key));
                        gender = data.getStringExtra(getString(R.string.gender));
                        addressId = data.getStringExtra(getString(R.string.address_id));
                        showAddressView();
                    }  else {
                        // An emptied address list clears addressId to an empty string so
                        // validateBooking blocks home service, and only the add-address card stays
                        // visible.
                        addressId = "";
                        yourAddressText.setVisibility(View.GONE);
                        userAddressCard.setVisibility(View.GONE);
                        cardAddAddress.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!isListEmpty) {
                        readUserFromIntent(data);
                    } else {
                        // With no persons left, the card falls back to the stored profile values.
                        userPhone = AppPreferences.getUserPhone(this);
                        userName = AppPreferences.getUserName(this);
                        userEmail = AppPreferences.getEmail(this);
                    }
                    showUserView();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Name, email and person id are overwritten even when the extras are missing. Only a blank or
     * missing phone falls back to the stored phone.
     */
    private void readUserFromIntent(Intent data) {
        userName = data.getStringExtra(getString(R.string.user_name_key));
        userEmail = data.getStringExtra(getString(R.string.user_email_key));
        String phone = data.getStringExtra(getString(R.string.user_phone));
        personId = data.getStringExtra(getString(R.string.person_id_key));
        if (phone != null && !phone.trim().isEmpty()) {
            userPhone = phone;
        } else {
            userPhone = AppPreferences.getUserPhone(this);
        }
    }

    /**
     * Launches the payment screen through an implicit intent action and does nothing until a cart
     * has loaded. Offer ids go under both offerings and offers, and the venue id under both
     * module_id and location_id. Address, gender and service type are added only when home service
     * is chosen.
     */
    private void startPayment() {
        if (cartDetails != null) {
            Intent intent = new Intent();
            intent.setAction("com.zalvilix.purplle.wallet.PaymentActivity");
            intent.putExtra("payment_type", "saloon");
            intent.putExtra("offerings", offerIds.toString());
            intent.putExtra("module_id", venueId);
            intent.putExtra("packages", packageIds.toString());
            // saloon details
            intent.putExtra("start_slot", scheduleStartTime);
            intent.putExtra("end_slot", scheduleEndTime);
            intent.putExtra("offers", offerIds.toString());
            intent.putExtra("location_id", venueId);
            intent.putExtra("booking_slot", timeSlotId);
            intent.putExtra("booking_date", venueDate);
            // add user details
            intent.putExtra(getString(R.string.phone_key), userPhone);
            intent.putExtra("email", userEmail);
            intent.putExtra(getString(R.string.name_key), userName);
            // A coupon is passed only when the cart has a non-blank code, and it is sent trimmed.
            if (cartDetails != null && cartDetails.getCoupon() != null && cartDetails.getCoupon().getCode() != null
                    && !cartDetails.getCoupon().getCode().trim().isEmpty()) {
                intent.putExtra("coupon", cartDetails.getCoupon().getCode().trim());
            }
            if (isHomeServiceAvailable) {
                intent.putExtra("service_type", "homeservice");
                intent.putExtra("address_id", addressId);
                intent.putExtra(getString(R.string.gender), gender);
            }
            if (cartDetails.getCartPrice() != null) {
                // The membership value is sent as its string form.
                intent.putExtra("member_status", String.valueOf(cartDetails.getCartPrice().getMembership()));
            }
            startActivity(intent);
        }
    }

    /**
     * Caches every view used later and registers this activity for the static buttons; the per-row
     * cancel icons get their listener in addServiceRow.
     */
    private void bindViews() {
        progressBarLayout = (LinearLayout) findViewById(R.id.progress_bar_layout);

        userNameText = (TextView) findViewById(R.id.user_name);
        userEmailText = (TextView) findViewById(R.id.user_email);
        userContactText = (TextView) findViewById(R.id.user_contact);
        userAddressText = (TextView) findViewById(R.id.user_address);

        summaryServicesLayout = (LinearLayout) findViewById(R.id.summary_services_layout);

        salonTypeText = (TextView) findViewById(R.id.text_salon_type);
        salonNameText = (TextView) findViewById(R.id.text_salon_name);
        ratingText = (TextView) findViewById(R.id.text_salon_rating);
        salonAddressText = (TextView) findViewById(R.id.text_salon_address);

        onlineLayout = (LinearLayout) findViewById(R.id.online_layout);
        codLayout = (LinearLayout) findViewById(R.id.cod_layout);

        onlineTotalText = (TextView) findViewById(R.id.text_total_cost_online);
        codTotalText = (TextView) findViewById(R.id.text_total_cost_cod);

        bookingSlotText = (TextView) findViewById(R.id.text_salon_booking_slot);

        userInfoCard = (CardView) findViewById(R.id.user_info_card);
        ratingCard = (CardView) findViewById(R.id.rating_card);
        userDetailsText = (TextView) findViewById(R.id.text_user_details);

        noServicesLayout = (LinearLayout) findViewById(R.id.no_services_layout);
        TextView noServiceText = (TextView) findViewById(R.id.no_service_text);
        TextView goBackButton = (TextView) findViewById(R.id.go_back_button);
        RelativeLayout doneButton = (RelativeLayout) findViewById(R.id.confirm_booking);

        // user detail change
        TextView addPersonButton = (TextView) findViewById(R.id.add_person);
        TextView changePersonButton = (TextView) findViewById(R.id.change_person);
        TextView yourAddressButton = (TextView) findViewById(R.id.add_address);
        TextView changeAddressButton = (TextView) findViewById(R.id.change_address);
        TextView addNewAddressButton = (TextView) findViewById(R.id.add_new_address);
        cardAddAddress = (CardView) findViewById(R.id.card_add_address);
        nameOnAddressText = (TextView) findViewById(R.id.name_on_address);
        userMobileText = (TextView) findViewById(R.id.user_mobile);
        userAddressCard = (CardView) findViewById(R.id.user_address_card);
        yourAddressText = (TextView) findViewById(R.id.text_your_address);
        selectGenderCard = (CardView) findViewById(R.id.select_gender_card);

        LinearLayout maleRadioLayout = (LinearLayout) findViewById(R.id.male_radio_layout);
        LinearLayout femaleRadioLayout = (LinearLayout) findViewById(R.id.female_radio_layout);
        maleRadioBtn = (TextView) findViewById(R.id.male_radio_btn);
        femaleRadioBtn = (TextView) findViewById(R.id.female_radio_btn);
        homeServiceHeader = (TextView) findViewById(R.id.home_service_header);
        selectServiceCard = (CardView) findViewById(R.id.select_service_card);
        LinearLayout homeRadioLayout = (LinearLayout) findViewById(R.id.home_radio_layout);
        LinearLayout salonRadioLayout = (LinearLayout) findViewById(R.id.salon_radio_layout);
        homeRadioBtn = (TextView) findViewById(R.id.home_radio_btn);
        salonRadioBtn = (TextView) findViewById(R.id.salon_radio_btn);
        homeServiceGender = (TextView) findViewById(R.id.home_service_gender);
        paymentPlaceText = (TextView) findViewById(R.id.payment_place_text);

        // set venue image view
        venueImage = (ImageView) findViewById(R.id.image);
        // set toolbar
        toolbar = (Toolbar) findViewById(R.id.tool_bar_generic);

        ObservableScrollView mScrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        // The toolbar title has no direct accessor here, so it is found by scanning the toolbar's
        // children.
        titleView = findTitleView();
        titleView.setTextColor(Color.WHITE);
        mScrollView.setScrollViewCallbacks(this);

        homeRadioLayout.setOnClickListener(this);
        salonRadioLayout.setOnClickListener(this);
        maleRadioLayout.setOnClickListener(this);
        femaleRadioLayout.setOnClickListener(this);
        yourAddressButton.setOnClickListener(this);
        changeAddressButton.setOnClickListener(this);
        addNewAddressButton.setOnClickListener(this);
        addPersonButton.setOnClickListener(this);
        changePersonButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        goBackButton.setOnClickListener(this);
        noServiceText.setOnClickListener(this);
   }

    /**
     * Returns the first TextView child of the toolbar, or null when there is none.
     */
    private TextView findTitleView() {
        TextView titleView = null;
        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                titleView = (TextView) child;
                break;
            }
        }
        return titleView;
    }

    private void setupActionBar() {
        // setup back button in action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // setup booking summary title font
            SpannableString s = new SpannableString("Booking Summary");
            // The title is set as a spannable so the custom typeface covers its whole length.
            s.setSpan(new PurplleTypefaceSpan(FontUtils.getTypeface(context)), 0, s.length(), 0);
            actionBar.setTitle(s);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation follows the same rule as back: after the last item is removed it opens the
        // venue menu, otherwise it goes back. The super call still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            if (noServicesShown) {
                openVenueMenu();
            } else
                this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With nothing left to book, back leads to the venue menu instead of returning to the slot
        // screen.
        if (noServicesShown) {
            openVenueMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccess(String endpoint, JSONObject result) {
        // Progress is hidden before the endpoint check, so any response ends the loading state.
        progressBarLayout.setVisibility(View.GONE);
        progressBarLayout.setBackgroundColor(Color.TRANSPARENT);
        if (endpoint.equalsIgnoreCase("bookings/getCartDetails")) {
            if (result != null) {
                Gson gson = new Gson();
                // The whole response JSON is mapped onto CartDetails, and a null result goes to
                // the empty-result error. The retry for that error type finishes the activity, as
                // onRetry shows.
                cartDetails = gson.fromJson(result.toString(), CartDetails.class);
                if (cartDetails != null) {
                    emptyLayout.setVisibility(View.GONE);
                    populateCart();
                    if (cartDetails.getVenue() != null) {
                        // The page view event is dispatched only when the venue is present,
                        // because it uses the venue type id.
                        AnalyticsTracker.dispatchEvent(getBaseContext(),
                                AnalyticsTracker.buildPageViewEvent("service_checkout", cartDetails.getVenue().getTypeId(), null, null, null, null, null, "booking_summery", null),
                                "PAGE_SCREEN_VIEW");
                    }
                } else
                    ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT, emptyLayout, this, endpoint);
            } else
                ErrorHandler.showError(this, ErrorHandler.ErrorType.EMPTY_RESULT, emptyLayout, this, endpoint);
        }
    }

    /**
     * Fills the totals, rebuilds the item rows, then venue details, the slot text and the person
     * or address section. It also captures venueGender, isHomeService and the saved address that
     * validation relies on. It runs after every cart load, including reloads after a removal.
     */
    private void populateCart() {
        if (cartDetails.getCartPrice() != null) {
            Cod cod = cartDetails.getCartPrice().getCod();
            Online online = cartDetails.getCartPrice().getOnline();
            // A missing online or cash price block hides its row.
            if (online != null) {
                onlineTotalText.setText(getString(R.string.rupee_symbol) + " " + online.getGrandTotal());
            } else {
                onlineLayout.setVisibility(View.GONE);
            }
            if (cod != null) {
                codTotalText.setText(getString(R.string.rupee_symbol) + " " + cod.getGrandTotal());
            } else {
                codLayout.setVisibility(View.GONE);
            }
        }
        List<CartOffer> cartOffers = cartDetails.getOffers();
        // Rows are cleared first, so a reload after a removal does not duplicate them.
        summaryServicesLayout.removeAllViews();
        if (cartOffers != null && !cartOffers.isEmpty()) {
            for(CartOffer cartOffer : cartOffers) {
                String name;
                OffersPrice cartOffersPrice = cartOffer.getOffersPrice();
                // Offers whose price type equals the fixed string show the offer name; any other
                // type shows the trimmed price tag instead.
                if (cartOffer.getPriceType().equalsIgnoreCase(getString(R.string.fixed))) {
                    name = cartOffer.getName();
                } else {
                    name = cartOffersPrice.getTag().trim();
                }
                // Equal clean prices mean no discount, so a single plain price is shown; otherwise
                // the old and new prices are shown together.
                if (cartOffersPrice.getCleanPrice().equalsIgnoreCase(cartOffersPrice.getCleanOfferPrice())) {
                    String playPrice = getString(R.string.rupee_symbol) + " " + cartOffersPrice.getPrice();
                    addServiceRow(name, playPrice, false, cartOffersPrice.getId(), null);
                } else {
                    String fullPriceString = context.getString(R.string.rupee_symbol) + " "
                            + cartOffersPrice.getPrice() + " "
                            + context.getString(R.string.rupee_symbol) + " "
                            + cartOffersPrice.getOfferPrice();
                    SpannableString ss = new SpannableString(fullPriceString);
                    // The struck and greyed range runs from 0 to price length plus two, covering
                    // the leading symbol, its space and the old price when the symbol is one
                    // character. For price "500" that is characters 0 to 5, and the offer price
                    // stays plain.
                    ss.setSpan(new StrikethroughSpan(), 0, cartOffersPrice.getPrice().length() + 2, 0);
                    ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)), 0, cartOffersPrice.getPrice().length() + 2, 0);
                    addServiceRow(name, null, false, cartOffersPrice.getId(), ss);
                }
            }
        }
        List<Package> packages = cartDetails.getPackages();
        if (packages != null && !packages.isEmpty()) {
            // Packages are added after offers, with the same plain or struck-price rules, and each
            // row is tagged with the package id for removal.
            for(Package pack : packages) {
                if (pack.getCleanPrice().equalsIgnoreCase(pack.getCleanOfferPrice())) {
                    String playPrice = getString(R.string.rupee_symbol) + " " + pack.getPrice();
                    addServiceRow(pack.getName(), playPrice, false, pack.getId(), null);
                } else {
                    String fullPriceString = context.getString(R.string.rupee_symbol) + " "
                            + pack.getPrice() + " "
                            + context.getString(R.string.rupee_symbol) + " "
                            + pack.getOfferPrice();
                    SpannableString ss = new SpannableString(fullPriceString);
                    ss.setSpan(new StrikethroughSpan(), 0, pack.getPrice().length() + 2, 0);
                    ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)), 0, pack.getPrice().length() + 2, 0);
                    addServiceRow(pack.getName(), null, false, pack.getId(), ss);
                }
            }
        }
        // set venue data
        CartVenue venue = cartDetails.getVenue();
        if (venue != null) {
            // When the venue flag is false, the type label is hidden, and the name and rating card
            // are moved with fixed pixel offsets to fill the gap.
            if (!venue.getIsPurplleSalon()) {
                // hide flag view if not purplle salon
                salonTypeText.setVisibility(View.GONE);
                salonNameText.setPadding(0, 110, 0, 0);
                RelativeLayout.LayoutParams ratingParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                ratingParams.setMargins(0, 150, 40, 0);
                ratingParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ratingParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ratingCard.setLayoutParams(ratingParams);
            } else
                salonTypeText.setVisibility(View.VISIBLE);
            salonNameText.setText(venue.getName());
            // The image loads only when a non-blank large image path exists; the path is turned
            // into a full URL first.
            if (venue.getFeaturedImage() != null) {
                String featured = venue.getFeaturedImage().getLarge();
                if (featured != null && !featured.trim().isEmpty()) {
                    Picasso.get()
                            .load(StringUtils2.buildImageUrl(this, featured))
                            .placeholder(R.color.light_gray_bg_color)
                            .into(venueImage);
                }
            }
            if (venue.getRating() != null && !venue.getRating().trim().isEmpty()) {
                ratingText.setText(venue.getRating());
                // The rating string is parsed as a float only to pick a background colour, e.g.
                // "4.2" gives 4.2f; a blank or missing rating hides the whole card.
                int bgColor = ActivityHelper.getRatingColor(context, Float.parseFloat(venue.getRating()));
                ratingText.setBackgroundColor(bgColor);
            } else {
                ratingCard.setVisibility(View.GONE);
            }
            CartArea area = venue.getArea();
            if (area != null) {
                salonAddressText.setText(area.getName());
            }
            // Captured here for validateBooking: a null or Unisex venue gender hides the gender
            // note, Men shows male-only, and any other value shows female-only.
            venueGender = venue.getGender();
            isHomeService = venue.isHomeService();
            if (venueGender == null || venueGender.equalsIgnoreCase("Unisex")) {
                homeServiceGender.setVisibility(View.GONE);
            } else if (venueGender.equalsIgnoreCase("Men")){
                homeServiceGender.setText(R.string.male_only);
            } else {
                homeServiceGender.setText(R.string.female_only);
            }
        }
        // The venue date is expected as dd-MM-yyyy, and the text becomes "dd MMM, EEEE - start -
        // end". If parsing fails, parseDate returns null and the slot text is left unchanged.
        Date date = parseDate(venueDate);
        String month, day, week;
        if (date != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            month = new SimpleDateFormat("MMM").format(cal.getTime());
            day = new SimpleDateFormat("dd").format(cal.getTime());
            week = new SimpleDateFormat("EEEE").format(cal.getTime());
            bookingSlotText.setText(day + " " + month + ", " + week + " - " + scheduleStartTime + " - " + scheduleEndTime);
        }
        // For home-service venues the place selector is shown and the saved address is loaded into
        // fields, but the visible card changes only when a place radio is tapped. Other venues go
        // straight to the person card.
        if (isHomeService) {
            homeServiceHeader.setVisibility(View.VISIBLE);
            selectServiceCard.setVisibility(View.VISIBLE);
            Address address = cartDetails.getAddress();
            if (address != null) {
                addressId = address.getAddressId();
                addressee = address.getAddressee();
                // The address text is street1, an optional street2 line, "city-postal" and then
                // the state, separated by line breaks.
                if (address.getStreet2() == null || address.getStreet2().trim().isEmpty()) {
                    addressText = address.getStreet1() + "\n" + address.getCity() + "-" + address.getPostalCode() + "\n" + address.getStateName();
                }
                else {
                    addressText = address.getStreet1() + "\n" + address.getStreet2() + "\n" + address.getCity() + "-" + address.getPostalCode() + "\n" + address.getStateName();
                }
                addressPhone = address.getPhone();
                // The address title becomes the gender, so a saved address can satisfy the gender
                // check without the gender card.
                gender = address.getTitle();
            }
        } else {
            homeServiceHeader.setVisibility(View.GONE);
            selectServiceCard.setVisibility(View.GONE);
            showUserView();
        }
    }

    /**
     * Swaps the person card for the address card and shows the gender selector only while no
     * gender is known.
     */
    private void showAddressView() {
        userDetailsText.setVisibility(View.GONE);
        userInfoCard.setVisibility(View.GONE);
        yourAddressText.setVisibility(View.VISIBLE);
        userAddressCard.setVisibility(View.VISIBLE);
        cardAddAddress.setVisibility(View.GONE);
        nameOnAddressText.setText(addressee);
        userAddressText.setText(addressText);
        userMobileText.setText(addressPhone);
        if (gender == null || gender.trim().isEmpty()) {
            selectGenderCard.setVisibility(View.VISIBLE);
        } else {
            selectGenderCard.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the address cards for the person card; each name, email or phone row is hidden when
     * its value is empty.
     */
    private void showUserView() {
        userDetailsText.setVisibility(View.VISIBLE);
        userInfoCard.setVisibility(View.VISIBLE);
        yourAddressText.setVisibility(View.GONE);
        userAddressCard.setVisibility(View.GONE);
        cardAddAddress.setVisibility(View.GONE);
        if (!userName.isEmpty()) {
            userNameText.setText(userName);
            userNameText.setVisibility(View.VISIBLE);
        } else {
            userNameText.setVisibility(View.GONE);
        }
        if (userEmail != null && !userEmail.isEmpty()) {
            userEmailText.setText(userEmail);
            userEmailText.setVisibility(View.VISIBLE);
        } else {
            userEmailText.setVisibility(View.GONE);
        }
        if (userPhone != null && !userPhone.trim().isEmpty()) {
            userContactText.setText(userPhone);
            userContactText.setVisibility(View.VISIBLE);
        } else {
            userContactText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the string does not match dd-MM-yyyy, after printing the stack trace.
     */
    private Date parseDate(String storeTimeStamp) {
        DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        Date parsedDate = null;
        try
        {
            parsedDate = format.parse(storeTimeStamp);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Inflates one item row. The cancel icon is placed at the right and tagged with the item id,
     * and the price sits left of it with a 30 px gap. A non-blank plain price takes precedence;
     * otherwise the spannable is shown.
     */
    private void addServiceRow(String offerName, String playPrice, boolean showSpecialOff, String offerId, SpannableString ss) {
        View serviceView = LayoutInflater.from(this).inflate(R.layout.appointment_service_layout, summaryServicesLayout, false);
        TextView offerNameText = (TextView) serviceView.findViewById(R.id.service_name);
        TextView offerPriceText = (TextView) serviceView.findViewById(R.id.service_cost);
        TextView cancelServiceButton = (TextView) serviceView.findViewById(R.id.cancel_service_icon);
        cancelServiceButton.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams cancelButtonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cancelButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        cancelButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        cancelServiceButton.setLayoutParams(cancelButtonLayoutParams);
        cancelServiceButton.setTag(offerId);
        cancelServiceButton.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 30, 0);
        // LEFT_OF uses the cancel icon's id from the inflated layout, so the price stays beside
        // the icon.
        layoutParams.addRule(RelativeLayout.LEFT_OF, cancelServiceButton.getId());
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        offerPriceText.setLayoutParams(layoutParams);

        offerNameText.setText(offerName);
        if (playPrice == null || playPrice.trim().isEmpty())
            offerPriceText.setText(ss);
        else
            offerPriceText.setText(playPrice);

        // The accent colour is applied only when the special-offer flag is set.
        if (showSpecialOff) {
            offerNameText.setTextColor(accentColor);
            offerPriceText.setTextColor(accentColor);
        }
        summaryServicesLayout.addView(serviceView);
    }

    @Override
    public void onError(String errorMessage, int httpStatus, String endpoint) {
        // Both progress and empty views are hidden before deciding which error to show.
        progressBarLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        switch (endpoint) {
            case "bookings/getCartDetails":
                // A 406 is handled as a token error and goes through onRetry, which reloads
                // the cart. Every other status shows the server error.
                if (httpStatus == 406) {
                    onRetry(ErrorHandler.ErrorType.TOKEN_ERROR, endpoint);
                } else
                    ErrorHandler.showError(this, ErrorHandler.ErrorType.INTERNAL_SERVER_ERROR, emptyLayout, this, endpoint, errorMessage);
                break;
        }
    }

    /**
     * Runs both from ErrorHandler retries and from the 406 path in onError. An empty result closes
     * the screen because there is nothing to book; network, token and server errors reload the
     * cart.
     */
    @Override
    public void onRetry(ErrorHandler.ErrorType type, String endpoint) {
        switch (endpoint) {
            case "bookings/getCartDetails":
                if (type == ErrorHandler.ErrorType.EMPTY_RESULT) {
                    finish();
                } else
                    loadCartDetails();
                break;
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The ratio is capped at 1 once the header has scrolled past. For example, scrollY 262
        // with headerHeight 525 gives about 0.499, so the icon and title stay white until just
        // past halfway.
        scrollRatio = Math.min(1, (float) scrollY / (float) headerHeight);
        toolbar.setBackgroundColor(ActivityHelper.blendColors(scrollRatio, toolbarColor));
        if (scrollRatio > 0.5) {
            backIcon.setColorFilter(toolbarFontColor, PorterDuff.Mode.SRC_ATOP);
            // The indicator is set again after retinting so the action bar shows the updated
            // drawable.
            getSupportActionBar().setHomeAsUpIndicator(backIcon);
            titleView.setTextColor(toolbarFontColor);
        } else {
            backIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(backIcon);
            titleView.setTextColor(Color.WHITE);
        }
    }

    /**
     * Required by ObservableScrollViewCallbacks; touch start needs no handling here.
     */
    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Required by the same interface; only scroll position matters, so the end of a gesture is
     * ignored.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState newState) {

    }
}
