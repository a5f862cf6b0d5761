/*
 * Drives the salon screens end to end under Robolectric, from the salon home through search,
 * venue, menu, schedule, summary, person and address forms, reviews and booking details. Each test
 * prepares signed-in preferences or a hand-built intent, starts a screen, taps its views, takes
 * the intent that the tap started from next() and starts it with StartRun.launch as the next
 * screen. A result from a child screen is handed back by hand with receiveResult, using the same
 * intent that started the child. until() polls the main looper so that loaded data can arrive
 * before each check. draw() can save each screen as an image, numbered by the shared screen
 * counter.
 */
package com.zalvilix.purpllesalon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purpllesalon.activity.AppointmentsActivity;
import com.zalvilix.purpllesalon.activity.BookingDetailsActivity;
import com.zalvilix.purpllesalon.activity.BookingSummaryActivity;
import com.zalvilix.purpllesalon.activity.ChangeDetailsActivity;
import com.zalvilix.purpllesalon.activity.NewAddressActivity;
import com.zalvilix.purpllesalon.activity.SalonListActivity;
import com.zalvilix.purpllesalon.activity.SalonReviewActivity;
import com.zalvilix.purpllesalon.activity.SearchActivity;
import com.zalvilix.purpllesalon.activity.UserDetailsActivity;
import com.zalvilix.purpllesalon.activity.VenueDetailActivity;
import com.zalvilix.purpllesalon.activity.VenueMenuActivity;
import com.zalvilix.purpllesalon.activity.VenueReviewsActivity;
import com.zalvilix.purpllesalon.activity.VenueScheduleActivity;
import com.zalvilix.purpllesalon.fragments.MainSalonFragment;
import com.zalvilix.purpllebase.preferences.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.prefs.AppPreferences2;
import start.AppTest;
import start.StartRun;

