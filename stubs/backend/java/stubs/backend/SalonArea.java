/*
 * Serves salon browsing and booking from a Data object that is read once from salons.json on the
 * class path when the class is constructed; a missing file fails with IllegalStateException.
 * Venues, menus and venue reviews are shared by all sessions. The people to book for and the
 * bookings are kept per session device id in concurrent maps and filled on first use. Bookings
 * start as copies of the file's seeds, with each day offset turned into a date counted from today.
 * Slot availability, the home card and the appointment lists all read the session's bookings, so
 * cancelling a booking frees its slot and moves it to the cancelled list. Prices are summed from
 * the string prices of the menu entries whose ids were chosen.
 */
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
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.BackendServer.obj;

/**
 * Salon booking (/api/bookings/...): the salon home, search suggestions, a venue's details and menu,
 * its time slots, the booking cart's prices, the user's people to book for, the user's bookings (details,
 * confirmation, cancelling, the appointment lists) and the venues' reviews, all computed from the salon
 * data file (stubs/backend/salons.json) and what each session did. A session starts with the file's
 * bookings, dated from today. The app names its
 * parameters by resource string (venue_id_key, first_name_key, ...); they are read here by those names.
 */
final class SalonArea implements BackendServer.Area {

    static final class Data {
        List<Map<String, String>> categories;
        List<Map<String, String>> areas;
        List<Venue> venues;
        List<Booking> bookings;
        Map<String, Integer> hours;
    }

    static final class Venue {
        String id, name, area, gender, phone, lat, lng, closed_day, city;
        boolean home_service;
        List<Map<String, Object>> reviews;
        List<Offering> offerings;
        List<Pack> packages;
    }

    static final class Offering {
        String name, category;
        List<Map<String, String>> prices;
    }

    /** A booking: in the data file, day is the offset from today; a session's copy has its date. */
    static final class Booking {
        String id, venue, status, rating;
        List<String> offers;
        int day, hour;
        transient LocalDate date;
    }

    static final class Pack {
        String id, name, price, offer_price;
        List<String> services;
    }

