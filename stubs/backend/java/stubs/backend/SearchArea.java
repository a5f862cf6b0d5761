/*
 * Answers two routes from the catalogue's products: suggestions matches a trimmed q
 * case-insensitively against brand and product names, keeping the first row per brand id or
 * product name, and rejects a blank q with 400; brands lists each brand id once, with its listing
 * link from brandLink.
 */
package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * Search and brands: the search box's suggestions for q (/neo/merch/suggestions: the catalogue's brands and product
 * names that hold q, each with the link it opens, and the link of q's own search listing) and the brand index
 * (/api/v2/shop/brands: each brand once, with its listing link).
 */
final class SearchArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/neo/merch/suggestions", this::suggestions);
        server.on("/api/v2/shop/brands", this::brands);
    }

    private Reply suggestions(Call call) {
        String q = call.param("q", "").trim();
        if (q.isEmpty()) return Reply.json(400, Reply.errorBody(400, "Type something to search", "suggestions"));
        String needle = q.toLowerCase(Locale.ROOT);
        Map<String, Object> rows = new LinkedHashMap<>();
        for (Product p : call.state.catalogue.products) {
            if (p.brand.name.toLowerCase(Locale.ROOT).contains(needle)) {
                rows.putIfAbsent("brand:" + p.brand.id, suggestion(p.brand.name, "brand", brandLink(p.brand)));
            }
            if (p.name.toLowerCase(Locale.ROOT).contains(needle)) {
                rows.putIfAbsent("product:" + p.name, suggestion(p.name, "product", CatalogueArea.searchLink(p.name)));
            }
        }
        return Reply.json(obj("status", "success", "x_id", "suggest-" + needle, "search_deeplink", CatalogueArea.searchLink(q),
                "suggestions", new ArrayList<>(rows.values())));
    }

    private static Map<String, Object> suggestion(String text, String type, String link) {
        return obj("suggestion_text", text, "suggestion_type", type, "suggestion_target", obj("deeplinkurl", link, "type", type));
    }

    private Reply brands(Call call) {
        Map<String, Object> brands = new LinkedHashMap<>();
        for (Product p : call.state.catalogue.products) {
            brands.putIfAbsent(p.brand.id, obj("id", p.brand.id, "name", p.brand.name,
                    "slug", p.brand.name.toLowerCase(Locale.ROOT), "deeplink", brandLink(p.brand)));
        }
        List<Object> list = new ArrayList<>(brands.values());
        return Reply.json(obj("status", "success", "type", "brands", "brands", list));
    }

    static String brandLink(Catalogue.Brand brand) {
        return "shop.example://listing?type_id=" + brand.id + "&list_type=brand&list_type_value=" + brand.id + "&title="
                + brand.name.replace(" ", "%20");
    }
}
