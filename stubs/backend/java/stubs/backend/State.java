package stubs.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * In-memory state of the backend stand-in: the catalogue, issued tokens and one session per device
 * (user, cart, wishlist, ...). Areas add the state they need here.
 */
public final class State {

    /** Set by a test to make the token endpoints refuse (403), as a backend that is down for auth. */
    public volatile boolean refuseTokens;

    /**
     * The A/B variants that the launch area hands the app in ab_testing (preliminarystate, aboutme): a setting of the
     * stand-in, "a" each unless a run or a test publishes another variant.
     */
    public final Map<String, Object> abTesting = new ConcurrentHashMap<>(Map.of("listing_variants_ab", "a",
            "lat_long_collection_ab_testing", "a", "vernacular_ab_testing", "a", "slottedDeliveryABTesting", "a"));

    public final Catalogue catalogue;
    /** Magazine threads, stories and their creators (ContentArea's data file). */
    public final ContentArea.Content content = ContentArea.load();
    /** Issued token -> session. */
    public final Map<String, Session> tokens = new ConcurrentHashMap<>();
    /** Device id -> session. */
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Known users by id, seeded from the catalogue file. */
    public final Map<String, Catalogue.User> users = new ConcurrentHashMap<>();
    /** Encrypted device-signal submissions (payload, eaKey, eaIV), in arrival order. */
    public final List<Map<String, String>> deviceSubmissions = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Placed orders by user (OrdersArea). */
    public final Orders orders = new Orders(this);
    /** Phone number -> the one-time password last sent to it (the SMS the user would read). */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    /** User id -> ids of the notifications that user has read. */
    public final Map<String, java.util.Set<String>> readNotifications = new ConcurrentHashMap<>();
    /** User id -> wallet entries (type credit/debit, amount, title, order_id, created_on), oldest first. */
    private final Map<String, List<Map<String, Object>>> walletLedgers = new ConcurrentHashMap<>();

    /** Address books, by owner (user-<id>, else the device id): address id -> its fields, in the order saved. */
    public final Map<String, Map<String, Map<String, Object>>> addressBooks = new ConcurrentHashMap<>();

    /** Saved payment methods by owner ("cards" and "upi" lists). */
    public final Map<String, Map<String, List<Map<String, Object>>>> savedPayments = new ConcurrentHashMap<>();
    /** Checkout orders by id (order_id, method, address_id, items, order_status: 1 placed, 0 not paid). */
    public final Map<String, Map<String, Object>> checkoutOrders = new ConcurrentHashMap<>();

    /** GSTINs each owner (user-<id>, else the device id) has verified: GSTIN -> legal name, in the order verified. */
    public final Map<String, Map<String, String>> gstins = new ConcurrentHashMap<>();

    private final AtomicLong ids = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();

    State(Catalogue catalogue) {
        this.catalogue = catalogue;
        for (Catalogue.User user : catalogue.users) users.put(user.id, user);
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** One device's state. */
    public static final class Session {
        public final String deviceId;
        public final long cartId;
        public String userId;
        public boolean firstSessionSeen;
        /** Product id -> quantity, in the order added. */
        public final Map<String, Integer> cart = new LinkedHashMap<>();
        public final LinkedHashSet<String> wishlist = new LinkedHashSet<>();
        public final List<Map<String, String>> campaigns = new ArrayList<>();
        /** The code of the coupon applied to the bag, or null. */
        public String coupon;
        /** A guest's chosen app language (LanguageArea), or null. */
        public String language;
        /** Free gifts picked, by offer id (FreebieArea), in the order picked. */
        public final Map<String, List<String>> freebies = new LinkedHashMap<>();
        /** The product taken for each steal deal, by offer id (StealDealArea). */
        public final Map<String, String> stealDeals = new LinkedHashMap<>();
        /** Product id -> its offer price when it came into the bag (the bag's price drops are measured from it). */
        public final Map<String, Integer> addedPrices = new LinkedHashMap<>();

        Session(String deviceId, long cartId) {
            this.deviceId = deviceId;
            this.cartId = cartId;
        }

        public int cartCount() {
            int count = 0;
            for (int quantity : cart.values()) count += quantity;
            return count + stealDeals.size();
        }
    }

    /** The session of a known token, else of the device id, else a new one. */
    public synchronized Session session(String token, String deviceId) {
        Session byToken = token == null ? null : tokens.get(token);
        if (byToken != null) return byToken;
        String key = deviceId != null && !deviceId.isEmpty() ? deviceId : "anonymous";
        return sessions.computeIfAbsent(key, k -> new Session(k, nextId()));
    }

    /** Issues a new token for the session; the session's older tokens stop working. */
    public synchronized String issueToken(Session session) {
        tokens.values().removeIf(s -> s == session);
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        String token = UUID.nameUUIDFromBytes(bytes).toString().replace("-", "") + Long.toHexString(System.nanoTime());
        tokens.put(token, session);
        return token;
    }

    /**
     * The user's wallet ledger; a catalogue user starts with a referral credit and one order's
     * debit that leave the balance the catalogue gives.
     */
    public synchronized List<Map<String, Object>> walletLedger(Catalogue.User user) {
        return walletLedgers.computeIfAbsent(user.id, id -> {
            List<Map<String, Object>> ledger = new java.util.concurrent.CopyOnWriteArrayList<>();
            if (user.wallet_balance > 0) {
                ledger.add(BackendServer.obj("type", "credit", "amount", user.wallet_balance + 50,
                        "title", "Referral reward", "order_id", "", "created_on", "01 Dec 2026", "reason", "referral"));
                ledger.add(BackendServer.obj("type", "debit", "amount", 50,
                        "title", "Used on an order", "order_id", "5001", "created_on", "10 Dec 2026", "reason", "order"));
            }
            return ledger;
        });
    }
}
