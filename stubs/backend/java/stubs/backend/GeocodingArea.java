package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.backend.BackendServer.obj;

/**
 * Geocoding of the location map (/neo/onboarding/geocoding: an address's text -> its point, GeoCodeApiResponse;
 * /neo/onboarding/geocoding/reverse: a point -> the locality and pincode there, ReverseGeoCodeApiResponse). The
 * stand-in knows the localities below, each at one point; a point farther than 10 km from all of them has no pincode.
 */
final class GeocodingArea implements BackendServer.Area {

    /** Pincode -> latitude, longitude and locality. */
    static final Map<String, Object[]> LOCALITIES = new LinkedHashMap<>();

    static {
        LOCALITIES.put("560001", new Object[]{12.9757, 77.6055, "MG Road"});
        LOCALITIES.put("560034", new Object[]{12.9279, 77.6271, "Koramangala"});
        LOCALITIES.put("400001", new Object[]{18.9388, 72.8354, "Fort"});
        LOCALITIES.put("400050", new Object[]{19.0544, 72.8402, "Bandra West"});
        LOCALITIES.put("110001", new Object[]{28.6315, 77.2167, "Connaught Place"});
        LOCALITIES.put("600017", new Object[]{13.0418, 80.2341, "T. Nagar"});
    }

    private static final Pattern PINCODE = Pattern.compile("\\b[1-9][0-9]{5}\\b");

    @Override
    public void register(BackendServer server) {
        server.on("/neo/onboarding/geocoding", this::geocode);
        server.on("/neo/onboarding/geocoding/reverse", this::reverse);
    }

    /** The point of the address's pincode, else of the first locality it names. */
    private Reply geocode(Call call) {
        String address = call.param("address_untranslatable", call.param("address", ""));
        Object[] point = null;
        Matcher pincode = PINCODE.matcher(address);
        while (point == null && pincode.find()) {
            point = LOCALITIES.get(pincode.group());
        }
        for (Object[] locality : LOCALITIES.values()) {
            if (point == null && address.toLowerCase().contains(((String) locality[2]).toLowerCase())) {
                point = locality;
            }
        }
        if (point == null) {
            return Reply.json(obj("status", "error", "x_id", "geo-none"));
        }
        return Reply.json(obj("status", "success", "location", obj("lat", point[0], "long", point[1]), "x_id", "geo-" + address.length()));
    }

    /** The nearest locality within 10 km: its name, its line with city, state and pincode. */
    private Reply reverse(Call call) {
        double lat = Double.parseDouble(call.param("lat", "0"));
        double lng = Double.parseDouble(call.param("lng", "0"));
        String nearest = null;
        double best = 10;
        for (Map.Entry<String, Object[]> entry : LOCALITIES.entrySet()) {
            double km = km(lat, lng, (Double) entry.getValue()[0], (Double) entry.getValue()[1]);
            if (km <= best) {
                best = km;
                nearest = entry.getKey();
            }
        }
        if (nearest == null) {
            return Reply.json(obj("status", "success", "data", obj("isAddressValid", "0")));
        }
        String locality = (String) LOCALITIES.get(nearest)[2];
        String city = PincodeArea.CITIES.get(nearest.substring(0, 3));
        return Reply.json(obj("status", "success", "data", obj("mainText", locality, "postalCode", nearest,
                "subText", locality + ", " + city + ", " + AddressArea.STATES.get(nearest.substring(0, 2)) + " " + nearest,
                "isAddressValid", "1")));
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
