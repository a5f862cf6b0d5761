package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * Order creation at checkout ("createorder", /api/shop/createorder; CreateOrderResponse) and the payment status the
 * payment page reads back ("orderdetail", /api/account/user/orderdetail; ConfirmOrderResponse). Cash on delivery places
 * the order at once and empties the bag; any other method waits for the gateway, which never confirms a payment to this
 * stand-in, so such an order reads back as failed.
 */
final class OrderArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/api/shop/createorder", this::create);
        server.on("/api/account/user/orderdetail", this::detail);
    }

    private Reply create(Call call) {
        State.Session session = call.session();
        Map<String, Object> address = AddressArea.book(call).get(call.param("address_id", ""));
        if (address == null) {
            return Reply.json(obj("status", "0", "message", "Please choose a delivery address", "moduleType", "createorder"));
        }
        synchronized (session) {
            if (session.cart.isEmpty()) {
                return Reply.json(obj("status", "0", "message", "Your bag is empty", "moduleType", "createorder",
                        "is_redirect", 1, "redirect_deeplink", "shop.example://cart"));
            }
            boolean cod = "cod".equalsIgnoreCase(call.param("pay_by", ""));
            String orderId = String.valueOf(call.state.nextId());
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order_id", orderId);
            order.put("method", call.param("method_type", cod ? "COD" : "online"));
            order.put("address_id", address.get("address_id"));
            order.put("items", new LinkedHashMap<>(session.cart));
            order.put("order_status", cod ? 1 : 0);
            call.state.checkoutOrders.put(orderId, order);
            if (cod) session.cart.clear();
            return Reply.json(obj("status", "1", "order_id", orderId, "transaction_id", "txn-" + orderId,
                    "merchant_id", "shopco", "payment_group", cod ? "3" : "1", "payment_status", cod ? "placed" : "pending",
                    "additional_info", obj("dortarix", obj("client_auth_token", "auth-" + orderId))));
        }
    }

    private Reply detail(Call call) {
        Map<String, Object> order = call.state.checkoutOrders.get(call.param("order_id", ""));
        if (order == null) {
            return new OrdersArea().detail(call); // a placed order of the user's order history (the same path)
        }
        int status = (Integer) order.get("order_status");
        return Reply.json(obj("status", "success", "order_status", status,
                "message", status == 1 ? "Your order is placed" : "Your payment did not go through",
                "order", obj("method", order.get("method"))));
    }
}
