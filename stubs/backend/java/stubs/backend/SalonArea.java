package stubs.backend;

import com.google.gson.Gson;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.BackendServer.obj;

/**
 * P09 salon booking (/api/bookings/...): the salon home, search suggestions, a venue's details and menu,
 * its time slots, the booking cart's prices and the user's people to book for, all computed from the
 * salon data file (stubs/backend/salons.json) and what each session added. The app names its
 * parameters by resource string (venue_id_key, first_name_key, ...); they are read here by those names.
 */
final class SalonArea implements BackendServer.Area {

    static final class Data {
        List<Map<String, String>> categories;
        List<Map<String, String>> areas;
        List<Venue> venues;
        Map<String, Integer> hours;
    }

    static final class Venue {
        String id, name, area, gender, rating, closed_day;
        int reviews;
        List<Offering> offerings;
        List<Pack> packages;
    }

    static final class Offering {
        String name, category;
        List<Map<String, String>> prices;
    }

    static final class Pack {
        String id, name, price, offer_price;
        List<String> services;
    }

    private final Data data = load();
    /** Session (device) id -> the people its user books for. */
    private final Map<String, List<Map<String, Object>>> people = new ConcurrentHashMap<>();
    /** Slot ids already booked. */
    final Set<String> bookedSlots = ConcurrentHashMap.newKeySet();

    @Override
    public void register(BackendServer server) {
        server.on("/api/bookings/home", this::home);
        server.on("/api/bookings/suggestion", this::suggestion);
        server.on("/api/bookings/venue/details", this::details);
        server.on("/api/bookings/venue/slots", this::slots);
        server.on("/api/bookings/getCartDetails", this::cart);
        server.on("/api/bookings/person", this::persons);
        server.on("/api/bookings/addPerson", this::addPerson);
        server.on("/api/bookings/deletePerson", this::deletePerson);
    }

    private Reply home(Call call) {
        List<Object> categories = new ArrayList<>();
        for (Map<String, String> category : data.categories) {
            categories.add(obj("name", category.get("name"), "slug_name", category.get("slug_name"), "image", ""));
        }
        return Reply.json(obj("banners", new ArrayList<>(), "serviceCategorylist", categories));
    }

    /** type "all": salons by name and services by name; type "area": areas by name, with their position. */
    private Reply suggestion(Call call) {
        String query = call.param("q", "").trim().toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        if ("area".equals(call.param("type"))) {
            for (Map<String, String> area : data.areas) {
                if (area.get("name").toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(obj("name", area.get("name"), "type", "area", "slug", area.get("name").toLowerCase(Locale.ROOT),
                            "tag", "Area", "lat", area.get("lat"), "lng", area.get("lng")));
                }
            }
        } else if (!query.isEmpty()) {
            for (Venue venue : data.venues) {
                if (venue.name.toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(obj("name", venue.name, "type", "venue", "type_id", venue.id, "slug", venue.id, "tag", venue.area));
                }
            }
            for (Map<String, String> category : data.categories) {
                if (category.get("name").toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(obj("name", category.get("name"), "type", "service", "slug", category.get("slug_name"), "tag", "Service"));
                }
            }
        }
        return Reply.json(obj("search_list", found));
    }

    private Venue venue(Call call, String param) {
        String id = call.param(param, "");
        for (Venue venue : data.venues) if (venue.id.equals(id)) return venue;
        return null;
    }

    private static String clean(String price) {
        return String.valueOf(Integer.parseInt(price));
    }

    private Reply details(Call call) {
        Venue venue = venue(call, "venue_id_key");
        if (venue == null) return Reply.json(404, Reply.errorBody(404, "No such salon", "salon"));
        List<Object> offerings = new ArrayList<>();
        for (Offering offering : venue.offerings) {
            List<Object> prices = new ArrayList<>();
            for (Map<String, String> price : offering.prices) {
                prices.add(obj("id", price.get("id"), "tags", price.get("tags"), "price", price.get("price"),
                        "clean_price", clean(price.get("price")), "offer_price", price.get("offer_price"),
                        "clean_offer_price", clean(price.get("offer_price")), "duration", price.get("duration")));
            }
            offerings.add(obj("name", offering.name, "type_name", offering.name, "price_type", "variable", "products", "", "prices", prices));
        }
        List<Object> packages = new ArrayList<>();
        for (Pack pack : venue.packages) {
            List<Object> services = new ArrayList<>();
            for (String service : pack.services) services.add(obj("id", pack.id + "-" + services.size(), "name", service));
            packages.add(obj("id", pack.id, "name", pack.name, "active", "1", "price", pack.price, "clean_price", clean(pack.price),
                    "offer_price", pack.offer_price, "clean_offer_price", clean(pack.offer_price), "services", services));
        }
        return Reply.json(obj(
                "basic_detail", obj("id", venue.id, "name", venue.name, "area_name", venue.area, "gender", venue.gender,
                        "book_online", "1", "isPurplleSalon", false, "isHomeService", false),
                "user_rating", obj("rating", venue.rating, "count", String.valueOf(venue.reviews)),
                "venue_services", List.of(obj("offering_name", "Services", "offering", offerings, "featured", new ArrayList<>(),
                        "favourite", new ArrayList<>(), "packages", packages))));
    }

