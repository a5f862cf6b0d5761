package com.zalvilix.purplle.activity.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.google.android.gms.maps.model.LatLng;
import com.zalvilix.purplle.activity.AddressBookTest;
import com.zalvilix.purplle.activity.EstimatedDeliveryActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.NewAddressActivity;
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity;
import com.zalvilix.purplle.dialog.DeleteAddressDialog;
import com.zalvilix.purplle.dialog.EditAddressBottomSheetDialog;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.dialog.LocationPickBottomSheet;
import com.zalvilix.purplle.dialog.ConfirmLocationBottomSheet;
import com.zalvilix.purplle.model.geocode.GeoCodeApiResponse;
import com.zalvilix.purplle.model.geocode.Location;

import java.util.Map;

import app.prefs.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import start.AppTest;
import start.StartRun;
import stubs.backend.BackendServer;

/**
 * The location map in the lat-long checkout (the stand-in's lat_long_collection_ab_testing "b"). The map screen's renderer is Play
 * services' on the phone, which Robolectric lacks: {@link ShadowSupportMapFragment} stands in for it, and
 * {@link ShadowFusedLocation} for the phone's fused location and geocoder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSupportMapFragment.class, ShadowFusedLocation.Services.class, ShadowFusedLocation.Availability.class,
        ShadowFusedLocation.ClientBuilder.class, ShadowFusedLocation.Client.class, ShadowFusedLocation.PhoneGeocoder.class},
        instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location", "com.google.android.gms.common"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationTest extends AppTest {

    private Map<String, Map<String, Object>> book;

    /** The user signed in with one saved address that has no point on the map yet. */
    private void signedInWithAnAddress() throws Exception {
        com.zalvilix.purplle.repository.AddressHolder.instance = null;
        backend.state().abTesting.put("lat_long_collection_ab_testing", "b");
        home();
        AddressBookTest.logIn(app, backend.state());
        home();
        book = new java.util.LinkedHashMap<>(Map.of("77", BackendServer.obj(
                "address_id", "77", "addressee", "Anita Rao", "street1", "MG Road", "house_no", "12", "postalcode", "560001",
                "city", "Bengaluru", "state_name", "Karnataka", "phone", "9000000001", "address_type", "Home",
                "is_active", true, "is_default", 1, "currently_selected", 1)));
        backend.state().addressBooks.put("user-9001", book);
    }

    /**
     * The bag: its pincode chip's sheet lists the saved address (a short pincode gets the sheet's message; the saved
     * address fills its pincode; confirming sets the delivery pincode). Proceed then opens the lat-long address screen
     * (not the sheet again: a pincode gives the address no point); tapping the address geocodes it at the stand-in and
     * opens the map there; a point out at sea has no pincode (the app's message, confirm off); the point dragged to fills
     * the form's pincode, city and state (an empty house number gets the form's message); saved with that point, the
     * checkout goes on to the delivery estimate.
     */
    @Test
    public void bagCheckoutLocatesTheAddressOnTheMap() throws Exception {
        signedInWithAnAddress();
        stubs.backend.State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put("201", 1);
        session.cart.put("102", 1);
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        bag.findViewById(R.id.cl_header_pincode).performClick();
        StartRun.settle(app);
        LocationPickBottomSheet sheet = (LocationPickBottomSheet) bag.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        assertNotNull(StartRun.screenText(bag), sheet);
        TextView pincode = sheet.binding.pincodeEditText;
        pincode.setText("56000");
        pincode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(sheet.getString(R.string.please_enter_valid_pin_code), sheet.binding.dismissText.getText().toString());
        assertNull(AppPreferences.getPinCodeResponse());
        RecyclerView saved = sheet.binding.recyclerView;
        assertEquals(1, saved.getAdapter().getItemCount());
        saved.getChildAt(0).findViewById(R.id.address_main_layout).performClick();
        assertEquals("560001", pincode.getText().toString());
        pincode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StartRun.settle(app);
        assertEquals("560001", String.valueOf(AppPreferences.getPinCodeResponse().getUserPincode()));

        bag.findViewById(R.id.next_button).performClick();
        Intent listRequest = StartRun.settle(app);
        assertNotNull(StartRun.screenText(bag), listRequest);
        assertEquals(NewLatLongActivity.class.getName(), listRequest.getComponent().getClassName());
        NewLatLongActivity list = (NewLatLongActivity) StartRun.launch(listRequest);
        StartRun.settle(app);
        // the saved addresses under their header
        assertEquals(StartRun.screenText(list), 2, list.binding.rcvShipment.getAdapter().getItemCount());
        list.binding.rcvShipment.scrollToPosition(1);
        StartRun.settle(app);
        list.binding.rcvShipment.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.address_root).performClick();
        Intent mapRequest = StartRun.settle(app);
        assertNotNull(StartRun.screenText(list), mapRequest);
        LocationMapActivity map = (LocationMapActivity) StartRun.launch(mapRequest);
        StartRun.settle(app);
        assertEquals("MG Road", map.binding.tvAddressTitle.getText().toString());

        ShadowSupportMapFragment.drag(new LatLng(12.9, 74.5));
        StartRun.settle(app);
        assertEquals(map.getString(R.string.unable_to_detect_pincode), ShadowToast.getTextOfLatestToast());
        assertFalse(map.binding.tvConfirmLocation.isEnabled());

        ShadowSupportMapFragment.drag(new LatLng(12.9281, 77.6268));
        StartRun.settle(app);
        assertEquals("Koramangala", map.binding.tvAddressTitle.getText().toString());
        assertTrue(map.binding.tvConfirmLocation.isEnabled());
        new java.io.File("target/start").mkdirs();
        StartRun.record(map, new java.io.File("target/start", "LocationTest-map"));

        map.binding.tvConfirmLocation.performClick();
        Intent formRequest = StartRun.settle(app);
        NewAddressActivity form = (NewAddressActivity) StartRun.launch(formRequest);
        StartRun.settle(app);
        assertEquals("560034", form.binding.pincodeEdit.getText().toString());
        assertEquals("Bengaluru", form.binding.cityEdit.getText().toString());
        assertEquals("Karnataka", form.binding.stateEdit.getText().toString());
        // the map leaves the house number to the user: the form's message, then the number
        form.binding.saveButton.performClick();
        assertEquals(form.getString(R.string.house_no_field_err_msg_untranslatable), form.binding.houseNoError.getText().toString());
        form.binding.houseNoEdit.setText("7");
        form.binding.saveButton.performClick();
        StartRun.settle(app);
        assertTrue(StartRun.screenText(form), form.isFinishing());
        shadowOf(map).receiveResult(formRequest, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(map.isFinishing());
        shadowOf(list).receiveResult(mapRequest, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        Intent estimate = StartRun.settle(app);
        assertEquals(EstimatedDeliveryActivity.class.getName(), estimate.getComponent().getClassName());
        Map<String, Object> located = book.get("77");
        assertEquals("560034", located.get("postalcode"));
        assertEquals("12.9281", String.valueOf(located.get("lat")));
    }

    /**
     * The bag's pincode sheet: "Use current location" (location permission granted) asks the fused client for the
     * phone's position, the phone's geocoder names it, the confirm sheet shows its city and pincode, and confirming
     * checks that pincode at the stand-in and sets it as the delivery pincode.
     */
    @Test
    public void currentLocationSetsTheDeliveryPincode() throws Exception {
        signedInWithAnAddress();
        backend.state().tokens.values().iterator().next().cart.put("201", 1);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowFusedLocation.geocoderUrl = backend.baseUrl();
        ShadowFusedLocation.fix = new android.location.Location("fused");
        ShadowFusedLocation.fix.setLatitude(12.9281);
        ShadowFusedLocation.fix.setLongitude(77.6268);
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        bag.findViewById(R.id.cl_header_pincode).performClick();
        StartRun.settle(app);
        LocationPickBottomSheet sheet = (LocationPickBottomSheet) bag.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        sheet.binding.submitText.performClick();
        StartRun.settle(app);
        ConfirmLocationBottomSheet confirm = (ConfirmLocationBottomSheet) bag.getSupportFragmentManager().findFragmentByTag("ConfirmBottomSheet");
        assertNotNull(StartRun.screenText(bag), confirm);
        assertEquals("Bengaluru - 560034", confirm.binding.addressText.getText().toString());
        confirm.binding.cancelButton.performClick();
        StartRun.settle(app);
        assertEquals("560034", String.valueOf(AppPreferences.getPinCodeResponse().getUserPincode()));
    }

    /**
     * My addresses: an address's Edit (its menu) geocodes it at the stand-in and opens the map at its point; the map's
     * current location moves it to the phone's position.
     */
    @Test
    public void editFromMyAddressesOpensTheMap() throws Exception {
        signedInWithAnAddress();
        NewLatLongActivity list = myAddresses();
        list.binding.rcvShipment.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.three_dots_vertical).performClick();
        StartRun.settle(app);
        EditAddressBottomSheetDialog menu = (EditAddressBottomSheetDialog) list.getSupportFragmentManager().findFragmentByTag("EditAddressBottomSheetDialog");
        menu.requireView().findViewById(R.id.editText_container).performClick();
        Intent mapRequest = StartRun.settle(app);
        assertNotNull(StartRun.screenText(list), mapRequest);
        LocationMapActivity map = (LocationMapActivity) StartRun.launch(mapRequest);
        StartRun.settle(app);
        assertEquals(12.9757, ShadowSupportMapFragment.camera.target.latitude, 1e-6);
        assertEquals("MG Road", map.binding.tvAddressTitle.getText().toString());
        assertTrue(map.binding.tvConfirmLocation.isEnabled());
        // the map's "use current location" moves it to the phone's position, which the stand-in names
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowFusedLocation.fix = new android.location.Location("fused");
        ShadowFusedLocation.fix.setLatitude(12.9281);
        ShadowFusedLocation.fix.setLongitude(77.6268);
        map.binding.tvUserCurrentLocation.performClick();
        StartRun.settle(app);
        assertEquals(12.9281, ShadowSupportMapFragment.camera.target.latitude, 1e-6);
        assertEquals("Koramangala", map.binding.tvAddressTitle.getText().toString());
    }

    /** My addresses: Delete in an address's menu deletes that address, though another row was tapped meanwhile. */
    @Test
    public void deleteFromMyAddressesDeletesTheMenusAddress() throws Exception {
        signedInWithAnAddress();
        book.put("78", BackendServer.obj("address_id", "78", "addressee", "Ravi Rao", "street1", "Linking Road", "house_no", "4",
                "postalcode", "400050", "city", "Mumbai", "state_name", "Maharashtra", "phone", "9000000001",
                "address_type", "Home", "is_active", true, "is_default", 0, "currently_selected", 0));
        NewLatLongActivity list = myAddresses();
        RecyclerView rows = list.binding.rcvShipment;
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.three_dots_vertical).performClick();
        StartRun.settle(app);
        EditAddressBottomSheetDialog menu = (EditAddressBottomSheetDialog) list.getSupportFragmentManager().findFragmentByTag("EditAddressBottomSheetDialog");
        String deleted = menu.getAddress().getAddressId();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.address_root).performClick();
        menu.requireView().findViewById(R.id.deleteText_container).performClick();
        StartRun.settle(app);
        DeleteAddressDialog confirm = (DeleteAddressDialog) list.getSupportFragmentManager().findFragmentByTag("DeleteAddressBottomSheetDialog");
        confirm.requireView().findViewById(R.id.tv_delete).performClick();
        StartRun.settle(app);
        assertEquals(1, book.size());
        assertFalse(deleted + " is still in " + book.keySet(), book.containsKey(deleted));
    }

    /** The account's My addresses, which opens the lat-long address screen. */
    private NewLatLongActivity myAddresses() throws Exception {
        FragmentLauncherActivity account = (FragmentLauncherActivity) open("shop.example://myprofile", FragmentLauncherActivity.class);
        StartRun.settle(app);
        RecyclerView options = account.findViewById(R.id.account_options_rv);
        View addresses = null;
        for (int i = 0; i < options.getChildCount() && addresses == null; i++) {
            addresses = options.getChildAt(i).findViewById(R.id.my_address_cl);
        }
        assertNotNull(StartRun.screenText(account), addresses);
        addresses.performClick();
        NewLatLongActivity list = (NewLatLongActivity) StartRun.launch(StartRun.settle(app));
        StartRun.settle(app);
        return list;
    }

    /** A geocoded address's answer, point included, comes back whole from a parcel. */
    @Test
    public void aGeocodedPointSurvivesParcelling() {
        GeoCodeApiResponse response = new GeoCodeApiResponse(new Location(12.97, 77.59), "success", "x1");
        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(response, GeoCodeApiResponse.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
