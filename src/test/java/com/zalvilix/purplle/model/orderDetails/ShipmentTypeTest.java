package com.zalvilix.purplle.model.orderDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order details' reverse-pickup groups come from the return types the app sends ("rvp-refund", "rvp-redispatch"). */
@RunWith(RobolectricTestRunner.class)
public class ShipmentTypeTest {

    @Test
    public void reversePickupGroupsKeepTheirKind() {
        ShipmentType shipment = new Gson().fromJson("{\"rvp-refund\":[{},{}]}", ShipmentType.class);
        assertEquals(2, shipment.getRvpRefund().size());
        assertNull(shipment.getRvpRedispatch());
    }
}
