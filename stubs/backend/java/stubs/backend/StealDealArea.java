package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;
import stubs.backend.Catalogue.StealDeal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * Steal deals of the bag (catalogue steal_deals): a bag with lines carries steal_deal.api_url, whose answer
 * (CymeViaResponseDto) lists each deal LOCKED below its slab, UNLOCKED at or above it and APPLIED once taken. A deal's
 * quick view (its choose_freebie_button apiurl, a ChoiceOfFreebieResponse) lists its products at the deal price;
 * neo/cart/add/offer-products (OffersRequest list) puts the chosen one in the bag at that price. A bag that falls below
 * a deal's slab loses the deal's product.
 */
final class StealDealArea implements BackendServer.Area {

    static final String DEALS = "/neo/cart/steal-deals";
    static final String DEAL_PAGE = "/neo/cart/steal-deal/";

    @Override
    public void register(BackendServer server) {
        server.on(DEALS, this::deals);
        server.onPrefix(DEAL_PAGE, this::deal);
        server.on("/neo/cart/add/offer-products", this::add);
    }

    /** The bag's steal_deal entry (CartCymeViaDto), or null for an empty bag. */
    static Map<String, Object> entry(Call call, State.Session session) {
        return session.cart.isEmpty() || call.state.catalogue.steal_deals.isEmpty() ? null : obj("api_url", DEALS);
    }

    /** The products taken as steal deals that the bag's subtotal (its other lines) still unlocks, at their deal price. */
    static Map<Product, Integer> lines(Call call, State.Session session, int subtotal) {
        session.stealDeals.keySet().removeIf(id -> { StealDeal d = deal(call, id); return d == null || subtotal < d.slab_amount; });
        Map<Product, Integer> lines = new LinkedHashMap<>();
        for (Map.Entry<String, String> taken : session.stealDeals.entrySet()) {
            lines.put(call.state.catalogue.product(taken.getValue()), deal(call, taken.getKey()).deal_price);
        }
        return lines;
    }

    private Reply deals(Call call) {
        State.Session session = call.session();
        synchronized (session) {
            int subtotal = CartArea.total(call, session, false);
            lines(call, session, subtotal);
            List<Object> offers = new ArrayList<>();
            for (StealDeal d : call.state.catalogue.steal_deals) {
                String state = session.stealDeals.containsKey(d.offer_id) ? "APPLIED" : subtotal >= d.slab_amount ? "UNLOCKED" : "LOCKED";
                Product p = call.state.catalogue.product(session.stealDeals.getOrDefault(d.offer_id, d.products.get(0)));
                String image = call.image(p.image());
                offers.add(obj("offer_id", d.offer_id, "offer_title", d.title, "text_highlight", List.of("Rs " + d.deal_price),
                        "offer_state", state, "coupon_code", "STEAL" + d.offer_id, "is_free", false, "show_product_mrp", true,
                        "limited_deal_text", "Limited time deal", "quick_view_visibility", true, "slab_amount", d.slab_amount,
                        "sub_total", subtotal, "cart_widget_applied", "Deal added to your bag",
                        "freebie_choices", String.valueOf(d.products.size()),
                        "product_details", obj("product_id", Integer.valueOf(p.id), "name", p.name, "brand_name", p.brand.name,
                                "category_name", p.category, "images", List.of(obj("primaryImage", image, "thumbImage", image)),
                                "price", p.price, "our_price", p.offer_price, "offer_price", d.deal_price,
                                "offer_discount", 100 * (p.price - d.deal_price) / p.price, "stock_status", p.stock > 0 ? 1 : 0),
                        "choose_freebie_button", obj("text", "Choose", "apiurl", DEAL_PAGE.substring(1) + d.offer_id),
                        "choose_your_freebie", false, "unlocking_deal", state.equals("LOCKED") ? "Add Rs " + (d.slab_amount - subtotal) + " more to unlock" : "",
                        "quick_preview_title_text", d.title, "product_button_text", "Choose"));
            }
            return Reply.json(obj("data", obj("title", "Steal deals", "offers", offers), "x_id", "steal-deals-" + session.cartId));
        }
    }

    /** One deal's products at the deal price (ChoiceOfFreebieResponse), the one taken marked. */
    private Reply deal(Call call) {
        State.Session session = call.session();
        StealDeal d = deal(call, call.path.substring(call.path.lastIndexOf('/') + 1));
        if (d == null) return Reply.json(404, Reply.errorBody(404, "This deal has ended", "steal_deal"));
        synchronized (session) {
            List<Object> products = new ArrayList<>();
            for (String id : d.products) {
                Product p = call.state.catalogue.product(id);
                String image = call.image(p.image());
                products.add(obj("product_id", p.id, "name", p.name, "brand_name", p.brand.name, "mrp", String.valueOf(p.price),
                        "our_price", String.valueOf(d.deal_price), "stock_status", p.stock > 0 ? "1" : "0",
                        "is_cart", id.equals(session.stealDeals.get(d.offer_id)) ? "1" : "0",
                        "images", List.of(obj("primaryImage", image, "thumbImage", image, "smallImage", image))));
            }
            return Reply.json(obj("status", "success", "x_id", "steal-deal-" + d.offer_id, "head_text", d.title, "mobile_image_url", "",
                    "offer_response", List.of(obj("offer_id", d.offer_id, "head_text", d.title, "offer_type", "steal_deal",
                            "select_product_count", "1", "is_free", false, "offer_name", d.title, "offer_products", products))));
        }
    }

    /** Takes each requested deal's product (OffersRequest: offer_id, product_ids) when the bag unlocks the deal. */
    private Reply add(Call call) {
        State.Session session = call.session();
        JsonElement body = call.body.isEmpty() ? null : JsonParser.parseString(call.body);
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().isEmpty()) {
            return Reply.json(400, Reply.errorBody(400, "Choose a deal's product", "add_offer_products"));
        }
        synchronized (session) {
            int subtotal = CartArea.total(call, session, false);
            Map<String, String> taken = new LinkedHashMap<>();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject request = e.getAsJsonObject();
                StealDeal d = deal(call, request.get("offer_id").getAsString());
                String product = request.getAsJsonArray("product_ids").isEmpty() ? "" : request.getAsJsonArray("product_ids").get(0).getAsString();
                if (d == null || !d.products.contains(product)) {
                    return Reply.json(400, Reply.errorBody(400, "This product is not in the deal", "add_offer_products"));
                }
                if (subtotal < d.slab_amount) {
                    return Reply.json(400, Reply.errorBody(400, "Add Rs " + (d.slab_amount - subtotal) + " more to unlock this deal", "add_offer_products"));
                }
                taken.put(d.offer_id, product);
            }
            session.stealDeals.putAll(taken);
            return Reply.json(obj("status", "success", "message", "Deal added to your bag", "x_id", "steal-deals-" + session.cartId,
                    "product", String.join(",", taken.values())));
        }
    }

    private static StealDeal deal(Call call, String id) {
        for (StealDeal d : call.state.catalogue.steal_deals) if (d.offer_id.equals(id)) return d;
        return null;
    }
}
