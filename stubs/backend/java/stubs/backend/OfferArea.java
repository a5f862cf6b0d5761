package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.Catalogue.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * The bag's offers, which come inside the cart's answer (CartArea: cart_valid_offers_andriod, OfferWidget): a tab of
 * the catalogue's coupons with their terms (the one applied to the bag marked) and a tab of the offers of the bag's
 * products. Answers nothing on its own.
 */
final class OfferArea {

    private OfferArea() {
    }

    static List<Object> bagOffers(Call call, State.Session session) {
        List<Object> coupons = new ArrayList<>();
        for (Catalogue.Coupon coupon : call.state.catalogue.coupons) {
            coupons.add(offer(coupon.code, coupon.text + " with code " + coupon.code, coupon.detail,
                    coupon.code.equalsIgnoreCase(String.valueOf(session.coupon))));
        }
        List<Object> products = new ArrayList<>();
        for (String id : session.cart.keySet()) {
            Product p = call.state.catalogue.product(id);
            if (p != null && p.offer != null) {
                products.add(offer("OFF" + p.id, p.offer + " on " + p.brand.name + " " + p.name, "While " + p.name + " is in your bag", false));
            }
        }
        List<Object> widgets = new ArrayList<>();
        if (!coupons.isEmpty()) widgets.add(widget("Coupons", coupons));
        if (!products.isEmpty()) widgets.add(widget("Product offers", products));
        return widgets;
    }

    static int count(List<Object> widgets) {
        int count = 0;
        for (Object widget : widgets) count += ((List<?>) ((Map<?, ?>) widget).get("widget")).size();
        return count;
    }

    private static Map<String, Object> widget(String title, List<Object> offers) {
        return obj("title_v2", title, "title", title, "count", String.valueOf(offers.size()), "widget", offers);
    }

    private static Map<String, Object> offer(String id, String text, String terms, boolean applied) {
        return obj("offer_id", id, "name", text, "descriptionApp", text, "offerDescription", text, "tnc_text", terms,
                "offer_appiled", applied);
    }
}