    /** Today and the next two days, closed on the venue's weekly day off; a booked slot is not available. */
    private Reply slots(Call call) {
        Venue venue = venue(call, "venue_id_key");
        if (venue == null) return Reply.json(404, Reply.errorBody(404, "No such salon", "salon"));
        int open = data.hours.get("open"), close = data.hours.get("close");
        String[][] parts = {{"morning", "Morning", "0", "12"}, {"afternoon", "Afternoon", "12", "16"}, {"evening", "Evening", "16", "24"}};
        List<Object> days = new ArrayList<>();
        for (int d = 0; d < 3; d++) {
            LocalDate date = LocalDate.now().plusDays(d);
            boolean closed = date.getDayOfWeek().name().equals(venue.closed_day);
            List<Object> periods = new ArrayList<>();
            for (String[] part : parts) {
                List<Object> slots = new ArrayList<>();
                for (int hour = Math.max(open, Integer.parseInt(part[2])); hour < Math.min(close, Integer.parseInt(part[3])); hour++) {
                    String id = venue.id + "-" + date + "-" + hour;
                    slots.add(obj("id", id, "start_time", time(hour), "end_time", time(hour + 1), "available", !bookedSlots.contains(id)));
                }
                periods.add(obj("name", part[0], "title", part[1], "slot", slots));
            }
            days.add(obj("date", date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "closed", closed, "time_period", closed ? new ArrayList<>() : periods));
        }
        return Reply.json(obj("num_day", days.size(), "days", days));
    }

    private static String time(int hour) {
        return String.format(Locale.ROOT, "%d:00 %s", hour % 12 == 0 ? 12 : hour % 12, hour < 12 ? "AM" : "PM");
    }

    /** The chosen services (offers) and packages of the venue, priced; unknown ids are left out. */
    private Reply cart(Call call) {
        Venue venue = venue(call, "venueId");
        if (venue == null) return Reply.json(404, Reply.errorBody(404, "No such salon", "salon"));
        List<String> offerIds = Arrays.asList(call.param("offers", "").split(","));
        List<String> packageIds = Arrays.asList(call.param("packages", "").split(","));
        List<Object> offers = new ArrayList<>(), packages = new ArrayList<>();
        int subTotal = 0, total = 0;
        for (Offering offering : venue.offerings) {
            for (Map<String, String> price : offering.prices) {
                if (!offerIds.contains(price.get("id"))) continue;
                subTotal += Integer.parseInt(price.get("price"));
                total += Integer.parseInt(price.get("offer_price"));
                offers.add(obj("name", offering.name, "price_type", "variable", "price", obj("id", price.get("id"),
                        "price", price.get("price"), "clean_price", clean(price.get("price")), "offer_price", price.get("offer_price"),
                        "clean_offer_price", clean(price.get("offer_price")), "tag", price.get("tags"), "duration", price.get("duration"))));
            }
        }
        for (Pack pack : venue.packages) {
            if (!packageIds.contains(pack.id)) continue;
            subTotal += Integer.parseInt(pack.price);
            total += Integer.parseInt(pack.offer_price);
            packages.add(obj("id", pack.id, "name", pack.name, "price", pack.price, "clean_price", clean(pack.price),
                    "offer_price", pack.offer_price, "clean_offer_price", clean(pack.offer_price), "services", pack.services));
        }
        return Reply.json(obj(
                "price", obj("totalPrice", total, "membership", false,
                        "online", obj("sub_total", subTotal, "final_amount", total, "grand_total", total),
                        "cod", obj("grand_total", total)),
                "venue", obj("id", venue.id, "name", venue.name, "type_id", "salon", "rating", venue.rating, "gender", venue.gender,
                        "isPurplleSalon", false, "isHomeService", false, "area", obj("name", venue.area)),
                "offers", offers, "packages", packages, "book_payment", "1"));
    }

    private List<Map<String, Object>> people(Call call) {
        return people.computeIfAbsent(call.session().deviceId, id -> new ArrayList<>());
    }

    private Reply persons(Call call) {
        return Reply.json(obj("status", "success", "list", people(call)));
    }

    /** Adds a person (or edits one by id_key); a name and a 10-digit phone are required. */
    private Reply addPerson(Call call) {
        String name = call.param("first_name_key", "").trim();
        String phone = call.param("phone", "").trim();
        if (name.isEmpty() || !phone.matches("[0-9]{10}")) {
            return Reply.json(obj("status", "failure", "message", "Enter a name and a 10-digit phone number"));
        }
        List<Map<String, Object>> list = people(call);
        synchronized (list) {
            String id = call.param("id_key", "");
            Map<String, Object> person = null;
            for (Map<String, Object> p : list) if (p.get("id").equals(id)) person = p;
            if (person == null) {
                person = obj("id", call.session().deviceId.hashCode() + "-" + (list.size() + 1), "is_active", "1");
                list.add(person);
            }
            person.put("first_name", name);
            person.put("last_name", "");
            person.put("email", call.param("email", ""));
            person.put("phone", phone);
            person.put("gender", call.param("gender", ""));
            return Reply.json(obj("status", "success", "message", "Saved " + name, "person_id", person.get("id"), "list", list));
        }
    }

    private Reply deletePerson(Call call) {
        List<Map<String, Object>> list = people(call);
        String id = call.param("person_id_key", "");
        boolean removed;
        synchronized (list) {
            removed = list.removeIf(p -> p.get("id").equals(id));
        }
        return Reply.json(obj("status", removed ? "success" : "failure", "message", removed ? "Deleted" : "No such person", "list", list));
    }

    private static Data load() {
        try (InputStream in = SalonArea.class.getResourceAsStream("/stubs/backend/salons.json")) {
            if (in == null) throw new IllegalStateException("stubs/backend/salons.json is not on the class path");
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
