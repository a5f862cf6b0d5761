package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.BackendServer.obj;

/**
 * Home: the delivery pincode check (Volley name "v3/pincode-check", /neo/cart/v3/pincode-check)
 * that the splash and the home's location sheet send (PostalCodeResponse). A six-digit pincode of postal zones 1-8
 * is served; zone 9 (army post) is not. The session's chosen pincode is remembered here.
 */
final class PincodeArea implements BackendServer.Area {

    /** Sorting district (a pincode's first three digits) -> its city, for the districts this stand-in serves by name. */
    static final Map<String, String> CITIES = Map.of("110", "New Delhi", "122", "Gurugram", "302", "Jaipur",
            "380", "Ahmedabad", "400", "Mumbai", "411", "Pune", "500", "Hyderabad", "560", "Bengaluru",
            "600", "Chennai", "700", "Kolkata");

    /** Session (device) id -> its last served pincode. */
    final Map<String, String> chosen = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.on("/neo/cart/v3/pincode-check", this::check);
    }

    /** A pincode's demand cluster (the warehouse area that serves it): its district, the first three digits. */
    static int demandCluster(String pincode) {
        return Integer.parseInt(pincode.substring(0, 3));
    }

    private Reply check(Call call) {
        State.Session session = call.session();
        // Without a pincode (the splash's check) the session's last served one is checked again.
        String pincode = call.param("pincode", chosen.getOrDefault(session.deviceId, ""));
        if (!pincode.matches("[1-9][0-9]{5}")) {
            return Reply.json(400, Reply.errorBody(400, "Enter a valid 6-digit pincode", "pincode_check"));
        }
        if (pincode.charAt(0) == '9') {
            return Reply.json(obj("status", 0, "message", "We do not deliver to " + pincode + " yet",
                    "user_pincode", Integer.valueOf(pincode), "x_id", "pin-" + pincode));
        }
        chosen.put(session.deviceId, pincode);
        // Farther postal zones from the warehouse's zone 4 take a day more for each two zones.
        int days = 2 + Math.abs(pincode.charAt(0) - '4') / 2;
        String by = LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("EEE, d MMM", Locale.ENGLISH));
        return Reply.json(obj("status", 1, "message", "Delivery by " + by, "user_pincode", Integer.valueOf(pincode),
                "city", CITIES.get(pincode.substring(0, 3)), "edd_visibility", true, "edd_message", "Delivery by " + by, "delivery_by", by,
                "quick_eligibility", false, "is_derived_pincode", false, "show_tooltip", false,
                "demand_cluster_id", demandCluster(pincode), "x_id", "pin-" + pincode));
    }
}