    private final Data data = load();
    /** Session (device) id -> the people its user books for. */
    private final Map<String, List<Map<String, Object>>> people = new ConcurrentHashMap<>();
    /** Session (device) id -> its bookings. */
    private final Map<String, List<Booking>> bookings = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.on("/api/bookings/home", this::home);
        server.on("/api/bookings/suggestion", this::suggestion);
        server.on("/api/bookings/listing", this::listing);
        server.on("/api/bookings/venue/details", this::details);
        server.on("/api/bookings/venue/slots", this::slots);
        server.on("/api/bookings/getCartDetails", this::cart);
        server.on("/api/bookings/person", this::persons);
        server.on("/api/bookings/addPerson", this::addPerson);
        server.on("/api/bookings/deletePerson", this::deletePerson);
        server.on("/api/bookings/appointments", this::appointments);
        server.on("/api/bookings/details", call -> booking(call, "id", false));
        server.on("/api/bookings/bookingConfirmation", call -> booking(call, "order_id", true));
        server.on("/api/bookings/cancelOrder", this::cancel);
        server.on("/api/bookings/venue/reviews", this::reviews);
        server.on("/api/bookings/venue/addReview", this::addReview);
        server.on("/api/common/users/cityStateByPostal", this::postalArea);
    }

    private Reply home(Call call) {
        List<Object> categories = new ArrayList<>();
        for (Map<String, String> category : data.categories) {
            categories.add(obj("name", category.get("name"), "slug_name", category.get("slug_name"), "image", ""));
        }
        Map<String, Object> home = obj("banners", new ArrayList<>(), "serviceCategorylist", categories);
        // The card shows the next upcoming booking, else the latest past one (to rate it).
        Booking shown = null;
        for (Booking booking : bookings(call)) {
            if (upcoming(booking)) {
                if (shown == null || !upcoming(shown) || booking.date.isBefore(shown.date)) shown = booking;
            } else if (!"cancelled".equals(booking.status) && (shown == null || !upcoming(shown) && booking.date.isAfter(shown.date))) {
                shown = booking;
            }
        }
        if (shown != null) {
            Venue venue = venue(shown.venue);
            home.put("appointmentDetail", obj("id", shown.id, "booking_date", shown.date.toString(), "status", shown.status,
                    "reviews", shown.rating == null ? "no" : "yes", "slot", obj("clean_start_time", time(shown.hour)),
                    "venue", obj("id", venue.id, "name", venue.name, "isPurplleSalon", false, "area", venue.area)));
        }
        return Reply.json(home);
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

    /**
     * The salons of a kind: type "service" those offering the category (typeslug), "area" those in the area,
     * any other (nearby) all; nearest first to the caller's position (my_lat, my_lng) when it is given.
     */
    private Reply listing(Call call) {
        String type = call.param("type", ""), slug = call.param("typeslug", "").toLowerCase(Locale.ROOT);
        double lat = Double.parseDouble(call.param("my_lat", "0")), lng = Double.parseDouble(call.param("my_lng", "0"));
        List<Venue> found = new ArrayList<>();
        for (Venue venue : data.venues) {
            boolean offers = false;
            for (Offering offering : venue.offerings) offers |= offering.category.equals(slug);
            if ("service".equals(type) ? offers : !"area".equals(type) || venue.area.toLowerCase(Locale.ROOT).equals(slug)) found.add(venue);
        }
        found.sort(java.util.Comparator.comparingDouble(venue -> distance(venue, lat, lng)));
        List<Object> venues = new ArrayList<>();
        for (Venue venue : found) {
            venues.add(obj("id", venue.id, "name", venue.name, "area_name", venue.area, "gender", venue.gender, "book_online", "1",
                    "lattitude", venue.lat, "longitude", venue.lng, "distance", String.format(Locale.ROOT, "%.1f", distance(venue, lat, lng))));
        }
        return Reply.json(obj("venues", venues));
    }

    /** Kilometres from the position to the venue (0 with no position), on a flat map: fine within a city. */
    private static double distance(Venue venue, double lat, double lng) {
        if (lat == 0 && lng == 0) return 0;
        double dLat = Double.parseDouble(venue.lat) - lat, dLng = (Double.parseDouble(venue.lng) - lng) * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dLat * dLat + dLng * dLng) * 111.2;
    }

    private Venue venue(Call call, String param) {
        return venue(call.param(param, ""));
    }

    private Venue venue(String id) {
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
                        "book_online", "1", "isPurplleSalon", false, "isHomeService", venue.home_service),
                "user_rating", obj("rating", rating(venue), "count", String.valueOf(venue.reviews.size())),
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
                    slots.add(obj("id", id, "start_time", time(hour), "end_time", time(hour + 1), "available", !booked(call, venue, date, hour)));
                }
                periods.add(obj("name", part[0], "title", part[1], "slot", slots));
            }
            days.add(obj("date", date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "closed", closed, "time_period", closed ? new ArrayList<>() : periods));
        }
        return Reply.json(obj("num_day", days.size(), "days", days));
    }

    /** A slot is taken while one of the session's bookings holds it and isn't cancelled. */
    private boolean booked(Call call, Venue venue, LocalDate date, int hour) {
        for (Booking booking : bookings(call)) {
            if (booking.venue.equals(venue.id) && booking.date.equals(date) && booking.hour == hour && !"cancelled".equals(booking.status)) {
                return true;
            }
        }
        return false;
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
                "venue", obj("id", venue.id, "name", venue.name, "type_id", "salon", "rating", rating(venue), "gender", venue.gender,
                        "isPurplleSalon", false, "isHomeService", venue.home_service, "area", obj("name", venue.area)),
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

    private List<Booking> bookings(Call call) {
        return bookings.computeIfAbsent(call.session().deviceId, id -> {
            List<Booking> list = new java.util.concurrent.CopyOnWriteArrayList<>();
            for (Booking seed : data.bookings) {
                Booking booking = new Booking();
                booking.id = seed.id;
                booking.venue = seed.venue;
                booking.offers = seed.offers;
                booking.hour = seed.hour;
                booking.status = seed.status;
                booking.date = LocalDate.now().plusDays(seed.day);
                list.add(booking);
            }
            return list;
        });
    }

    private Booking booking(Call call, String param) {
        for (Booking booking : bookings(call)) if (booking.id.equals(call.param(param, ""))) return booking;
        return null;
    }

    /** Requested or confirmed, and not yet past. */
    private static boolean upcoming(Booking booking) {
        return ("requested".equals(booking.status) || "confirmed".equals(booking.status)) && !booking.date.isBefore(LocalDate.now());
    }

    /** The user's bookings in three lists, each by date (upcoming soonest first, the others latest first). */
    private Reply appointments(Call call) {
        List<Booking> sorted = new ArrayList<>(bookings(call));
        sorted.sort((a, b) -> upcoming(a) && upcoming(b) ? a.date.compareTo(b.date) : b.date.compareTo(a.date));
        List<Object> upcoming = new ArrayList<>(), previous = new ArrayList<>(), cancelled = new ArrayList<>();
        for (Booking booking : sorted) {
            (upcoming(booking) ? upcoming : "cancelled".equals(booking.status) ? cancelled : previous).add(
                    obj("id", booking.id, "venue_name", venue(booking.venue).name, "booking_date", booking.date.toString(), "status", booking.status));
        }
        return Reply.json(obj("upcoming", upcoming, "previous", previous, "cancelled", cancelled));
    }

    /**
     * A booking's details, priced from its venue's menu. As the confirmation (after checkout), a paid-at-salon
     * booking is confirmed unless the app reports the payment failed.
     */
    private Reply booking(Call call, String param, boolean confirmation) {
        Booking booking = booking(call, param);
        if (booking == null) return Reply.json(404, Reply.errorBody(404, "No such booking", "salon"));
        Venue venue = venue(booking.venue);
        Map<String, Object> body = obj("id", booking.id, "booking_code", "SAL" + booking.id, "payment", "Pay at salon",
                "date", booking.date.toString(), "time", time(booking.hour), "coupon_discount", "0", "booking_discount", "0",
                "isHomeService", false);
        if (confirmation) {
            boolean failed = "failed".equals(call.param("payment_status"));
            if (!failed && "requested".equals(booking.status)) booking.status = "confirmed";
            body.put("payment_status", failed ? "failed" : "success");
            body.put("message", failed ? "The payment for booking SAL" + booking.id + " did not go through" : "Booking confirmed");
        }
        body.put("status", booking.status);
        List<Object> services = new ArrayList<>();
        int subTotal = 0, total = 0;
        for (Offering offering : venue.offerings) {
            for (Map<String, String> price : offering.prices) {
                if (!booking.offers.contains(price.get("id"))) continue;
                subTotal += Integer.parseInt(price.get("price"));
                total += Integer.parseInt(price.get("offer_price"));
                services.add(obj("id", price.get("id"), "service_name", price.get("tags"), "price", price.get("price"),
                        "offer_price", price.get("offer_price"), "clean_price", clean(price.get("price")),
                        "clean_offer_price", clean(price.get("offer_price"))));
            }
        }
        body.put("sub_total", String.valueOf(subTotal));
        body.put("total_saving", String.valueOf(subTotal - total));
        body.put("final_total", String.valueOf(total));
        body.put("venue", obj("id", venue.id, "name", venue.name, "area", venue.area, "contact_number", venue.phone,
                "latitude", venue.lat, "longitude", venue.lng, "isPurplleSalon", false));
        body.put("services", services);
        body.put("packages", new ArrayList<>());
        if (booking.rating != null) body.put("reviews", obj("rating", booking.rating, "rating_text", "You rated it " + booking.rating + " / 5"));
        return Reply.json(body);
    }

    /** Cancels an upcoming booking, with a reason; its slot is free again. */
    private Reply cancel(Call call) {
        Booking booking = booking(call, "order_id");
        if (booking == null) return Reply.json(404, Reply.errorBody(404, "No such booking", "salon"));
        if (!upcoming(booking)) {
            return Reply.json(obj("status", "failure", "message", "This appointment can no longer be cancelled"));
        }
        if (call.param("reason") == null) return Reply.json(obj("status", "failure", "message", "Choose a reason to cancel"));
        booking.status = "cancelled";
        return Reply.json(obj("status", "success", "message", "Your appointment at " + venue(booking.venue).name + " is cancelled"));
    }

    private static final int REVIEWS_PAGE = 10;

    /** A venue's reviews, newest first, ten a page. */
    private Reply reviews(Call call) {
        Venue venue = venue(call, "id");
        if (venue == null) return Reply.json(404, Reply.errorBody(404, "No such salon", "salon"));
        int from = (Math.max(1, call.intParam("page_key", 1)) - 1) * REVIEWS_PAGE;
        List<Map<String, Object>> all;
        synchronized (venue.reviews) {
            all = new ArrayList<>(venue.reviews);
        }
        List<Object> page = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + REVIEWS_PAGE, all.size())));
        return Reply.json(obj("user_reviews", obj("count", String.valueOf(all.size())), "user_all_reviews", page,
                "has_more", from + REVIEWS_PAGE < all.size() ? 1 : 0));
    }

    /** A pincode's city and state; its area is served at home when a home-service salon is in that city. */
    private Reply postalArea(Call call) {
        String pincode = call.param("postal_code_key", "");
        String city = pincode.length() == 6 ? PincodeArea.CITIES.get(pincode.substring(0, 3)) : null;
        if (city == null) return Reply.json(obj("status", "failure", "message", "We could not find the pincode " + pincode));
        boolean served = false;
        for (Venue venue : data.venues) served |= venue.home_service && city.equals(venue.city);
        return Reply.json(obj("status", "success", "area", obj("is_active", served, "city_name", city,
                "state_name", AddressArea.STATES.get(pincode.substring(0, 2)))));
    }

    /** A review needs a rating of 1 to 5; it goes first in the venue's list and rates the booking it follows. */
    private Reply addReview(Call call) {
        Venue venue = venue(call, "venue_id_key");
        if (venue == null) return Reply.json(404, Reply.errorBody(404, "No such salon", "salon"));
        int rating = call.intParam("rating", 0);
        if (rating < 1 || rating > 5) return Reply.json(400, Reply.errorBody(400, "Choose a rating from 1 to 5", "salon"));
        Catalogue.User user = call.state.users.get(call.param("user", ""));
        synchronized (venue.reviews) {
            venue.reviews.add(0, obj("name", user != null ? user.name : "A guest", "rating", String.valueOf(rating),
                    "review", call.param("review", ""), "date", LocalDate.now().toString()));
        }
        Booking booking = booking(call, "booking_id");
        if (booking != null) booking.rating = String.valueOf(rating);
        return Reply.json(obj("status", "success", "message", "Thanks for your review"));
    }

    /** The mean of a venue's review ratings, to one decimal ("0" with none). */
    private static String rating(Venue venue) {
        synchronized (venue.reviews) {
            if (venue.reviews.isEmpty()) return "0";
            double sum = 0;
            for (Map<String, Object> review : venue.reviews) sum += Double.parseDouble(String.valueOf(review.get("rating")));
            return String.format(Locale.ROOT, "%.1f", sum / venue.reviews.size());
        }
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
