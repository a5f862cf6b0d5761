package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * Delivery estimate of the bag ("get-edd-of-cart", /neo/cart/get-edd-of-cart; EstimatedDelivery): the bag's lines
 * are split into shipments by the warehouse that holds them (a line the near warehouse stocks five or more of ships from
 * it, others from the central one, two days farther), each with its delivery date for the address's pincode.
 * Delivery slots of a pincode ("slottedDelivery/getSlots", /neo/cart/slottedDelivery/getSlots; SlotsDetails, also each
 * located address's slots_details in the address book): a pincode the stand-in serves gets standard delivery as its
 * default slot and three time windows on each of the two days from the near warehouse's delivery day; others have none.
 */
final class DeliveryArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/neo/cart/get-edd-of-cart", this::estimate);
        server.on("/neo/cart/slottedDelivery/getSlots", call -> Reply.json(slots(call.param("pincode", ""))));
    }

    /** Hours of the day each slot window starts; a window lasts four hours. */
    private static final int[] WINDOWS = {10, 14, 18};

    /** The delivery slots of a pincode (SlotsDetails: defaultSlot, hasSlots, slots). */
    static Map<String, Object> slots(String pincode) {
        if (!pincode.matches("[1-8][0-9]{5}") || !PincodeArea.CITIES.containsKey(pincode.substring(0, 3))) {
            return obj("hasSlots", false, "slots", List.of());
        }
        DateTimeFormatter day = DateTimeFormatter.ofPattern("EEE, d MMM", Locale.ENGLISH);
        LocalDate first = LocalDate.now().plusDays(days(pincode));
        List<Object> slots = new ArrayList<>();
        for (int d = 0; d < 2; d++) {
            LocalDate date = first.plusDays(d);
            long midnight = date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            for (int start : WINDOWS) {
                String window = hour(start) + " - " + hour(start + 4);
                String text = date.format(day) + ", " + window;
                slots.add(obj("slotId", Integer.parseInt(date.format(DateTimeFormatter.BASIC_ISO_DATE)) * 10 + start / 4,
                        "startTime", (int) (midnight + start * 3600L), "endTime", (int) (midnight + (start + 4) * 3600L),
                        "cutOffTime", (int) (midnight - 4 * 3600L), "slotDeliveryText", text, "slotHighlightedText", window,
                        "slotDeliveryTextForEdd", "Arriving " + text, "slotHighlightedTextForEdd", window));
            }
        }
        String by = first.format(day);
        return obj("hasSlots", true, "slots", slots, "defaultSlot", obj("slotDeliveryText", "Standard delivery, get it by " + by,
                "slotHighlightedText", by, "slotDeliveryTextForEdd", "Delivery by " + by, "slotHighlightedTextForEdd", by));
    }

    private static String hour(int hour) {
        return (hour % 12 == 0 ? 12 : hour % 12) + (hour < 12 ? " AM" : " PM");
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
