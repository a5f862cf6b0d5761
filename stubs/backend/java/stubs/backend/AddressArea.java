package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * Address book: the caller's saved addresses (Volley "userAddresses", "saveAddress", "deleteAddress" under
 * /api/common/users/; AddressResponse, PostAddressResponse) and the pincode lookup that fills city and state on the
 * address form ("v2/pincode-info" under /neo/cart/; CityStateByPostalResponse). Addresses are kept per user (else per
 * device); the newest default address is the one currently selected.
 */
final class AddressArea implements BackendServer.Area {

    /** Postal circle (a pincode's first two digits) -> state, for the districts PincodeArea serves by name. */
    static final Map<String, String> STATES = Map.of("11", "Delhi", "12", "Haryana", "30", "Rajasthan", "38", "Gujarat",
            "40", "Maharashtra", "41", "Maharashtra", "50", "Telangana", "56", "Karnataka", "60", "Tamil Nadu",
            "70", "West Bengal");

    @Override
    public void register(BackendServer server) {
        server.on("/api/common/users/userAddresses", this::list);
        server.on("/api/common/users/saveAddress", this::save);
        server.on("/api/common/users/deleteAddress", this::delete);
        server.on("/neo/cart/v2/pincode-info", this::pincodeInfo);
    }

    /** The caller's address book. */
    static Map<String, Map<String, Object>> book(Call call) {
        State.Session session = call.session();
        String owner = session.userId != null ? "user-" + session.userId : session.deviceId;
        return call.state.addressBooks.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private Reply list(Call call) {
        Map<String, Map<String, Object>> book = book(call);
        synchronized (book) {
            if (book.isEmpty()) {
                return Reply.json(obj("status", "error", "message", "You have no saved addresses", "addresses", List.of(),
                        "moduleType", "address"));
            }
            List<Object> addresses = new ArrayList<>();
            for (Map<String, Object> address : book.values()) {
                Map<String, Object> listed = new LinkedHashMap<>(address);
                listed.put("demand_cluster_id", String.valueOf(PincodeArea.demandCluster(String.valueOf(address.get("postalcode")))));
                // with slotted delivery on in the app, a located address carries its pincode's delivery slots
                if (call.param("slottedDeliveryAB", "a").startsWith("b") && address.get("lat") != null && address.get("lng") != null) {
                    listed.put("slots_details", DeliveryArea.slots(String.valueOf(address.get("postalcode"))));
                }
                addresses.add(listed);
            }
            // with lat-long collection on, the app lists them as the user's saved addresses; nearby ones would need the
            // user's location, which the request doesn't carry
            if (!call.param("latlongab", "a").equals("a")) {
                return Reply.json(obj("status", "success", "addresses", addresses, "saved", addresses));
            }
            return Reply.json(obj("status", "success", "addresses", addresses));
        }
    }

    /** Adds an address, or with a known address_id replaces it; a pincode must be one the stand-in knows. */
    private Reply save(Call call) {
        String pincode = call.param("postal_code", "");
        String city = PincodeArea.CITIES.get(pincode.length() == 6 ? pincode.substring(0, 3) : "");
        if (city == null) {
            return Reply.json(400, Reply.errorBody(400, "We could not find the pincode " + pincode, "address"));
        }
        for (String required : new String[] {"addressee", "street1", "phone"}) {
            if (call.param(required) == null) {
                return Reply.json(400, Reply.errorBody(400, "Please fill in " + required, "address"));
            }
        }
        Map<String, Map<String, Object>> book = book(call);
        synchronized (book) {
            String id = call.param("address_id");
            if (id != null && !book.containsKey(id)) {
                return Reply.json(404, Reply.errorBody(404, "Address not found", "address"));
            }
            if (id == null) id = String.valueOf(call.state.nextId());
            boolean makeDefault = "1".equals(call.param("is_default")) || book.isEmpty();
            if (makeDefault) {
                for (Map<String, Object> other : book.values()) {
                    other.put("is_default", 0);
                    other.put("currently_selected", 0);
                }
            }
            Map<String, Object> old = book.get(id);
            boolean wasDefault = old != null && Integer.valueOf(1).equals(old.get("is_default"));
            String type = call.param("address_type", "home");
            book.put(id, obj("address_id", id, "addressee", call.param("addressee"), "street1", call.param("street1"),
                    "house_no", call.param("house_no", ""), "postalcode", pincode, "city", city,
                    "state_name", STATES.get(pincode.substring(0, 2)), "landmark", call.param("landmark"),
                    "phone", call.param("phone"), "address_type", type, "label", call.param("address_label"),
                    "lat", call.param("lat"), "lng", call.param("lng"), "is_active", true,
                    "is_default", makeDefault || wasDefault ? 1 : 0, "currently_selected", makeDefault || wasDefault ? 1 : 0));
            return Reply.json(obj("status", "success", "message", "Address saved", "address_id", id,
                    "demand_cluster_id", String.valueOf(PincodeArea.demandCluster(pincode))));
        }
    }

    private Reply delete(Call call) {
        Map<String, Map<String, Object>> book = book(call);
        synchronized (book) {
            String id = call.param("address_id", "");
            if (book.remove(id) == null) {
                return Reply.json(404, Reply.errorBody(404, "Address not found", "address"));
            }
            return Reply.json(obj("status", "success", "message", "Address deleted", "address_id", id));
        }
    }

    /** City and state of a pincode; a zone-9 (army post) pincode is known but not served. */
    private Reply pincodeInfo(Call call) {
        String pincode = call.param("pincode", "");
        String city = pincode.matches("[1-9][0-9]{5}") ? PincodeArea.CITIES.get(pincode.substring(0, 3)) : null;
        if (pincode.startsWith("9") && pincode.length() == 6) {
            return Reply.json(obj("status", "success", "area", obj("isActive", 0, "postalCode", pincode)));
        }
        if (city == null) {
            return Reply.json(obj("status", "error", "message", "We could not find the pincode " + pincode));
        }
        return Reply.json(obj("status", "success", "area", obj("isActive", 1, "postalCode", pincode, "areaName", city,
                "cityName", city, "stateName", STATES.get(pincode.substring(0, 2)))));
    }
}
