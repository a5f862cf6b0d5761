package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * P05 delivery estimate of the bag ("get-edd-of-cart", /neo/cart/get-edd-of-cart; EstimatedDelivery): the bag's lines
 * are split into shipments by the warehouse that holds them (a line the near warehouse stocks five or more of ships from
 * it, others from the central one, two days farther), each with its delivery date for the address's pincode.
 */
final class DeliveryArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/neo/cart/get-edd-of-cart", this::estimate);
    }

    /** Days from order to delivery from the near warehouse (postal zone 4): one more for each two zones away. */
    static int days(String pincode) {
        return 2 + Math.abs(pincode.charAt(0) - '4') / 2;
    }

    private Reply estimate(Call call) {
        String pincode = call.param("postal_code", "");
        if (!pincode.matches("[1-9][0-9]{5}")) {
            return Reply.json(obj("status", "2", "message", "Please choose a delivery address with a valid pincode", "moduleType", "edd"));
        }
        if (pincode.charAt(0) == '9') {
            return Reply.json(obj("status", "2", "message", "We do not deliver to " + pincode + " yet", "moduleType", "edd"));
        }
        State.Session session = call.session();
        Map<String, List<Object>> shipments = new LinkedHashMap<>();
        synchronized (session) {
            for (Map.Entry<String, Integer> line : session.cart.entrySet()) {
                Product p = call.state.catalogue.product(line.getKey());
                String warehouse = p.stock >= 5 ? "near" : "central";
                String image = call.image(p.image());
                shipments.computeIfAbsent(warehouse, k -> new ArrayList<>()).add(obj("name", p.name, "images", obj("mobile", image)));
            }
        }
        List<Object> widgets = new ArrayList<>();
        List<Object> events = new ArrayList<>();
        for (Map.Entry<String, List<Object>> shipment : shipments.entrySet()) {
            int days = days(pincode) + ("near".equals(shipment.getKey()) ? 0 : 2);
            String by = LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("EEE, d MMM", Locale.ENGLISH));
            widgets.add(obj("title", "Delivery by " + by, "count", String.valueOf(shipment.getValue().size()),
                    "eddTimeText", by, "warehouse_id", shipment.getKey(), "product", shipment.getValue()));
            events.add(obj("cart_id", String.valueOf(session.cartId), "fulfillment_type", "standard",
                    "min_date_event", days, "max_date_event", days + 1));
        }
        return Reply.json(obj("status", "1", "widget", widgets, "edd_event", events, "x_id", "edd-" + session.cartId));
    }
}
