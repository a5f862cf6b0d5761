package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.BackendServer.obj;

/**
 * Product page (its reviews are ReviewArea's): the recommendation rows it lists
 * (/neo/reco/listing, RecommendationAsysnc) and their widgets (RecoWidget): similar products of the same category and
 * frequently bought together; the multi add-to-cart of the frequently-bought row; notify-me for an out-of-stock product;
 * the product's questions and answers (/neo/catalog/qna, FAQActivity).
 */
final class ProductArea implements BackendServer.Area {

    /** Product id -> the e-mail addresses that asked to hear when it is back in stock. */
    final Map<String, Set<String>> notifyRequests = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.on("/neo/reco/listing", this::recoListing);
        server.on("/neo/reco/similar", this::similar);
        server.on("/neo/reco/fbt", this::frequentlyBought);
        server.on("/neo/cart/multi-add-to-cart", this::multiAdd);
        server.on("/api/shop/notifyme", this::notifyMe);
        server.on("/api/shop/product_seller", this::sellers);
        server.on("/neo/catalog/qna", this::questions);
    }

    /** The product's questions with their answers (FAQResponse), and what its bottom bar needs: stock and names. */
    private Reply questions(Call call) {
        Product p = call.state.catalogue.product(call.param("product_id", ""));
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "qna"));
        List<Object> qna = new ArrayList<>();
        for (Catalogue.Question q : p.questions) {
            List<Object> answers = new ArrayList<>();
            for (String answer : q.answers) answers.add(obj("answer", answer));
            qna.add(obj("question", obj("question", q.question, "is_active", "1"), "answers", answers, "answersCount", answers.size()));
        }
        Catalogue.Category category = call.state.catalogue.category(p.category);
        return Reply.json(obj("status", "success", "productID", p.id, "productName", p.brand.name + " " + p.name,
                "categoryName", category == null ? p.category : category.name, "stockStatus", p.stock > 0 ? "1" : "0", "qna", qna));
    }

    /**
     * The product's sellers (MultipleSeller), with its price at each; the bag holds a product from its first seller,
     * as add-to-cart keeps no seller.
     */
    private Reply sellers(Call call) {
        Product p = call.state.catalogue.product(call.param("product_id", ""));
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "product_seller"));
        State.Session session = call.session();
        List<Object> sellers = new ArrayList<>();
        for (Catalogue.Seller s : p.sellers) {
            int discount = p.price <= 0 ? 0 : Math.round(100f * (p.price - s.offer_price) / p.price);
            sellers.add(obj("id", p.id, "seller_id", s.id, "seller_name", s.name, "address", s.address, "email", s.email,
                    "price", String.valueOf(p.price), "our_price", String.valueOf(s.offer_price), "offer_price", String.valueOf(s.offer_price),
                    "stock_status", p.stock > 0 ? "1" : "0", "discount", discount, "total_discount", discount,
                    "is_purplle_fullfilled", s.fulfilled ? 1 : 0, "is_cod_available", 1, "delivery_time", "Delivery in 3-5 days",
                    "isincart", session.cart.containsKey(p.id) && s == p.sellers.get(0) ? 1 : 0));
        }
        return Reply.json(obj("status", "success", "sellers", sellers));
    }

    /** The rows the page lists under the product for type=product&type_id (RecoUrls). */
    private Reply recoListing(Call call) {
        Product p = call.state.catalogue.product(call.param("type_id", ""));
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "reco_listing"));
        return Reply.json(obj("status", "success", "reco_urls", List.of(obj("reco_name", "similar", "reco_type", "product-full",
                "reco_url", "/neo/reco/similar?product_id=" + p.id,
                "link_deeplink", LaunchArea.listingLink("category", categoryId(call, p), p.category)))));
    }

    /** Other products of the product's category, in stock first. */
    private Reply similar(Call call) {
        Product p = call.state.catalogue.product(call.param("product_id", ""));
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "similar"));
        List<Object> items = new ArrayList<>();
        for (int inStock = 1; inStock >= 0; inStock--) {
            for (Product other : call.state.catalogue.products) {
                if (!other.id.equals(p.id) && other.category.equals(p.category) && (other.stock > 0 ? 1 : 0) == inStock) {
                    Map<String, Object> item = CatalogueArea.item(call, other);
                    // A recommendation card always carries its offer line (empty without an offer).
                    item.put("offers_pd", obj("title", other.offer == null ? "" : other.offer, "count", other.offer == null ? 0 : 1));
                    items.add(item);
                }
            }
        }
        return Reply.json(obj("status", "success", "widget_id", "similar-" + p.id, "widget_view_type", "product-full",
                "title", "Similar products", "x_id", "similar-" + p.id, "items", items));
    }

    /** The product with the best-rated in-stock product of each other category (active items only). */
    private Reply frequentlyBought(Call call) {
        Product p = call.state.catalogue.product(call.param("product_id", ""));
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "fbt"));
        List<Object> items = new ArrayList<>();
        items.add(fbtItem(call, p));
        List<String> categories = new ArrayList<>(List.of(p.category));
        for (Product other : call.state.catalogue.products) {
            if (other.stock > 0 && !categories.contains(other.category) && items.size() < 3) {
                categories.add(other.category);
                items.add(fbtItem(call, other));
            }
        }
        return Reply.json(obj("status", "success", "widget_id", "fbt-" + p.id, "title", "Frequently bought together",
                "x_id", "fbt-" + p.id, "items", items));
    }

    private static Map<String, Object> fbtItem(Call call, Product p) {
        Map<String, Object> item = CatalogueArea.item(call, p);
        item.put("active", "1");
        return item;
    }

    /** Adds one of each of productIds (comma separated) to the bag (MultiAtcResponse). */
    private Reply multiAdd(Call call) {
        State.Session session = call.session();
        String[] ids = call.param("productIds", "").split(",");
        synchronized (session) {
            for (String id : ids) {
                Product p = call.state.catalogue.product(id.trim());
                if (p == null || p.stock == 0) {
                    return Reply.json(400, Reply.errorBody(400, p == null ? "Product not found" : p.name + " is out of stock", "multi_add_to_cart"));
                }
            }
            for (String id : ids) session.cart.merge(id.trim(), 1, Integer::sum);
            return Reply.json(obj("status", "success", "message", "Added to bag", "count", session.cartCount(),
                    "cartId", String.valueOf(session.cartId)));
        }
    }

    /** Records an e-mail to tell when an out-of-stock product is back. */
    private Reply notifyMe(Call call) {
        Product p = call.state.catalogue.product(call.param("product_id", ""));
        String email = call.param("email", "");
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "notifyme"));
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.json(400, Reply.errorBody(400, "Enter a valid e-mail", "notifyme"));
        if (p.stock > 0) return Reply.json(obj("status", "failure", "message", p.name + " is in stock"));
        notifyRequests.computeIfAbsent(p.id, k -> ConcurrentHashMap.newKeySet()).add(email);
        return Reply.json(obj("status", "success", "message", "We will e-mail " + email + " when " + p.name + " is back"));
    }

    private static String categoryId(Call call, Product p) {
        Catalogue.Category category = call.state.catalogue.category(p.category);
        return category == null ? p.category : category.id;
    }
}
