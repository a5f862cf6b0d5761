package com.zalvilix.purplle.activity.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.AddressBookTest;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.dialog.LocationPickBottomSheet;

import java.util.Map;

import app.prefs.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppTest;
import start.StartRun;
import stubs.backend.BackendServer;

/**
 * J18 from the bag in the lat-long checkout (the stand-in's lat_long_collection_ab_testing "b"): with no delivery pincode,
 * proceed opens the location sheet with the user's saved address; a short pincode gets the sheet's message, the saved
 * address fills its pincode and confirming it sets the delivery pincode from the stand-in's pincode check.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest extends AppTest {

    @Test
    public void proceedAsksForTheDeliveryLocation() throws Exception {
        com.zalvilix.purplle.repository.AddressHolder.instance = null;
        backend.state().abTesting.put("lat_long_collection_ab_testing", "b");
        home();
        AddressBookTest.logIn(app, backend.state());
        home();
        stubs.backend.State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put("201", 1);
        session.cart.put("102", 1);
        backend.state().addressBooks.put("user-9001", new java.util.LinkedHashMap<>(Map.of("77", BackendServer.obj(
                "address_id", "77", "addressee", "Anita Rao", "street1", "MG Road", "house_no", "12", "postalcode", "560001",
                "city", "Bengaluru", "state_name", "Karnataka", "phone", "9000000001", "address_type", "Home",
                "is_active", true, "is_default", 1, "currently_selected", 1))));
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        // no delivery pincode yet: proceed asks for the location first, listing the saved address
        bag.findViewById(R.id.next_button).performClick();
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
    }
}
