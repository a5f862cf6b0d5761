package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * The mega menu (/api/v2/shop/megamenu, DetailMegaMenuResponse) of the category that fields names (slug or id): the
 * category with its product count and listing link, and one category block (l1-cat) whose rows are the whole
 * category and each of its brands, the latter its listing narrowed to the brand (custom brand:id, as the filter
 * screen sends it). Without fields, the menus of every category.
 */
final class MenuArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/api/v2/shop/megamenu", this::menu);
    }

    private Reply menu(Call call) {
        Catalogue catalogue = call.state.catalogue;
        String fields = call.param("fields", "");
        Catalogue.Category category = catalogue.category(fields);
        List<Object> menus = new ArrayList<>();
        if (category != null) {
            menus.add(menu(catalogue, category));
        } else if (fields.isEmpty()) { // the search screen's category list: every category's menu, in the catalogue's order
            for (Catalogue.Category each : catalogue.categories) menus.add(menu(catalogue, each));
        } else {
            return Reply.json(404, Reply.errorBody(404, "No menu for " + fields, "megamenu"));
        }
        return Reply.json(obj("status", "success", "x_id", "menu-" + (category == null ? "all" : category.id), "menu", menus,
                "promovisibility", List.of(), "result", List.of()));
    }

    private static Map<String, Object> menu(Catalogue catalogue, Catalogue.Category category) {
        List<Product> products = CatalogueArea.listed(catalogue, "category", category.slug);
        String link = LaunchArea.listingLink("category", category.id, category.slug) + "&title=" + title(category.name);
        Map<String, String> brands = new LinkedHashMap<>();
        for (Product p : products) brands.putIfAbsent(p.brand.id, p.brand.name);
        List<Object> rows = new ArrayList<>();
        rows.add(obj("id", category.id, "name", "All " + category.name, "deeplinkurl", link));
        for (Map.Entry<String, String> brand : brands.entrySet()) {
            rows.add(obj("id", brand.getKey(), "name", brand.getValue(),
                    "deeplinkurl", link.replace("&title=" + title(category.name), "&title=" + title(brand.getValue())) + "&custom=brand:" + brand.getKey()));
        }
        Map<String, Object> block = obj("id", "block-" + category.id, "name", category.name, "block_look", "l1-cat", "childs", rows);
        return obj("id", category.id, "name", category.name, "description", products.size() + " products",
                "deeplinkurl", link, "childs", List.of(block));
    }

    private static String title(String name) {
        return name.replace(" ", "%20");
    }
}
