package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * Payment options and saved payment methods: the checkout's options for the bag and pincode ("payment_options_v2",
 * /api/shop/payment_options_v2; PaymentOptionsResponse: cash on delivery up to a limit, UPI, the saved cards) and the
 * user's saved cards and UPI ids ("saved_paymentdetails" /api/shop/; "deletecard", "remove_upi" /api/account/user/), and
 * the check of a UPI id before a UPI payment (/api/shop/upi_validation; UpiValidationResponse): an id is known when it is
 * a user's mobile number at the stand-in's bank handle.
 * A user's saved methods start as the card and UPI id tied to the user's mobile number, as the gateway last stored them.
 */
final class PaymentArea implements BackendServer.Area {

    /** Bags above this total can't be paid on delivery. */
    static final int COD_LIMIT = 5000;

    @Override
    public void register(BackendServer server) {
        server.on("/api/shop/payment_options_v2", this::options);
        server.on("/api/shop/saved_paymentdetails", this::saved);
        server.on("/api/account/user/deletecard", this::deleteCard);
        server.on("/api/account/user/remove_upi", this::removeUpi);
        server.on("/api/shop/upi_validation", this::validateUpi);
    }

    /** The UPI handle of the stand-in's bank; an id is its account holder's mobile number there. */
    static final String BANK_HANDLE = "examplebank";

    private Reply validateUpi(Call call) {
        String vpa = call.param("vpa", "");
        int at = vpa.indexOf('@');
        Catalogue.User holder = null;
        if (at > 0 && BANK_HANDLE.equals(vpa.substring(at + 1))) {
            for (Catalogue.User user : call.state.users.values()) {
                if (user.mobile.equals(vpa.substring(0, at))) holder = user;
            }
        }
        if (holder == null) {
            return Reply.json(400, Reply.errorBody(400, "The UPI id " + vpa + " is not valid", "upi_validation"));
        }
        return Reply.json(obj("status", "success", "vpa", vpa, "customer_name", holder.name + " " + holder.lastname,
                "x_id", "upi-" + call.session().cartId));
    }

    /** The caller's saved methods ("cards" and "upi" lists), seeded once per known user. */
    static Map<String, List<Map<String, Object>>> wallet(Call call) {
        State.Session session = call.session();
        Catalogue.User user = session.userId == null ? null : call.state.users.get(session.userId);
        String owner = user != null ? "user-" + user.id : session.deviceId;
        return call.state.savedPayments.computeIfAbsent(owner, k -> {
            Map<String, List<Map<String, Object>>> saved = new java.util.LinkedHashMap<>();
            saved.put("cards", new ArrayList<>());
            saved.put("upi", new ArrayList<>());
            if (user != null) {
                String last4 = user.mobile.substring(user.mobile.length() - 4);
                saved.get("cards").add(obj("card_token", "tok-" + user.id + "-1", "card_reference", "ref-" + user.id + "-1",
                        "card_number", "4111-XXXX-XXXX-" + last4, "card_isin", "411111", "card_exp_year", "2030",
                        "card_exp_month", "12", "card_type", "CREDIT", "card_issuer", "Example Bank", "card_brand", "VISA",
                        "nickname", user.name + "'s card", "name_on_card", user.name + " " + user.lastname, "is_applicable", 1));
                saved.get("upi").add(obj("id", "upi-" + user.id + "-1", "upi_id", user.mobile + "@" + BANK_HANDLE));
            }
            return saved;
        });
    }

    private Reply options(Call call) {
        State.Session session = call.session();
        int total;
        synchronized (session) {
            total = 0;
            for (Map.Entry<String, Integer> line : session.cart.entrySet()) {
                total += call.state.catalogue.product(line.getKey()).offer_price * line.getValue();
            }
        }
        if (total == 0) {
            return Reply.json(obj("status", 2, "message", "Your bag is empty", "moduleType", "payment_options", "redirect_deeplink", "shop.example://cart"));
        }
        total += total >= 499 ? 0 : 49;
        String pincode = call.param("postal_code", "");
        boolean cod = total <= COD_LIMIT && pincode.matches("[1-8][0-9]{5}");
        List<Object> options = new ArrayList<>();
        List<Object> cards = new ArrayList<>();
        Map<String, List<Map<String, Object>>> wallet = wallet(call);
        synchronized (wallet) {
            for (Map<String, Object> card : wallet.get("cards")) {
                cards.add(obj("name", card.get("card_brand"), "display_name", card.get("card_number"), "option", "card",
                        "payment_type", "dortarix", "details", card));
            }
        }
        if (!cards.isEmpty()) {
            options.add(obj("option", "card", "display_name", "Saved cards", "view_type", "default", "is_show_payment_page", 1, "methods", cards));
        }
        options.add(obj("option", "upi", "display_name", "UPI", "view_type", "default", "is_show_payment_page", 1,
                "methods", List.of(obj("name", "NEW_UPI", "display_name", "Pay with any UPI id", "option", "upi",
                        "payment_type", "dortarix", "details", obj("is_intent", 0)))));
        options.add(obj("option", "cod", "display_name", "Cash on delivery", "view_type", "default", "is_show_payment_page", 1,
                "methods", List.of(obj("name", "COD", "display_name", "Cash on delivery", "option", "cod", "payment_type", "cod",
                        "is_disable", cod ? 0 : 1, "disable_message", cod ? null : "Cash on delivery is available up to " + COD_LIMIT,
                        "details", obj("additional_charges", 0, "amount", total)))));
        return Reply.json(obj("status", 1, "payment_page_UI_update_AB_variant", "b", "payment_options", options, "x_id", "pay-" + session.cartId,
                "payment_details", obj("totals", total, "cod_charges", 0, "totalWithCODCharge", total),
                "payment_failure_messages", obj("primary_text", "Your payment did not go through")));
    }

    private Reply saved(Call call) {
        Map<String, List<Map<String, Object>>> wallet = wallet(call);
        synchronized (wallet) {
            return Reply.json(obj("response", obj("status", "success",
                    "stored_cards", obj("payment_type", "dortarix", "cards", new ArrayList<>(wallet.get("cards"))),
                    "upi", obj("title", "Saved UPI ids", "widget", new ArrayList<>(wallet.get("upi"))))));
        }
    }

    private Reply deleteCard(Call call) {
        return remove(call, "cards", "card_token");
    }

    private Reply removeUpi(Call call) {
        return remove(call, "upi", "upi_id");
    }

    private Reply remove(Call call, String kind, String key) {
        Map<String, List<Map<String, Object>>> wallet = wallet(call);
        String value = call.param(key, "");
        synchronized (wallet) {
            if (!wallet.get(kind).removeIf(item -> value.equals(item.get(key)))) {
                return Reply.json(404, Reply.errorBody(404, "No saved payment method " + value, "saved_payment"));
            }
        }
        return saved(call);
    }
}
