package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.FreebieOffer;
import stubs.backend.Catalogue.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * Free gifts of the bag: an offer (catalogue freebie_offers) opens to a bag that holds its product; the offer page
 * (/neo/cart/freebie-offer/{offer_id}, the api_url of the bag line's choiceOfFreebie link) lists its gifts, those
 * already picked marked; addfreebietocart (offerid, item_ids) takes exactly the offer's count of its gifts and puts
 * them in the bag free (CartArea shows them). A removed product takes its offer's gifts with it. An upsell offer opens
 * to the bag while its coupon is applied instead: the cart then carries its upsell widget, getoffers_Onid lists it and
 * v2 addfreebietocart (offers: offer id -> gift) puts the chosen gift in the bag; removing the coupon drops it.
 */
final class FreebieArea implements BackendServer.Area {

    static final String OFFER_PAGE = "/neo/cart/freebie-offer/";

    @Override
    public void register(BackendServer server) {
        server.onPrefix(OFFER_PAGE, this::offer);
        server.on("/api/shop/addfreebietocart", this::add);
        server.on("/api/v2/shop/getoffers_Onid", this::upsell);
        server.on("/api/v2/shop/addfreebietocart", this::addChosen);
    }

    private Reply offer(Call call) {
        State.Session session = call.session();
        FreebieOffer offer = offer(call, call.path.substring(call.path.lastIndexOf('/') + 1));
        synchronized (session) {
            if (offer == null || !open(session, offer)) {
                return Reply.json(404, Reply.errorBody(404, "This offer is not open to your bag", "freebie_offer"));
            }
            return Reply.json(obj("status", "success", "x_id", "offer-" + offer.offer_id, "head_text", offer.head_text, "mobile_image_url", "",
                    "offer_response", List.of(offerResponse(call, session, offer))));
        }
    }

    /** The upsell offers the applied coupon opens (getoffers_Onid?upsell=true), with their gifts. */
    private Reply upsell(Call call) {
        State.Session session = call.session();
        synchronized (session) {
            List<Object> offers = new ArrayList<>();
            for (FreebieOffer offer : call.state.catalogue.freebie_offers) {
                if (offer.coupon != null && open(session, offer)) offers.add(offerResponse(call, session, offer));
            }
            return Reply.json(obj("status", "success", "x_id", "upsell-" + session.cartId, "offer_response", offers,
                    "coupon_message", session.coupon == null ? null : session.coupon + " applied"));
        }
    }

    /** One offer (FreebieOffersItem) with its gifts, those picked marked. */
    private static Map<String, Object> offerResponse(Call call, State.Session session, FreebieOffer offer) {
        List<String> picked = session.freebies.getOrDefault(offer.offer_id, List.of());
        List<Object> gifts = new ArrayList<>();
        for (String id : offer.gifts) {
            Product p = call.state.catalogue.product(id);
            String image = call.image(p.image());
            gifts.add(obj("product_id", p.id, "name", p.name, "brand_name", p.brand.name, "mrp", String.valueOf(p.price),
                    "our_price", "0", "stock_status", p.stock > 0 ? "1" : "0", "is_cart", picked.contains(p.id) ? "1" : "0", "is_click", p.stock > 0 ? "1" : "0",
                    "avgRating", p.rating(), "ratingCount", String.valueOf(p.reviews.size()), "reviewCount", String.valueOf(p.reviews.size()),
                    "images", List.of(obj("primaryImage", image, "thumbImage", image, "smallImage", image))));
        }
        return obj("offer_id", offer.offer_id, "head_text", offer.head_text, "offer_type", "freebie",
                "select_product_count", String.valueOf(offer.select_product_count), "is_free", true,
                "offer_name", offer.head_text, "offer_products", gifts);
    }

    /** The gift chosen for each offer (offers: a quoted JSON object, offer id -> product id, as the choose-gift sheet sends it). */
    private Reply addChosen(Call call) {
        State.Session session = call.session();
        String offers = call.param("offers", "").trim().replaceAll("^\"|\"$", "").replace("\\\"", "\"");
        Map<String, List<String>> chosen = new java.util.LinkedHashMap<>();
        try {
            for (Map.Entry<String, com.google.gson.JsonElement> e : com.google.gson.JsonParser.parseString(offers).getAsJsonObject().entrySet()) {
                chosen.put(e.getKey(), List.of(e.getValue().getAsString()));
            }
        } catch (RuntimeException e) {
            return Reply.json(400, Reply.errorBody(400, "Choose a gift", "add_freebie"));
        }
        synchronized (session) {
            for (Map.Entry<String, List<String>> pick : chosen.entrySet()) {
                FreebieOffer offer = offer(call, pick.getKey());
                if (offer == null || !open(session, offer) || !offer.gifts.containsAll(pick.getValue())) {
                    return Reply.json(400, Reply.errorBody(400, "This gift is not open to your bag", "add_freebie"));
                }
            }
            session.freebies.putAll(chosen);
            return Reply.json(obj("status", "success", "message", "Free gift added to your bag", "x_id", "upsell-" + session.cartId,
                    "product", String.join(",", chosen.keySet())));
        }
    }

    private Reply add(Call call) {
        State.Session session = call.session();
        FreebieOffer offer = offer(call, call.param("offerid", ""));
        List<String> ids = Arrays.asList(call.param("item_ids", "").split(","));
        synchronized (session) {
            if (offer == null || !open(session, offer)) {
                return Reply.json(400, Reply.errorBody(400, "This offer is not open to your bag", "add_freebie"));
            }
            if (ids.size() != offer.select_product_count || !offer.gifts.containsAll(ids)) {
                return Reply.json(400, Reply.errorBody(400, "Choose " + offer.select_product_count + " of the offer's gifts", "add_freebie"));
            }
            session.freebies.put(offer.offer_id, new ArrayList<>(ids));
            return Reply.json(obj("status", "success", "message", "Free gift added to your bag", "x_id", "offer-" + offer.offer_id,
                    "product", String.join(",", ids)));
        }
    }

    /** Whether the bag holds the offer's product, or for an upsell offer has its coupon applied. */
    private static boolean open(State.Session session, FreebieOffer offer) {
        return offer.coupon != null ? offer.coupon.equalsIgnoreCase(session.coupon) : session.cart.containsKey(offer.product_id);
    }

    /** The upsell widget of the bag (UpsellStickyWidget) while its applied coupon opens a gift offer, else null. */
    static Map<String, Object> upsellWidget(Call call, State.Session session) {
        for (FreebieOffer offer : call.state.catalogue.freebie_offers) {
            if (offer.coupon != null && open(session, offer)) {
                return obj("shop_more", obj("coupon", offer.coupon, "text", offer.head_text), "offer_ids", List.of(offer.offer_id),
                        "gift_added", session.freebies.containsKey(offer.offer_id) ? 1 : 0);
            }
        }
        return null;
    }

    private static FreebieOffer offer(Call call, String id) {
        for (FreebieOffer offer : call.state.catalogue.freebie_offers) if (offer.offer_id.equals(id)) return offer;
        return null;
    }

    /** The bag's free-gift offer for a line's product, or null. */
    static FreebieOffer offerOf(Call call, String productId) {
        for (FreebieOffer offer : call.state.catalogue.freebie_offers) if (productId.equals(offer.product_id)) return offer;
        return null;
    }

    /** The gifts picked for offers whose product the bag still holds (the others are dropped). */
    static List<Product> gifts(Call call, State.Session session) {
        session.freebies.keySet().removeIf(id -> { FreebieOffer o = offer(call, id); return o == null || !open(session, o); });
        List<Product> gifts = new ArrayList<>();
        for (Map.Entry<String, List<String>> picked : session.freebies.entrySet()) {
            for (String id : picked.getValue()) gifts.add(call.state.catalogue.product(id));
        }
        return gifts;
    }
}
