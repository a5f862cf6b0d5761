package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Coupon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * The bag's coupons (Volley "coupon/listing-coupon" and "coupon/apply-coupon" under /neo/): the catalogue's coupons
 * split into those the bag's subtotal meets and the rest; apply (action=add) sets the bag's coupon when the subtotal
 * meets it, action=remove drops it. The bag (CartArea) takes the discount off its total. The signed-in user also
 * holds a welcome coupon (WELCOME and the user id) that the wallet and the notification inbox offer.
 */
final class CouponArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/neo/coupon/listing-coupon", this::listing);
        server.on("/neo/coupon/apply-coupon", this::apply);
    }

    private Reply listing(Call call) {
        State.Session session = call.session();
        synchronized (session) {
            int subtotal = CartArea.total(call, session, false);
            List<Object> valid = new ArrayList<>();
            List<Object> notValid = new ArrayList<>();
            for (Coupon coupon : call.state.catalogue.coupons) {
                boolean meets = subtotal > 0 && subtotal >= coupon.min_total;
                (meets ? valid : notValid).add(obj("coupon_code", coupon.code, "coupon_text", coupon.text,
                        "coupon_message", meets ? "You save Rs " + discount(coupon, subtotal) : shortBy(coupon, subtotal),
                        "coupon_message_detail", coupon.detail, "isSelected", coupon.code.equals(session.coupon) ? "1" : "0"));
            }
            return Reply.json(obj("status", "success", "coupons", obj("valid", valid, "not_valid", notValid)));
        }
    }

    private Reply apply(Call call) {
        State.Session session = call.session();
        String code = call.param("coupon_code", "").trim();
        synchronized (session) {
            if ("remove".equalsIgnoreCase(call.param("action", "add"))) {
                String removed = session.coupon;
                session.coupon = null;
                return Reply.json(obj("status", "success", "message", removed == null ? "No coupon applied" : removed + " removed",
                        "remove_coupon_msg", removed == null ? null : removed + " removed"));
            }
            Coupon coupon = find(call, code);
            if (coupon == null) return Reply.json(obj("status", "failure", "message", "Coupon " + code + " does not exist"));
            int subtotal = CartArea.total(call, session, false);
            if (subtotal < coupon.min_total || subtotal == 0) return Reply.json(obj("status", "failure", "message", shortBy(coupon, subtotal)));
            String previous = session.coupon;
            session.coupon = coupon.code;
            return Reply.json(obj("status", "success", "message", coupon.code + " applied",
                    "applied_coupon_msg", "You save Rs " + discount(coupon, subtotal),
                    "remove_coupon_msg", previous == null || previous.equals(coupon.code) ? null : previous + " removed"));
        }
    }

    private static String shortBy(Coupon coupon, int subtotal) {
        return "Add items worth Rs " + (coupon.min_total - subtotal) + " more to use " + coupon.code;
    }

    /** The coupon's discount on a subtotal it applies to. */
    static int discount(Coupon coupon, int subtotal) {
        return coupon.flat > 0 ? Math.min(coupon.flat, subtotal) : subtotal * coupon.percent / 100;
    }

    /** The bag's applied coupon while its subtotal still meets it (else it drops it), as the cart answer's coupon. */
    static Map<String, Object> applied(Call call, State.Session session, int subtotal) {
        Coupon coupon = session.coupon == null ? null : find(call, session.coupon);
        if (coupon == null || subtotal < coupon.min_total || subtotal == 0) {
            session.coupon = null;
            return null;
        }
        return obj("key", coupon.code, "description", coupon.text, "tnc", coupon.detail);
    }

    /** A catalogue coupon, or the caller's welcome coupon: Rs 100 off bags of Rs 299 or more. */
    static Coupon find(Call call, String code) {
        Coupon coupon = call.state.catalogue.coupon(code);
        String userId = call.session().userId;
        if (coupon != null || userId == null || !code.equalsIgnoreCase("WELCOME" + userId)) return coupon;
        Coupon welcome = new Coupon();
        welcome.code = "WELCOME" + userId;
        welcome.text = "Rs 100 off";
        welcome.detail = "Your welcome offer: Rs 100 off on bags of Rs 299 or more";
        welcome.flat = 100;
        welcome.min_total = 299;
        return welcome;
    }
}
