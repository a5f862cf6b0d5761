package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

import java.util.ArrayList;
import java.util.List;

import static stubs.backend.BackendServer.obj;

/**
 * The caller's wishlist: add or remove a product (/api/account/user/wishlist, action add or remove, type_id the
 * product) and the wishlist as a product list (/neo/reco/product with type wl), newest first.
 */
final class WishlistArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/api/account/user/wishlist", this::toggle);
        server.on("/neo/reco/product", this::list);
    }

    private Reply toggle(Call call) {
        State.Session session = call.session();
        if (session.userId == null) return Reply.json(401, Reply.errorBody(401, "Log in to save products", "wishlist"));
        Product p = call.state.catalogue.product(call.param("type_id", ""));
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "wishlist"));
        String action = call.param("action", "");
        synchronized (session) {
            if (action.equals("add")) {
                session.wishlist.add(p.id);
            } else if (action.equals("remove")) {
                session.wishlist.remove(p.id);
            } else {
                return Reply.json(400, Reply.errorBody(400, "Unknown action " + action, "wishlist"));
            }
            return Reply.json(obj("status", "success", "action", action, "type", "wishlist",
                    "message", action.equals("add") ? "Added to wishlist" : "Removed from wishlist",
                    "update_count", String.valueOf(session.wishlist.size()),
                    "product_widget", obj("id", p.id, "mrp", String.valueOf(p.price), "our_price", String.valueOf(p.offer_price),
                            "offer_price", String.valueOf(p.offer_price), "stock_status", p.stock > 0 ? "1" : "0",
                            "brand_name", p.brand.name, "product_name", p.name)));
        }
    }

    private Reply list(Call call) {
        if (!"wl".equalsIgnoreCase(call.param("type", ""))) {
            return Reply.json(404, Reply.errorBody(404, "No product list " + call.param("type", ""), "reco"));
        }
        State.Session session = call.session();
        List<Object> items = new ArrayList<>();
        synchronized (session) {
            List<String> ids = new ArrayList<>(session.wishlist);
            for (int i = ids.size() - 1; i >= 0; i--) {
                Product p = call.state.catalogue.product(ids.get(i));
                if (p != null) items.add(CatalogueArea.item(call, p));
            }
        }
        // has_more is always 0: the whole wishlist comes back in one reply, and the reply is not
        // split into pages.
        return Reply.json(obj("status", "success", "title", "My wishlist", "x_id", "wl-" + session.cartId, "has_more", 0,
                "count", items.size(), "items", items));
    }
}
