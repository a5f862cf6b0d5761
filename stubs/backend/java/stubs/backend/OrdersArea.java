package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * The logged-in user's orders (State.orders): order history (Volley "orders", /api/account/user/orders), one order
 * with its shipment and cancel reasons ("orderdetail") and its cancellation ("cancelorder"), which only a placed
 * order allows.
 */
final class OrdersArea implements BackendServer.Area {

    static final List<String> CANCEL_REASONS = List.of("Ordered by mistake", "Found a better price", "Delivery is too late", "Others");

    @Override
    public void register(BackendServer server) {
        server.on("/api/account/user/orders", this::orders);
        server.on("/api/account/user/orderdetail", this::detail);
        server.on("/api/account/user/cancelorder", this::cancel);
    }

    /** The caller's user: the user_id header the app sends when logged in, else the parameter, else the session's. */
    static String user(Call call) {
        String header = call.header("user_id");
        if (header != null && !header.isEmpty()) return header;
        return call.param("user_id", call.session().userId);
    }

    private Reply orders(Call call) {
        String user = user(call);
        if (user == null) return Reply.error(401, "Please log in to see your orders");
        List<Object> list = new ArrayList<>();
        for (Orders.Order order : call.state.orders.of(user)) {
            list.add(obj("orderId", String.valueOf(order.id), "orderDisplayId", order.displayId(), "order_date", order.date,
                    "orderDate", order.date, "orderStatus", order.status, "total", String.valueOf(total(call, order)),
                    "orderitems", lines(call, order)));
        }
        return Reply.json(obj("status", "success", "has_more", 0, "order", list,
                "message", list.isEmpty() ? "You have not placed any orders yet" : null));
    }

    /** One of the user's placed orders; OrderArea hands on here for an id that isn't one of its checkout orders. */
    Reply detail(Call call) {
        String user = user(call);
        Orders.Order order = user == null ? null : call.state.orders.find(user, call.param("order_id", ""));
        if (order == null) return Reply.json(404, Reply.errorBody(404, "Order not found", "orderdetail"));
        boolean placed = order.status.equals("Placed");
        int total = total(call, order);
        Map<String, Object> shipment = obj("id", "S" + order.id, "status", order.status, "is_trackable", placed ? 1 : 0,
                "is_returnable", 0, "show_return_btn", 0, "product", lines(call, order));
        List<Object> products = new ArrayList<>();
        for (Map.Entry<String, Integer> line : order.lines.entrySet()) {
            Product p = call.state.catalogue.product(line.getKey());
            products.add(obj("name", p.name, "images", obj("mobile", call.image(p.image()))));
        }
        Catalogue.User buyer = call.state.users.get(order.userId);
        return Reply.json(obj("status", "success", "x_id", "order-" + order.id,
                // The thank-you page's shape (OrderDetailsResponseDto): the shipment's products and whom it goes to.
                "shipment_details", obj(
                        "shipments", obj("btn_text", "Track order", "btn_deeplink", "shop.example://order_detail?order_id=" + order.id,
                                "edd_deatils", List.of(obj("title", placed ? "Arriving in 3-5 days" : order.status,
                                        "shipment_text", order.lines.size() + " item(s)", "products", products))),
                        "user_info", buyer == null ? null : obj("email", buyer.email, "phone", buyer.mobile, "btn_text", "Edit")),
                "order", obj("id", String.valueOf(order.id), "display_order_id", order.displayId(), "state", order.status,
                        "method", order.method, "total_quantity", String.valueOf(order.lines.values().stream().mapToInt(Integer::intValue).sum()),
                        "to_be_paid", order.method.equals("cod") && placed ? String.valueOf(total) : "0",
                        "is_order_cancelable", placed ? 1 : 0, "is_returnable", 0, "time_stamp", order.date,
                        "order_message", order.cancelReason == null ? null : "Cancelled: " + order.cancelReason),
                "shipment", obj(placed ? "shipping_items" : "cancel", List.of(shipment)),
                "cancel_reasons", placed ? CANCEL_REASONS : List.of()));
    }

    /** Cancels a placed order with the reason given; the app shows the message of a refusal. */
    private Reply cancel(Call call) {
        String user = user(call);
        Orders.Order order = user == null ? null : call.state.orders.find(user, call.param("order_id", ""));
        String reason = call.param("reason");
        synchronized (call.state.orders) {
            if (order == null) return Reply.json(obj("status", "failure", "message", "Order not found"));
            if (!order.status.equals("Placed")) return Reply.json(obj("status", "failure", "message", "This order can no longer be cancelled"));
            if (reason == null) return Reply.json(obj("status", "failure", "message", "Please tell us why you are cancelling"));
            order.status = "Cancelled";
            order.cancelReason = call.param("additional_info") == null ? reason : reason + ": " + call.param("additional_info");
        }
        return Reply.json(obj("status", "success", "message", "Your order " + order.displayId() + " has been cancelled"));
    }

    private static List<Object> lines(Call call, Orders.Order order) {
        List<Object> lines = new ArrayList<>();
        for (Map.Entry<String, Integer> line : order.lines.entrySet()) {
            Product p = call.state.catalogue.product(line.getKey());
            String image = call.image(p.image());
            lines.add(obj("id", p.id, "product_id", Integer.valueOf(p.id), "name", p.name, "quantity", String.valueOf(line.getValue()),
                    "total_quantity", String.valueOf(line.getValue()), "our_price", String.valueOf(p.offer_price),
                    "price", String.valueOf(p.price), "status", order.status, "app_image", image,
                    "image", obj("large_image", image, "thumb_image", image)));
        }
        return lines;
    }

    private static int total(Call call, Orders.Order order) {
        int sum = 0;
        for (Map.Entry<String, Integer> line : order.lines.entrySet()) sum += call.state.catalogue.product(line.getKey()).offer_price * line.getValue();
        return sum;
    }
}
