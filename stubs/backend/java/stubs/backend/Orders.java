package stubs.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's placed orders (State.orders), by user: their lines, status and cancellation. OrdersArea serves
 * them to the app; an order is placed with {@link #place}.
 */
public final class Orders {

    /** One placed order. */
    public static final class Order {
        public long id;
        public String userId;
        public String method;
        public String date;
        public String status = "Placed";
        public String cancelReason;
        /** The buyer's rating (1-5) and comment from the order-placed page, once given. */
        public int rating;
        public String feedback;
        /** Product id -> quantity. */
        public final Map<String, Integer> lines = new LinkedHashMap<>();
        /** Return requests made on this order's lines (ReturnsArea). */
        public final List<Return> returns = new ArrayList<>();

        /** The order line's item id: the order id and the line's place in it. */
        public long orderItemId(String productId) {
            return id * 100 + new ArrayList<>(lines.keySet()).indexOf(productId) + 1;
        }

        /** Units of the product already asked back. */
        public int returned(String productId) {
            int sum = 0;
            for (Return r : returns) if (r.productId.equals(productId)) sum += r.quantity;
            return sum;
        }

        public String displayId() {
            return "OD" + id;
        }
    }

    /** One return request (a service request, "SR") on an order line. */
    public static final class Return {
        public long srId;
        public String productId;
        public int quantity, reasonId, subReasonId;
        public String description;
        /** Requested -> Confirmed (refund or redispatch chosen); the photos' urls as validated. */
        public String status = "Requested";
        public String returnType, bankDetailId;
        public final List<String> images = new ArrayList<>();
        /** When the request was made, in India's time as the app reads the journey's dates. */
        public final java.time.LocalDateTime requested = java.time.LocalDateTime.now(java.time.ZoneId.of("Asia/Kolkata"));

        public String refNo() {
            return "SR" + srId;
        }
    }

    private final List<Order> orders = new ArrayList<>();
    private final State state;

    Orders(State state) {
        this.state = state;
    }

    /** Places an order for the user of the given products (one of each) paid by method ("cod" or "prepaid"). */
    public synchronized Order place(String userId, String method, String... productIds) {
        Order order = new Order();
        order.id = state.nextId();
        order.userId = userId;
        order.method = method;
        order.date = LocalDate.now().toString();
        for (String id : productIds) order.lines.merge(id, 1, Integer::sum);
        orders.add(order);
        return order;
    }

    /** The user's orders, newest first. */
    public synchronized List<Order> of(String userId) {
        List<Order> mine = new ArrayList<>();
        for (Order order : orders) if (order.userId.equals(userId)) mine.add(0, order);
        return mine;
    }

    public synchronized Order find(String userId, String orderId) {
        for (Order order : orders) {
            if (order.userId.equals(userId) && (String.valueOf(order.id).equals(orderId) || order.displayId().equals(orderId))) return order;
        }
        return null;
    }
}
