package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

/**
 * Plain web pages that WebViewActivity loads (/web/{slug}: the config's terms, about, support and
 * category pages). Each lists products with an add-to-bag button: the page adds through
 * /neo/cart/add-to-cart with the token the WebView sent, then tells the app through the
 * WebViewAppConnect bridge ({"action":"add_to_cart","actionValue":id,"webData":{"count":n}}).
 */
final class WebPageArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.onPrefix("/web/", this::page);
    }

    private Reply page(Call call) {
        String slug = call.path.substring("/web/".length());
        Catalogue.Category category = call.state.catalogue.category(slug);
        String title = category != null ? category.name : slug.replace('-', ' ');
        StringBuilder rows = new StringBuilder();
        for (Product p : call.state.catalogue.products) {
            if (category != null && !category.slug.equals(p.category)) continue;
            rows.append("<li>").append(escape(p.brand.name + " " + p.name)).append(" - Rs ").append(p.offer_price)
                    .append(p.stock > 0
                            ? " <button id=\"add-" + p.id + "\" onclick=\"add('" + p.id + "')\">Add to bag</button>"
                            : " <em>Out of stock</em>")
                    .append("</li>\n");
        }
        String token = call.header("token") == null ? "" : call.header("token");
        return Reply.html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n"
                + "<body><h1>" + escape(title) + "</h1>\n<ul>\n" + rows + "</ul>\n<p id=\"status\"></p>\n<script>\n"
                + "var TOKEN = " + BackendServer.GSON.toJson(token) + ";\n"
                + "function add(id) {\n"
                + "  fetch('/neo/cart/add-to-cart?quantity=1&product_id=' + id, {headers: {'token': TOKEN}})\n"
                + "    .then(function (r) { return r.json(); })\n"
                + "    .then(function (d) {\n"
                + "      if (d.status !== 'success') { document.getElementById('status').textContent = d.message; return; }\n"
                + "      document.getElementById('status').textContent = 'Added. Bag: ' + d.count;\n"
                + "      var msg = {action: 'add_to_cart', actionValue: id, webData: {count: d.count - 1}};\n"
                + "      if (window.WebViewAppConnect) WebViewAppConnect.onClick(JSON.stringify(msg));\n"
                + "    });\n"
                + "}\n</script></body></html>\n");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
