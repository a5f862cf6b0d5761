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
 * them in the bag free (CartArea shows them). A removed product takes its offer's gifts with it.
 */
final class FreebieArea implements BackendServer.Area {

    static final String OFFER_PAGE = "/neo/cart/freebie-offer/";

    @Override
    public void register(BackendServer server) {
        server.onPrefix(OFFER_PAGE, this::offer);
        server.on("/api/shop/addfreebietocart", this::add);
    }

    private Reply offer(Call call) {
        State.Session session = call.session();
        FreebieOffer offer = offer(call, call.path.substring(call.path.lastIndexOf('/') + 1));
        synchronized (session) {
            if (offer == null || !session.cart.containsKey(offer.product_id)) {
                return Reply.json(404, Reply.errorBody(404, "This offer is not open to your bag", "freebie_offer"));
            }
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
            return Reply.json(obj("status", "success", "x_id", "offer-" + offer.offer_id, "head_text", offer.head_text, "mobile_image_url", "",
                    "offer_response", List.of(obj("offer_id", offer.offer_id, "head_text", offer.head_text, "offer_type", "freebie",
                            "select_product_count", String.valueOf(offer.select_product_count), "is_free", true,
                            "offer_name", offer.head_text, "offer_products", gifts))));
        }
    }

    private Reply add(Call call) {
        State.Session session = call.session();
        FreebieOffer offer = offer(call, call.param("offerid", ""));
        List<String> ids = Arrays.asList(call.param("item_ids", "").split(","));
        synchronized (session) {
            if (offer == null || !session.cart.containsKey(offer.product_id)) {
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

    private static FreebieOffer offer(Call call, String id) {
        for (FreebieOffer offer : call.state.catalogue.freebie_offers) if (offer.offer_id.equals(id)) return offer;
        return null;
    }

    /** The bag's free-gift offer for a line's product, or null. */
    static FreebieOffer offerOf(Call call, String productId) {
        for (FreebieOffer offer : call.state.catalogue.freebie_offers) if (offer.product_id.equals(productId)) return offer;
        return null;
    }

    /** The gifts picked for offers whose product the bag still holds (the others are dropped). */
    static List<Product> gifts(Call call, State.Session session) {
        session.freebies.keySet().removeIf(id -> { FreebieOffer o = offer(call, id); return o == null || !session.cart.containsKey(o.product_id); });
        List<Product> gifts = new ArrayList<>();
        for (Map.Entry<String, List<String>> picked : session.freebies.entrySet()) {
            for (String id : picked.getValue()) gifts.add(call.state.catalogue.product(id));
        }
        return gifts;
    }
}
