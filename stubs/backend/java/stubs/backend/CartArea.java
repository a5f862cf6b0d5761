package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * The caller's bag: add-to-cart (Volley name "add-to-cart" and Retrofit "neo/cart/add-to-cart",
 * both /neo/cart/add-to-cart; the chat's "shop/addtocart", /api/shop/addtocart), the cart itself (/api/shop/cart) and remove-item. The count of
 * units comes back in every answer, as the app stores it as its cart badge. The bag's total takes off the applied
 * coupon's discount (CouponArea) and adds Rs 49 shipping below a subtotal of Rs 499. A signed-in user's bag offers a GST
 * invoice (GstArea); an applied coupon comes with its popup (popup_notification), and one that opens a gift offer with the upsell widget; a line with a free-gift offer links to its gifts, and the gifts picked follow as free lines (FreebieArea); a bag
 * with lines offers steal deals, and a deal taken is a line at its deal price (StealDealArea). A line whose offer price fell since it came
 * into the bag is a price drop (price-drop).
 */
final class CartArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/neo/cart/add-to-cart", this::add);
        server.on("/api/shop/addtocart", this::add);
        server.on("/api/shop/cart", this::cart);
        server.on("/neo/cart/remove-item", this::remove);
        server.on("/neo/cart/price-drop", this::priceDrop);
    }

    /**
     * Sets product_id's quantity in the bag (default 1), within stock (AddItemResponseDto): the app sends 1 for a new
     * add and the product's new total when a bag line's quantity changes (CartQuantityDialog).
     */
    private Reply add(Call call) {
        State.Session session = call.session();
        Product p = call.state.catalogue.product(call.param("product_id", ""));
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "add_to_cart"));
        int quantity = call.intParam("quantity", 1);
        if (quantity < 1) return Reply.json(400, Reply.errorBody(400, "Quantity must be at least 1", "add_to_cart"));
        synchronized (session) {
            if (p.stock < quantity) {
                String message = p.stock == 0 ? "This product is out of stock" : "Only " + p.stock + " can be added";
                return Reply.json(400, Reply.errorBody(400, message, "add_to_cart"));
            }
            session.cart.put(p.id, quantity);
            session.addedPrices.putIfAbsent(p.id, p.offer_price);
            session.wishlist.remove(p.id);
            return Reply.json(change(call, session, p, "add", 1));
        }
    }

    /** Removes product_id from the bag; with wishlist=1 it moves to the wishlist. */
    private Reply remove(Call call) {
        State.Session session = call.session();
        String productId = call.param("product_id", "");
        synchronized (session) {
            if (session.cart.remove(productId) == null && !session.stealDeals.values().remove(productId)) {
                return Reply.json(400, Reply.errorBody(400, "Product is not in the bag", "remove_item"));
            }
            session.addedPrices.remove(productId);
            if ("1".equals(call.param("wishlist"))) session.wishlist.add(productId);
            return Reply.json(change(call, session, call.state.catalogue.product(productId), "remove", 0));
        }
    }

    private static Map<String, Object> change(Call call, State.Session session, Product p, String type, int added) {
        Map<String, Object> widget = p == null ? null : obj("id", Integer.valueOf(p.id), "name", p.name,
                "brand_id", p.brand.id, "brand_name", p.brand.name, "category_name", p.category,
                "price", p.price, "our_price", p.offer_price, "offer_price", p.offer_price, "currency", "INR",
                "stock_status", p.stock > 0 ? 1 : 0, "is_added_to_cart", session.cart.containsKey(p.id) ? 1 : 0,
                "product_sku", "SKU" + p.id, "status", "1");
        Map<String, Object> answer = obj("status", "success", "type", type, "message", added == 1 ? "Added to bag" : "Removed from bag",
                "cart_id", session.cartId, "count", session.cartCount(), "cart_total", total(call, session, false),
                "is_product_added", added, "x_id", "cart-" + session.cartId, "product_widget", widget);
        if (added == 1 && call.state.catalogue.memberships.contains(p)) { // a plan: its joining gift (EliteArea)
            answer.putAll(obj("membership_message", p.name + " added to your bag", "elite_pro", EliteArea.ELITE_PRO,
                    "popup_notification", obj("primary_text", "Welcome to Elite", "secondary_text", p.name + " added to your bag")));
        }
        return answer;
    }

    /** The bag (GetCartResponse) with its lines and totals. */
    private Reply cart(Call call) {
        State.Session session = call.session();
        synchronized (session) {
            List<Object> lines = new ArrayList<>();
            int mrp = total(call, session, true);
            int subtotal = total(call, session, false);
            Map<Product, Integer> deals = StealDealArea.lines(call, session, subtotal);
            for (Map.Entry<String, Integer> line : session.cart.entrySet()) {
                Map<String, Object> item = line(call, session, call.state.catalogue.product(line.getKey()), line.getValue());
                Catalogue.FreebieOffer offer = FreebieArea.offerOf(call, line.getKey());
                if (offer != null) {
                    item.put("showchoosefreebie", 1);
                    item.put("show_choose_freebie_button", obj("text", session.freebies.containsKey(offer.offer_id) ? "Change free gift" : "Choose free gift",
                            "freebie_deeplink", "shop.example://choiceOfFreebie?api_url=" + (FreebieArea.OFFER_PAGE.substring(1) + offer.offer_id).replace("/", "%2F")));
                }
                lines.add(item);
            }
            for (Product gift : FreebieArea.gifts(call, session)) {
                Map<String, Object> item = line(call, session, gift, 1);
                item.putAll(obj("itemType", "freebie", "ourPrice", "0", "discountPrice", "0", "if_show_free", 1, "enable_quantity_update", 0,
                        "show_removefromcart_btn", 0, "show_movetowhislist_btn", 0));
                lines.add(item);
            }
            for (Map.Entry<Product, Integer> deal : deals.entrySet()) {
                Map<String, Object> item = line(call, session, deal.getKey(), 1);
                item.putAll(obj("ourPrice", String.valueOf(deal.getValue()), "discountPrice", String.valueOf(deal.getValue()),
                        "enable_quantity_update", 0, "show_movetowhislist_btn", 0));
                lines.add(item);
                mrp += deal.getKey().price;
                subtotal += deal.getValue();
            }
            int shipping = subtotal == 0 || subtotal >= 499 ? 0 : 49;
            Map<String, Object> coupon = CouponArea.applied(call, session, subtotal);
            int couponDiscount = coupon == null ? 0 : CouponArea.discount(call.state.catalogue.coupon(session.coupon), subtotal);
            int count = session.cartCount();
            List<Object> offers = OfferArea.bagOffers(call, session);
            return Reply.json(obj("cart_valid_offers_andriod", offers, "offers_available_count", String.valueOf(OfferArea.count(offers)),
                    "status", "success", "type", count == 0 ? "empty" : "cart", "message", count == 0 ? "Your bag is empty" : null,
                    "x_id", "cart-" + session.cartId, "cartId", String.valueOf(session.cartId), "cartCount", count,
                    "total", String.valueOf(subtotal - couponDiscount + shipping), "cartItems", lines, "coupon", coupon,
                    "total_mrp", String.valueOf(mrp), "saving_on_mrp", String.valueOf(mrp - subtotal),
                    "subtotal_cart", String.valueOf(subtotal), "coupon_discount", String.valueOf(couponDiscount), "coupon_tax", "0",
                    "shippingCost", String.valueOf(shipping), "shippingText", shipping == 0 ? "Free delivery" : "Delivery",
                    "order_total", String.valueOf(subtotal - couponDiscount + shipping), "you_saved", String.valueOf(mrp - subtotal + couponDiscount),
                    "codCost", 0, "if_giftwrap_available", 0, "checkbox_status", false, "cart_price_drop_flag", !priceDrops(call, session).isEmpty(),
                    "proceedCTAText", "Proceed", "is_user_in_gst_segment", session.userId != null, "is_gst_api_healthy", true, "show_elite_banner", EliteArea.inBag(call, session) ? 0 : 1,
                    "elite_strip", EliteArea.STRIP, "steal_deal", StealDealArea.entry(call, session), "upsell_sticky", FreebieArea.upsellWidget(call, session),
                    "popup_notification", coupon == null ? null : obj("coupon", coupon.get("key"), "primary_text", coupon.get("key") + " applied",
                            "coupon_applied_message", coupon.get("key") + " applied", "coupon_saved_message", "You save Rs " + couponDiscount), "elite_banner_api_v2", EliteArea.PLANS, "expressPaymentAB", "a"));
        }
    }

    /** The bag's lines whose offer price fell since they came into the bag (CartPriceDropResponse). */
    private Reply priceDrop(Call call) {
        State.Session session = call.session();
        synchronized (session) {
            List<Object> products = new ArrayList<>();
            int total = 0;
            for (Map.Entry<Product, Integer> drop : priceDrops(call, session).entrySet()) {
                Product p = drop.getKey();
                int quantity = session.cart.get(p.id);
                total += drop.getValue() * quantity;
                String image = call.image(p.image());
                products.add(obj("product_id", p.id, "id", p.id, "name", p.name, "brand_name", p.brand.name, "cart_id", String.valueOf(session.cartId),
                        "price", String.valueOf(p.price), "our_price", String.valueOf(p.offer_price), "offer_price", String.valueOf(p.offer_price),
                        "dropped_price", drop.getValue(), "quantity", String.valueOf(quantity), "is_elite", "0",
                        "cart_price_drop_message", "Price dropped by Rs " + drop.getValue(), "images", obj("mobileImage", image, "smallImage", image)));
            }
            return Reply.json(obj("status", "success", "x_id", "price-drop-" + session.cartId, "products", products, "total_cart_price_drop", total,
                    "total_cart_price_drop_message", "Prices dropped by Rs " + total + " on " + products.size() + (products.size() == 1 ? " item" : " items") + " in your bag"));
        }
    }

    /** Product -> how much its offer price fell since it came into the bag, for the lines where it fell. */
    private static Map<Product, Integer> priceDrops(Call call, State.Session session) {
        Map<Product, Integer> drops = new java.util.LinkedHashMap<>();
        for (String id : session.cart.keySet()) {
            Product p = call.state.catalogue.product(id);
            Integer added = session.addedPrices.get(id);
            if (added != null && added > p.offer_price) drops.put(p, added - p.offer_price);
        }
        return drops;
    }

    /** One bag line (CartItem) of quantity units of p. */
    private static Map<String, Object> line(Call call, State.Session session, Product p, int quantity) {
        String image = call.image(p.image());
        return obj("itemId", p.id, "itemType", "product", "itemName", p.name, "itemBrandName", p.brand.name,
                "itemCategoryName", p.category, "mrp", String.valueOf(p.price), "ourPrice", String.valueOf(p.offer_price),
                "discountPrice", String.valueOf(p.offer_price), "discount", String.valueOf(p.discount()),
                "quantity", String.valueOf(quantity), "selectedQuantity", String.valueOf(quantity),
                "qtyInCart", quantity, "total_product_qty", String.valueOf(quantity),
                "maxOrderQuantity", String.valueOf(p.stock), "minOrderQuantity", "1", "qty_drop_down_start", "1",
                "stock_status", p.stock > 0 ? 1 : 0,
                "inWishlist", session.wishlist.contains(p.id) ? 1 : 0, "enable_quantity_update", 1, "show_mrp", 1,
                "show_removefromcart_btn", 1, "show_movetowhislist_btn", 1,
                "images", obj("primary_image_url", image, "thumb_image_url", image, "small_image_url", image,
                        "smallImage", image, "mobileImage", image));
    }

    /** Sum over the bag of price (mrp) or offer price times quantity. */
    static int total(Call call, State.Session session, boolean mrp) {
        int sum = 0;
        for (Map.Entry<String, Integer> line : session.cart.entrySet()) {
            Product p = call.state.catalogue.product(line.getKey());
            sum += (mrp ? p.price : p.offer_price) * line.getValue();
        }
        return sum;
    }
}