/**
 * Salon booking from the salon's own entry screen (MainSalonFragment; nothing in the app opens
 * it, so the test hosts it as its own entry): search (a query with no match first), the venue, its
 * menu, a time slot, the booking summary, and a person added to the booking; the user's booking from the
 * home's card to its details and its cancelling.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalonBookingTest extends AppTest {
    /**
     * Numbers the images draw() writes, starting at 1 and rising by one per drawn screen, so the
     * first one is named "01-FragmentActivity" by the "%02d-%s" pattern; JUnit makes a fresh
     * instance for each test method, so the count starts again at 1 in every test.
     */
    private int screen = 1;

    /** The salon's entry screen for a signed-in user with a verified phone (as the app's login keeps them) and a salon location. */
    private FragmentActivity salonHome() throws Exception {
        // The user id and verified flag are written before the fragment is created, so they are
        // already in place when it loads.
        AppPreferences2.Store user = AppPreferences2.getInstance(app).userStore;
        user.putString("user_id", "u-1");
        user.putBoolean("is_verified", true);
        AppPreferences2.getInstance(app).store.putString(PrefKeys.LOCATION_NAME, "Koramangala");

        // setup() takes the bare host through create, start and resume, so it can hold a fragment
        // at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once instead of posting it, so the fragment's views
        // exist when the next line looks them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainSalonFragment()).commitNow();
        // The Haircut tile's label is the sign that the home has loaded; the tests that call this
        // then read other tiles, such as text_strt, and the booking card.
        until(() -> "Haircut".contentEquals(((TextView) host.findViewById(R.id.text_hc)).getText()));
        return host;
    }

    @Test
    public void booksAServiceFromSearchToSummary() throws Exception {
        FragmentActivity host = salonHome();

        // Each screen is drawn just before the tap that leaves it, so the image shows what the
        // user saw.
        draw(host);
        host.findViewById(R.id.search_icon).performClick();
        // The cast fails at once if the click started some other screen than search.
        SearchActivity search = (SearchActivity) StartRun.launch(next());
        SearchView searchView = search.findViewById(R.id.search);
        // With submit false, setQuery only changes the text; the search view is expected to react
        // to the text, first showing the empty view for a query that matches nothing.
        searchView.setQuery("zzz", false);
        until(() -> search.findViewById(R.id.search_empty_text).getVisibility() == View.VISIBLE);
        searchView.setQuery("lotus", false);
        ListView results = search.findViewById(R.id.city_search_list);
        // Both the count and the visibility are checked, because after the empty state the list
        // has to come back into view as well as fill.
        until(() -> results.getAdapter().getCount() > 0 && results.getVisibility() == View.VISIBLE);
        // getView(0, null, results) builds the first row fresh from the adapter, so the check does
        // not depend on the list having been laid out.
        assertEquals("Lotus Salon", ((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.search_item_name)).getText().toString());
        draw(search);
        // A null view and id 0 are enough here, since only the position is used to pick the tapped
        // result.
        results.performItemClick(null, 0, 0);

        VenueDetailActivity venue = (VenueDetailActivity) StartRun.launch(next());
        // The venue page loads its data after it starts, so the test waits for the salon name
        // before tapping.
        until(() -> "Lotus Salon".contentEquals(((TextView) venue.findViewById(R.id.text_salon_name)).getText()));
        draw(venue);
        venue.findViewById(R.id.book_appointment_button).performClick();

        VenueMenuActivity menu = (VenueMenuActivity) StartRun.launch(next());
        // row() returns null until the menu's lists hold a row with that name, so this wait covers
        // the menu's loading.
        until(() -> row(menu, "Haircut") != null);
        row(menu, "Haircut").performClick(); // an offering's section opens on a tap
        // The row is looked up again after the tap, because the section's child rows only appear
        // once it is open.
        row(menu, "Women's haircut").findViewById(R.id.menu_item_add_btn).performClick();
        draw(menu);
        menu.findViewById(R.id.confirm_booking).performClick();

        VenueScheduleActivity schedule = (VenueScheduleActivity) StartRun.launch(next());
        RecyclerView slots = schedule.findViewById(R.id.recycler_view_schedule);
        // More than one slot is needed because the tap below takes child index 1, the second slot.
        until(() -> slots.getAdapter() != null && slots.getAdapter().getItemCount() > 1);
        // Without a layout pass the RecyclerView has no child views, and getChildAt(1) would be
        // null.
        layOut(slots);
        draw(schedule);
        slots.getChildAt(1).performClick();

        // The intent is checked before it is launched, so the venue id 301 is shown to have come
        // through from the search result to the summary.
        Intent toSummary = next();
        assertEquals("301", toSummary.getStringExtra(schedule.getString(R.string.venue_id_key)));
        BookingSummaryActivity summary = (BookingSummaryActivity) StartRun.launch(toSummary);
        ViewGroup services = summary.findViewById(R.id.summary_services_layout);
        // One row stands for the one service added on the menu.
        until(() -> services.getChildCount() == 1);
        assertTrue(StartRun.screenText(summary).contains("Women's haircut"));
        // 500 is the price of the Women's haircut alone, the same total the removal test reaches
        // once the facial is gone.
        assertEquals("₹ 500", ((TextView) summary.findViewById(R.id.text_total_cost_online)).getText().toString());

        summary.findViewById(R.id.add_person).performClick();
        // The intent is kept, because receiveResult must be given the intent that started the
        // form.
        Intent toPerson = next();
        UserDetailsActivity person = (UserDetailsActivity) StartRun.launch(toPerson);
        ((EditText) person.findViewById(R.id.user_name_edit_text)).setText("Asha");
        ((EditText) person.findViewById(R.id.user_contact_edit_text)).setText("9876543210");
        ((EditText) person.findViewById(R.id.user_email_edit_text)).setText("asha@example.com");
        person.findViewById(R.id.female_radio_layout).performClick();
        draw(person);
        person.findViewById(R.id.user_info_save_button).performClick();
        // Saving finishes the form, so waiting on isFinishing confirms that the input passed its
        // checks.
        until(person::isFinishing);
        // The form's result intent is handed to the summary as the framework would hand it, and
        // idling the looper lets the summary show the new person.
        shadowOf(summary).receiveResult(toPerson, Activity.RESULT_OK, shadowOf(person).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asha", ((TextView) summary.findViewById(R.id.user_name)).getText().toString());
        draw(summary);
    }

    /** A category's tile lists the salons that offer it (the stand-in's two salons, one with manicures); one opens its page. */
    @Test
    public void aCategoryListsTheSalonsOfferingIt() throws Exception {
        FragmentActivity host = salonHome();
        // The text_strt tile is the Manicure category; its layout is what takes the tap.
        assertEquals("Manicure", ((TextView) host.findViewById(R.id.text_strt)).getText().toString());
        host.findViewById(R.id.layout_strt).performClick();

        SalonListActivity list = (SalonListActivity) StartRun.launch(next());
        ListView salons = list.findViewById(R.id.city_search_list);
        // Exactly one salon is expected for manicure, so the count is checked exactly rather than
        // as more than zero.
        until(() -> salons.getAdapter() != null && salons.getAdapter().getCount() == 1);
        // Each item of this adapter is a plain string: the salon's name, a newline, then its area.
        assertEquals("Orchid Beauty Studio\nIndiranagar", salons.getAdapter().getItem(0));
        draw(list);
        // Tapping position 0 opens the venue page of the only salon listed.
        salons.performItemClick(null, 0, 0);

        VenueDetailActivity venue = (VenueDetailActivity) StartRun.launch(next());
        until(() -> "Orchid Beauty Studio".contentEquals(((TextView) venue.findViewById(R.id.text_salon_name)).getText()));
    }

    /**
     * The home's card shows the user's upcoming booking; its details (priced from the venue's menu) offer
     * Cancel, which asks for a reason first; the cancelled booking then lists under Cancelled.
     */
    @Test
    public void cancelsTheUpcomingBookingFromItsDetails() throws Exception {
        FragmentActivity host = salonHome();
        // The booking card shows only after the user's booking has loaded.
        until(() -> host.findViewById(R.id.layout_basic_details).getVisibility() == View.VISIBLE);
        assertEquals("Lotus Salon", ((TextView) host.findViewById(R.id.text_salon_name)).getText().toString());
        draw(host);
        host.findViewById(R.id.layout_basic_details).performClick();

        BookingDetailsActivity details = (BookingDetailsActivity) StartRun.launch(next());
        // The booking code appears once the booking details have loaded; the status and total are
        // checked after it.
        until(() -> "SAL7001".contentEquals(((TextView) details.findViewById(R.id.text_booking_code_value)).getText()));
        assertEquals("REQUESTED", ((TextView) details.findViewById(R.id.appointment_status)).getText().toString());
        assertEquals("Total ₹ 1250", ((TextView) details.findViewById(R.id.total_cost)).getText().toString());
        assertTrue(StartRun.screenText(details).contains("Fruit facial"));
        draw(details);

        // Cancel asks for a reason from the list the screen loads beside the booking (the stand-in's config).
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null || !details.findViewById(R.id.layout_cancel).performClick());
        // The dialog is fetched here and the reason check below is run on it.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_appointment_yes_button).performClick(); // no reason chosen yet
        assertEquals(details.getString(R.string.cancel_appointment_select_reason_msg), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Spinner reasons = dialog.findViewById(R.id.appointment_cancel_reasons_spinner);
        // The spinner's listener is called directly with position 2 and id 2, the third reason,
        // just as a user's choice would call it.
        reasons.getOnItemSelectedListener().onItemSelected(reasons, null, 2, 2);
        dialog.findViewById(R.id.cancel_appointment_yes_button).performClick();

        // A cancelled booking leads to the appointments screen, and its toast names the venue.
        AppointmentsActivity appointments = (AppointmentsActivity) StartRun.launch(next());
        assertEquals("Your appointment at Lotus Salon is cancelled", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The lists load after the screen starts, so the test waits until a cancelled booking is
        // shown.
        until(() -> StartRun.screenText(appointments).contains("cancelled"));
        String lists = StartRun.screenText(appointments);
        // The whole screen text is the assertion's message, so a failure shows the order the lists
        // came in.
        assertTrue(lists, lists.indexOf("Orchid Beauty Studio") < lists.indexOf("Lotus Salon")); // previous, then cancelled
        draw(appointments);
    }

    /**
     * Opened after checkout, the details are the booking's confirmation: a failed payment shows the stand-in's
     * message in place of the booking, a paid-at-salon booking is confirmed. A past booking offers Repeat,
     * which books its venue and services again.
     */
    @Test
    public void confirmationAndStatusDecideWhatTheDetailsOffer() throws Exception {
        // isThankYou is passed as the String "yes", and this base intent is used twice below.
        Intent confirmation = new Intent(app, BookingDetailsActivity.class)
                .putExtra(app.getString(R.string.booking_id_key), "7001").putExtra("isThankYou", "yes");
        BookingDetailsActivity failed = (BookingDetailsActivity) StartRun.launch(new Intent(confirmation).putExtra(app.getString(R.string.is_fail), true));
        until(() -> StartRun.screenText(failed).contains("The payment for booking SAL7001 did not go through"));
        // With a failed payment the booking code stays empty, and the failure message is shown in
        // the booking's place.
        assertEquals("", ((TextView) failed.findViewById(R.id.text_booking_code_value)).getText().toString());

        // The same booking without is_fail shows as CONFIRMED.
        BookingDetailsActivity paid = (BookingDetailsActivity) StartRun.launch(confirmation);
        until(() -> "CONFIRMED".contentEquals(((TextView) paid.findViewById(R.id.appointment_status)).getText()));

        // Without isThankYou this is the plain details screen, here for booking 7002.
        BookingDetailsActivity past = (BookingDetailsActivity) StartRun.launch(new Intent(app, BookingDetailsActivity.class)
                .putExtra(app.getString(R.string.booking_id_key), "7002"));
        until(() -> "COMPLETED".contentEquals(((TextView) past.findViewById(R.id.appointment_status)).getText()));
        // On a completed booking the cancel slot reads Repeat, and the same layout_cancel takes
        // the tap.
        assertEquals(past.getString(R.string.repeat), ((TextView) past.findViewById(R.id.text_cancel)).getText().toString());
        past.findViewById(R.id.layout_cancel).performClick();
        Intent repeat = next();
        // Repeat goes straight to the schedule and skips the menu, carrying the venue and its
        // service map.
        assertEquals(VenueScheduleActivity.class.getName(), repeat.getComponent().getClassName());
        assertEquals("302", repeat.getStringExtra(app.getString(R.string.venue_id_key)));
        // The service map travels as a Serializable extra; 3021 is the Classic manicure used at
        // salon 302 in manicureSummary.
        assertTrue(((java.util.Map<?, ?>) repeat.getSerializableExtra(app.getString(R.string.service_id_map_key))).containsKey("3021"));
    }

    /** A venue's reviews, newest first: a review without a rating is refused with the stand-in's message, a rated one leads the list. */
    @Test
    public void writesAReviewFromTheVenuesReviews() throws Exception {
        // Only the user id is set here; the verified flag and the location are not needed for
        // reviews.
        AppPreferences2.getInstance(app).userStore.putString("user_id", "u-1");
        VenueDetailActivity venue = (VenueDetailActivity) StartRun.launch(new Intent(app, VenueDetailActivity.class)
                .putExtra(app.getString(R.string.venue_id_key), "301"));
        // The rating is the sign that the venue has loaded before its reviews are opened.
        until(() -> "4.3 / 5".contentEquals(((TextView) venue.findViewById(R.id.text_salon_rating)).getText()));
        venue.findViewById(R.id.layout_review_details).performClick();

        VenueReviewsActivity reviews = (VenueReviewsActivity) StartRun.launch(next());
        RecyclerView list = reviews.findViewById(R.id.rv_reviews);
        // Three reviews exist at first, so after a new one is posted the count should reach four.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        reviews.findViewById(R.id.write_review).performClick();
        Intent toWrite = next();
        SalonReviewActivity write = (SalonReviewActivity) StartRun.launch(toWrite);
        // Submitting with no rating must be refused with a toast, and the screen must stay open.
        write.findViewById(R.id.confirm_booking).performClick();
        until(() -> "Choose a rating from 1 to 5".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        ((RatingBar) write.findViewById(R.id.rating_card)).setRating(2);
        ((EditText) write.findViewById(R.id.user_name_edit_text)).setText("Long wait today.");
        draw(write);
        write.findViewById(R.id.confirm_booking).performClick();
        // A rated review is accepted and the writing screen finishes.
        until(write::isFinishing);

        // The result carries no data; RESULT_OK alone is what makes the reviews list reach four
        // here.
        shadowOf(reviews).receiveResult(toWrite, Activity.RESULT_OK, null);
        until(() -> list.getAdapter().getItemCount() == 4);
        // The layout pass makes row 0 a child view to read.
        layOut(list);
        // Each row is a single TextView whose text ends with the rating as "2/5", a newline and
        // the review; the new review is at position 0, newest first.
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().endsWith("2/5\nLong wait today."));
        draw(reviews);
    }

    /** The summary's remove icon takes a service out and prices the rest again; with none left it asks to go back to the menu. */
    @Test
    public void removingServicesRepricesUntilNoneIsLeft() throws Exception {
        // Keys are service ids and values their names; a HashMap is passed because the extra is
        // read as a Serializable map.
        java.util.HashMap<String, String> services = new java.util.HashMap<>();
        services.put("3011", "Women's haircut");
        services.put("3013", "Fruit facial");
        Intent intent = new Intent(app, BookingSummaryActivity.class)
                .putExtra(app.getString(R.string.venue_id_key), "301")
                .putExtra(app.getString(R.string.venue_date_key), "17-12-2026")
                .putExtra(app.getString(R.string.service_id_map_key), services);
        BookingSummaryActivity summary = (BookingSummaryActivity) StartRun.launch(intent);
        ViewGroup rows = summary.findViewById(R.id.summary_services_layout);
        TextView total = summary.findViewById(R.id.text_total_cost_online);
        until(() -> rows.getChildCount() == 2 && "₹ 1250".contentEquals(total.getText()));

        remove(summary, rows, "3013");
        until(() -> rows.getChildCount() == 1 && "₹ 500".contentEquals(total.getText()));
        // Removing the last service shows the layout that asks to go back to the menu, in place of
        // a zero total.
        remove(summary, rows, "3011");
        assertEquals(View.VISIBLE, summary.findViewById(R.id.no_services_layout).getVisibility());
    }

    /**
     * The summary's Change lists the people the user books for: one added there goes straight back to the
     * summary; deleting the chosen one (after the app's confirmation) chooses the first left, which Confirm
     * returns. A short phone number is refused by the person form before anything is sent.
     */
    @Test
    public void changesThePersonBookedFor() throws Exception {
        // The person list on Change is read for this user id.
        AppPreferences2.getInstance(app).userStore.putString("user_id", "u-1");
        java.util.HashMap<String, String> services = new java.util.HashMap<>();
        services.put("3011", "Women's haircut");
        BookingSummaryActivity summary = (BookingSummaryActivity) StartRun.launch(new Intent(app, BookingSummaryActivity.class)
                .putExtra(app.getString(R.string.venue_id_key), "301")
                .putExtra(app.getString(R.string.venue_date_key), "17-12-2026")
                .putExtra(app.getString(R.string.service_id_map_key), services));
        ViewGroup rows = summary.findViewById(R.id.summary_services_layout);
        until(() -> rows.getChildCount() == 1);
        TextView bookedFor = summary.findViewById(R.id.user_name);

        summary.findViewById(R.id.add_person).performClick();
        Intent toForm = next();
        // A 9-digit number is one digit short, so the form shows its phone message and stays open.
        UserDetailsActivity form = savePerson(toForm, "Asha", "987654321");
        assertEquals(form.getString(R.string.phone_validation_msg), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());
        ((EditText) form.findViewById(R.id.user_contact_edit_text)).setText("9876543210");
        form.findViewById(R.id.user_info_save_button).performClick();
        // With 10 digits the same form saves and finishes.
        until(form::isFinishing);
        shadowOf(summary).receiveResult(toForm, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        // A person added from the summary becomes the one booked for at once.
        assertEquals("Asha", bookedFor.getText().toString());

        summary.findViewById(R.id.change_person).performClick();
        Intent toChange = next();
        ChangeDetailsActivity change = (ChangeDetailsActivity) StartRun.launch(toChange);
        ListView people = change.findViewById(R.id.user_details_list);
        // Only Asha is listed at first; Ravi is added below.
        until(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        change.findViewById(R.id.add_new_entity).performClick();
        Intent toNew = next();
        UserDetailsActivity newPerson = savePerson(toNew, "Ravi", "9123456780");
        until(newPerson::isFinishing);
        // Passing the new person to Change finishes it at once, without a Confirm tap.
        shadowOf(change).receiveResult(toNew, Activity.RESULT_OK, shadowOf(newPerson).getResultIntent());
        assertTrue(change.isFinishing());
        // Change's own result then carries Ravi on to the summary.
        shadowOf(summary).receiveResult(toChange, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        assertEquals("Ravi", bookedFor.getText().toString());

        summary.findViewById(R.id.change_person).performClick();
        toChange = next();
        ChangeDetailsActivity again = (ChangeDetailsActivity) StartRun.launch(toChange);
        ListView list = again.findViewById(R.id.user_details_list);
        // Asha is at index 0 and Ravi at index 1, in the order they were added.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        draw(again);
        list.getAdapter().getView(1, null, list).findViewById(R.id.delete_entity).performClick(); // Ravi, the chosen one
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The list shrinks once the positive button of the confirmation has been tapped.
        until(() -> list.getAdapter().getCount() == 1);
        // Confirm returns the first person left, Asha, and finishes Change.
        again.findViewById(R.id.user_info_confirm_button).performClick();
        assertTrue(again.isFinishing());
        shadowOf(summary).receiveResult(toChange, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        assertEquals("Asha", bookedFor.getText().toString());
    }

    /**
     * At a salon that also serves at home, choosing home asks for an address: a pincode outside the salons'
     * city is refused, one inside fills its city and state, and the saved address shows on the summary.
     */
    @Test
    public void aHomeServiceBookingTakesAnAddressTheSalonServes() throws Exception {
        BookingSummaryActivity summary = manicureSummary();
        // Choosing home shows the add-address card, since this salon also serves at home.
        summary.findViewById(R.id.home_radio_layout).performClick();
        assertEquals(View.VISIBLE, summary.findViewById(R.id.card_add_address).getVisibility());
        summary.findViewById(R.id.add_new_address).performClick();

        Intent toAddress = next();
        NewAddressActivity address = (NewAddressActivity) StartRun.launch(toAddress);
        EditText pincode = address.findViewById(R.id.pin_code_edit_text);
        // 110001 lies outside the city the salons serve, so a toast refuses it.
        pincode.setText("110001");
        until(() -> address.getString(R.string.service_not_available_msg).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // fillAddress types over the refused pincode with 560038, which the salons serve.
        fillAddress(address, "Asha", "9876543210");
        // The state is filled from the pincode together with the city.
        assertEquals("Karnataka", ((EditText) address.findViewById(R.id.state_edit_text)).getText().toString());
        draw(address);
        address.findViewById(R.id.address_save_button).performClick();
        until(address::isFinishing);

        shadowOf(summary).receiveResult(toAddress, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        // Idling lets the summary process the address it was handed before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, summary.findViewById(R.id.user_address_card).getVisibility());
        assertTrue(((TextView) summary.findViewById(R.id.user_address)).getText().toString().contains("12 CMH Road"));
        draw(summary);
    }

    /** Change person, left without a change, then an address added for home: the summary shows the address and keeps the person. */
    @Test
    public void anAddressAddedAfterChangePersonIsKept() throws Exception {
        BookingSummaryActivity summary = manicureSummary();
        // The person shown before Change is kept to compare with the name at the end.
        String bookedFor = ((TextView) summary.findViewById(R.id.user_name)).getText().toString();
        summary.findViewById(R.id.change_person).performClick();
        // The Change intent is taken but never launched, so no result comes back, as when the user
        // leaves Change without a choice.
        next(); // the user comes back from Change without choosing anyone
        summary.findViewById(R.id.home_radio_layout).performClick();
        summary.findViewById(R.id.add_new_address).performClick();

        Intent toAddress = next();
        NewAddressActivity address = (NewAddressActivity) StartRun.launch(toAddress);
        fillAddress(address, "Ravi", "9123456780");
        address.findViewById(R.id.address_save_button).performClick();
        until(address::isFinishing);
        shadowOf(summary).receiveResult(toAddress, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, summary.findViewById(R.id.user_address_card).getVisibility());
        // The address result must not replace the person booked for.
        assertEquals(bookedFor, ((TextView) summary.findViewById(R.id.user_name)).getText().toString());
    }

    /** The booking summary of a manicure at salon 302 for a signed-in user, once its services show. */
    private BookingSummaryActivity manicureSummary() throws Exception {
        // A signed-in user id is needed before the summary starts.
        AppPreferences2.getInstance(app).userStore.putString("user_id", "u-1");
        java.util.HashMap<String, String> services = new java.util.HashMap<>();
        services.put("3021", "Classic manicure");
        BookingSummaryActivity summary = (BookingSummaryActivity) StartRun.launch(new Intent(app, BookingSummaryActivity.class)
                .putExtra(app.getString(R.string.venue_id_key), "302")
                .putExtra(app.getString(R.string.venue_date_key), "18-12-2026")
                .putExtra(app.getString(R.string.service_id_map_key), services));
        // The service card shows once salon 302's services have loaded.
        until(() -> summary.findViewById(R.id.select_service_card).getVisibility() == View.VISIBLE);
        return summary;
    }

    /** The address form filled at a Bengaluru pincode the salons serve, once its city has come in. */
    private static void fillAddress(NewAddressActivity address, String name, String phone) throws InterruptedException {
        ((EditText) address.findViewById(R.id.pin_code_edit_text)).setText("560038");
        // The city is filled from the pincode some time after it is typed, so the rest of the form
        // waits for it.
        until(() -> "Bengaluru".contentEquals(((EditText) address.findViewById(R.id.city_edit_text)).getText()));
        ((EditText) address.findViewById(R.id.address_name_edit_text)).setText(name);
        ((EditText) address.findViewById(R.id.user_address_edit_text)).setText("12 CMH Road");
        ((EditText) address.findViewById(R.id.mobile_edit_text)).setText(phone);
    }

    /** The person form, filled and saved (a woman's name and email with the given phone). */
    private UserDetailsActivity savePerson(Intent toForm, String name, String phone) throws Exception {
        // Only a form that passes its checks finishes; the callers look at the toast and at
        // isFinishing to tell.
        UserDetailsActivity form = (UserDetailsActivity) StartRun.launch(toForm);
        ((EditText) form.findViewById(R.id.user_name_edit_text)).setText(name);
        ((EditText) form.findViewById(R.id.user_contact_edit_text)).setText(phone);
        ((EditText) form.findViewById(R.id.user_email_edit_text)).setText(name.toLowerCase() + "@example.com");
        form.findViewById(R.id.female_radio_layout).performClick();
        form.findViewById(R.id.user_info_save_button).performClick();
        // Idling runs the save's pending work, so a refusal toast or the finish has happened
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /**
     * Taps the remove icon whose tag equals serviceId, confirms the dialog that opens with its
     * positive button, and idles so the rows and the total update.
     */
    private static void remove(Activity summary, ViewGroup rows, String serviceId) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View icon = rows.getChildAt(i).findViewById(R.id.cancel_service_icon);
            // Tags are compared with equals, so each icon's tag must be the service id string such
            // as "3013".
            if (serviceId.equals(icon.getTag())) icon.performClick();
        }
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With -Dstart.screens, each screen is drawn into target/start as the start command draws its screens. */
    private void draw(Activity activity) throws Exception {
        // Without the start.screens system property nothing is written and the counter does not
        // rise.
        if (System.getProperty("start.screens") != null) {
            java.io.File out = new java.io.File("target/start");
            // mkdirs also succeeds when the folder already exists; its result is not needed.
            out.mkdirs();
            // The counter rises only when an image is written, so the numbers have no gaps.
            StartRun.record(activity, new java.io.File(out, String.format("%02d-%s", screen++, activity.getClass().getSimpleName())));
        }
    }

    /** The menu row whose name is the given text, or null while the menu loads. */
    private static View row(Activity menu, String name) {
        // The menu may hold lists inside lists, so every RecyclerView in the window is gathered
        // first.
        java.util.List<RecyclerView> lists = new java.util.ArrayList<>();
        recyclers(menu.getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            // Each list is laid out before its children are read; a list that has not been laid
            // out has no rows to find.
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.menu_child_item_name);
                // The first match in view-tree order is returned, so a name used twice yields the
                // earlier row.
                if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
            }
        }
        // null tells until() that the menu has not shown the row yet.
        return null;
    }

    /** Lays a list out at its screen's width with room for all its rows, so that each row is a child to tap. */
    private static void layOut(RecyclerView list) {
        // The parent's width is used because the list itself may have none before a layout.
        View parent = (View) list.getParent();
        // For example, a parent 1080 px wide with 16 px padding on each side gives a width of
        // 1048.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // AT_MOST 4000 lets the list grow to the height of its rows, up to 4000 px, so rows below
        // the screen's height are laid out as children too.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // The list keeps its left and top and takes the measured size.
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
    }

    /**
     * Depth first; since a RecyclerView is also a ViewGroup, lists nested inside it are found as
     * well.
     */
    private static void recyclers(View view, java.util.List<RecyclerView> found) {
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) recyclers(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /**
     * Returns the intent that the last tap started; null fails the test with a message instead of
     * a later NullPointerException.
     */
    private Intent next() throws InterruptedException {
        Intent next = StartRun.settle(app);
        assertNotNull("no screen was started", next);
        return next;
    }

    /**
     * Each pass moves the main looper's clock 100 ms forward, runs what is due, then checks; 8 s
     * in 100 ms steps is 80 passes.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (Duration waited = Duration.ZERO; waited.compareTo(Duration.ofSeconds(8)) < 0; waited = waited.plusMillis(100)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            // The 50 ms of real sleep gives work on other threads time to post back to the main
            // thread.
            Thread.sleep(50);
        }
        // A last check after the 80 passes fails the test with a message instead of returning
        // quietly.
        assertTrue("the screen never showed it", done.getAsBoolean());
    }
}
