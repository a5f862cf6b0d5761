package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * Home and catalogue: the widget pages of /neo/merch/fh/listing (home and the category tabs, also
 * answered on the Volley "home" path), async widget data, product listing, product basic info and
 * the placeholder images that the catalogue names.
 */
final class CatalogueArea implements BackendServer.Area {

    private static final int PAGE_SIZE = 10;

    @Override
    public void register(BackendServer server) {
        server.on("/neo/merch/fh/listing", this::page);
        server.on("/api/v2/shop/home", this::page);
        server.on("/neo/merch/fh/widget", this::widget);
        server.on("/neo/merch/listing", this::listing);
        server.on("/neo/merch/filters/sortOptions", this::sortOptions);
        server.on("/neo/catalog/basicinfo", this::basicInfo);
        server.on("/neo/catalog/retrieveprice", this::basicInfo);
        server.onPrefix("/img/", this::image);
    }

    /** A widget page (FHResponseDto) for module_value: "home" or a category slug. */
    private Reply page(Call call) {
        String pageValue = call.param("module_value", "home");
        Catalogue catalogue = call.state.catalogue;
        List<Object> views = new ArrayList<>();
        String title;
        if (pageValue.equalsIgnoreCase("home")) {
            title = "Home";
            Product hero = sorted(catalogue.products, "discount").get(0);
            List<Object> thumbs = new ArrayList<>();
            for (Catalogue.Category category : catalogue.categories) {
                thumbs.add(obj("text", category.name, "m_image", call.image(category.image), "m_aspect_ratio", "1",
                        "link_deeplink", LaunchArea.listingLink("category", category.id, category.slug)));
            }
            views.add(obj("style", "", "widget_id", "hero", "theme", "light", "bg_hex", "#F3ECFF", "modules", List.of(
                    obj("module_type", "background_image", "property_m_aspect_ratio", "2",
                            "items", List.of(obj("m_image", call.image(hero.image()), "link_deeplink", productLink(hero.id)))),
                    obj("module_type", "categories", "style", "thumbnail_slider", "property_m_aspect_ratio", "4", "items", thumbs))));
            views.add(obj("style", "thumbnail_slider", "widget_id", "categories", "title", "Shop by category",
                    "load_type", "sync", "items", thumbs));
            views.add(productWidget(call, "bestsellers", "Bestsellers", widgetItems(call, "bestsellers"), null));
            views.add(productWidget(call, "deals", "Deals of the day", null, call.baseUrl + "/neo/merch/fh/widget?widget_id=deals"));
        } else if (pageValue.equalsIgnoreCase("suggestions")) {
            // The search screen's page: each brand of the catalogue as a search that opens its listing.
            title = "Search";
            List<Object> searches = new ArrayList<>();
            java.util.Set<String> brands = new java.util.LinkedHashSet<>();
            for (Product p : catalogue.products) brands.add(p.brand.name);
            for (String brand : brands) searches.add(obj("text", brand, "m_image", call.image("brand-" + brand + ".png"),
                    "m_aspect_ratio", "1", "link_deeplink", searchLink(brand)));
            views.add(obj("style", "thumbnail_slider", "widget_id", "popular-searches", "title", "Popular searches",
                    "load_type", "sync", "items", searches));
        } else {
            Catalogue.Category category = catalogue.category(pageValue);
            if (category == null) return Reply.json(404, Reply.errorBody(404, "No page " + pageValue, "fh_listing"));
            title = category.name;
            views.add(obj("style", "text_sub_text", "widget_id", "title-" + category.slug, "title", category.name,
                    "description", inCategory(catalogue, category.slug).size() + " products", "load_type", "sync"));
            views.add(productWidget(call, "category:" + category.slug, "Top in " + category.name,
                    widgetItems(call, "category:" + category.slug), null));
        }
        Map<String, Object> eventData = obj("page_type", "pages", "page_type_value", pageValue);
        return Reply.json(obj("status", "success", "page_title", title, "page_type", "pages", "page_type_value", pageValue,
                "x_id", "fh-" + pageValue, "from_cache", 0, "meta", obj("event_data", eventData, "list_title", title),
                "event_data", eventData, "views", views));
    }

    private static Map<String, Object> productWidget(Call call, String id, String title, List<Object> items, String apiUrl) {
        Map<String, Object> view = obj("style", "standard", "style_variant", "with_atc_rating", "widget_id", id,
                "view_type", "reco", "title", title, "load_type", apiUrl == null ? "sync" : "async");
        // An async widget comes with no items yet: the app keeps it (loading) and fetches them from api_url.
        if (apiUrl != null) view.put("api_url", apiUrl);
        view.put("items", apiUrl == null ? items : List.of());
        return view;
    }

    /** Items of an async widget (a ViewDto with only items, folded into the page's view). */
    private Reply widget(Call call) {
        String id = call.param("widget_id", "");
        List<Object> items = widgetItems(call, id);
        if (items == null) return Reply.json(404, Reply.errorBody(404, "No widget " + id, "fh_widget"));
        return Reply.json(obj("widget_id", id, "items", items));
    }

    private static List<Object> widgetItems(Call call, String widgetId) {
        Catalogue catalogue = call.state.catalogue;
        List<Product> products;
        if (widgetId.equals("bestsellers")) {
            products = sorted(inStock(catalogue.products), "rating");
        } else if (widgetId.equals("deals")) {
            products = new ArrayList<>();
            for (Product p : sorted(inStock(catalogue.products), "discount")) if (p.discount() > 0) products.add(p);
        } else if (widgetId.startsWith("category:") && catalogue.category(widgetId.substring(9)) != null) {
            products = inCategory(catalogue, widgetId.substring(9));
        } else {
            return null;
        }
        List<Object> items = new ArrayList<>();
        for (Product p : products.subList(0, Math.min(6, products.size()))) items.add(item(call, p));
        return items;
    }

    /** Product listing (ListingRoot) by category, brand, offers or search text, sorted and paged. */
    private Reply listing(Call call) {
        Catalogue catalogue = call.state.catalogue;
        String type = call.param("list_type", "category");
        String value = call.param("list_type_value", "");
        // The filter screen's choices (custom, "brand:503|discount:20") narrow the list.
        List<Product> found = FilterArea.narrowed(listed(catalogue, type, value), FilterArea.choices(call.param("custom")));
        found = sorted(found, call.param("sort_by", "rel"));
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(found.size(), from + PAGE_SIZE);
        List<Object> items = new ArrayList<>();
        for (Product p : found.subList(from, to)) items.add(item(call, p));
        int hasMore = to < found.size() ? 1 : 0;
        Catalogue.Category category = type.equalsIgnoreCase("category") ? catalogue.category(value) : null;
        String title = category != null ? category.name : value;
        Map<String, Object> data = obj("items", items, "total_items", String.valueOf(found.size()), "page", page,
                "has_more", hasMore, "list_type", type, "list_type_value", value, "list_title", title,
                "status", "success", "x_id", "listing-" + type + "-" + value + "-" + page);
        // A search's answer names the search, which the app keeps as a recent search.
        Map<String, Object> searchData = !type.equalsIgnoreCase("search") ? null : obj("suggestion_text", value,
                "deep_link", searchLink(value), "search_type", "search", "search_id", value.toLowerCase(), "x_id", data.get("x_id"));
        return Reply.json(obj("status", "success", "list_type", type, "list_type_value", value, "list_title", title,
                "list_type_id", category != null ? category.id : value, "search_data", searchData,
                "list_title_en", title, "has_more", hasMore, "x_id", data.get("x_id"), "containFilters", false,
                "widgets", List.of(obj("view_type", "product", "type", "sync", "style", "grid", "position", 0,
                        "view_group", 2, "user_group", 2, "data", data))));
    }

    /** The products a listing of type (category, brand, offers, search) and value holds, in catalogue order. */
    static List<Product> listed(Catalogue catalogue, String type, String value) {
        List<Product> found = new ArrayList<>();
        for (Product p : catalogue.products) {
            boolean match = switch (type.toLowerCase()) {
                case "category" -> p.category.equalsIgnoreCase(value) || (catalogue.category(value) != null && catalogue.category(value).slug.equals(p.category));
                case "brand" -> p.brand.id.equals(value) || p.brand.name.equalsIgnoreCase(value);
                case "offers" -> p.discount() > 0 || p.offer != null;
                case "search" -> (p.name + " " + p.brand.name + " " + p.category).toLowerCase().contains(value.toLowerCase());
                default -> false;
            };
            if (match) found.add(p);
        }
        return found;
    }

    /** The listing's sort choices (SortItem), the one in sort_by selected; the values are those listing sorts by. */
    private Reply sortOptions(Call call) {
        String sortBy = call.param("sort_by", "rel");
        List<Object> options = new ArrayList<>();
        String[][] choices = {{"rel", "Relevance"}, {"rating", "Customer rating"}, {"discount", "Discount"},
                {"price_asc", "Price: low to high"}, {"price_desc", "Price: high to low"}};
        for (String[] choice : choices) {
            options.add(obj("display_name", choice[1], "value", choice[0], "is_selected", choice[0].equalsIgnoreCase(sortBy)));
        }
        return Reply.json(obj("status", "success", "sort_array", options));
    }

    /** Product details (ItemDetailsResponse: item) for product_id; the price refresh sends it as productId. */
    private Reply basicInfo(Call call) {
        Product p = call.state.catalogue.product(call.param("product_id", call.param("productId", "")));
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "pdp"));
        State.Session session = call.session();
        List<Object> images = new ArrayList<>();
        for (String image : p.images) {
            images.add(obj("type", "image", "primaryImage", call.image(image), "thumbImage", call.image(image),
                    "smallImage", call.image(image)));
        }
        List<Object> variants = new ArrayList<>();
        for (Catalogue.Variant v : p.variants) {
            Product vp = call.state.catalogue.product(v.id);
            variants.add(obj("id", v.id, "product_id", v.id, "option_display_value", v.name, "item_variant_text", v.name,
                    "color_code", v.color, "is_selected", v.id.equals(p.id) ? 1 : 0,
                    "stock_status", vp != null && vp.stock > 0 ? "1" : "0",
                    "our_price", vp == null ? null : String.valueOf(vp.offer_price)));
        }
        List<Object> reviews = new ArrayList<>();
        for (Catalogue.Review r : p.reviews) reviews.add(obj("name", r.user, "rating", r.rating, "title", r.title, "review", r.text));
        // The product page's variant chips (MultipleVariants): one group of the variants, each with its own price and stock.
        List<Object> chips = new ArrayList<>();
        for (Catalogue.Variant v : p.variants) {
            Product vp = call.state.catalogue.product(v.id);
            chips.add(obj("id", v.id, "product_id", v.id, "group_id", "g" + p.variants.get(0).id, "option_display_value", v.name,
                    "option_display_name", v.name, "product_name", vp == null ? null : vp.name, "is_selected", v.id.equals(p.id) ? 1 : 0,
                    "stock_status", vp != null && vp.stock > 0 ? "1" : "0", "our_price", vp == null ? null : String.valueOf(vp.offer_price)));
        }
        String groupName = !p.variants.isEmpty() && p.variants.get(0).color != null ? "Shade" : "Size";
        List<Object> multiVariants = p.variants.size() < 2 ? List.of() : List.of(obj("group_type", "options", "group_display_type", "text",
                "group_display_text", groupName, "groupId", "g" + p.variants.get(0).id, "items", chips));
        List<Object> offersWidget = p.offer == null ? List.of() : List.of(obj("title", "Offers", "isElite", 0, "widget",
                List.of(obj("name", p.offer, "descriptionApp", "On " + p.name, "offer_id", "OFF" + p.id))));
        // The page's title starts with the brand, which the app sets in bold.
        Map<String, Object> item = obj("itemId", p.id, "itemType", "product", "name", p.brand.name + " " + p.name,
                "itemCategory", p.category, "itemCategoryId", categoryId(call, p), "brand_name", p.brand.name,
                "images", images,
                "availability", obj("mrp", String.valueOf(p.price), "offer_price", String.valueOf(p.offer_price),
                        "stockStatus", p.stock > 0 ? "1" : "0", "stock_count", String.valueOf(p.stock),
                        "variants_count", String.valueOf(p.variants.size()), "total_discount", p.discount(), "offer_discount", 0,
                        "all_seller_iapo_count", p.stock),
                "ratingCount", String.valueOf(p.reviews.size()), "reviewCount", String.valueOf(p.reviews.size()), "avgRating", p.rating(),
                "multiVariants", multiVariants, "offersWidget", offersWidget,
                // Frequently bought together for a product in stock, similar products for one out of stock (ProductArea).
                "fbtRecoUrl", p.stock > 0 ? "/neo/reco/fbt?product_id=" + p.id : null,
                "avRecoUrl", p.stock > 0 ? null : "/neo/reco/similar?product_id=" + p.id,
                "socialActions", obj("ratings", obj("rating", p.rating(), "count", String.valueOf(p.reviews.size())),
                        "reviews", obj("count", String.valueOf(p.reviews.size()), "items", reviews)),
                "offers", p.offer == null ? List.of() : List.of(p.offer),
                "shortDescription", p.description, "description", p.description,
                "isincart", session.cart.containsKey(p.id) ? 1 : 0,
                "variants", variants, "total_products", 1);
        // No promotion banners in this catalogue: the page's promotion slots come empty.
        Map<String, Object> promotion = obj("top_slot", List.of(), "middle_slot", List.of(), "bottom_slot", List.of(),
                "offer_slot", List.of());
        return Reply.json(obj("status", "success", "x_id", "pdp-" + p.id, "item", item, "promotion", promotion));
    }

    /** A solid-colour PNG for any placeholder image file name (colour taken from the name). */
    private Reply image(Call call) throws Exception {
        String name = call.path.substring("/img/".length());
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.35f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Reply.bytes("image/png", out.toByteArray());
    }

    /** One product as the home and listing items carry it (HomeItemDto field names). */
    static Map<String, Object> item(Call call, Product p) {
        Catalogue.Category category = call.state.catalogue.category(p.category);
        return obj("id", p.id, "item_type", "product", "name", p.name, "brand_id", p.brand.id, "brand_name", p.brand.name,
                "category_id", category == null ? null : category.id, "category_name", category == null ? p.category : category.name,
                "price", String.valueOf(p.price), "offer_price", String.valueOf(p.offer_price), "discount", p.discount(),
                "stock_status", p.stock > 0 ? "1" : "0", "primary_image_url", call.image(p.image()),
                "thumb_image_url", call.image(p.image()), "rating", p.rating(),
                "data_image", List.of(obj("mobile_image_url", call.image(p.image()), "primary_image_url", call.image(p.image()),
                        "small_image_url", call.image(p.image()))),
                "rating_count", String.valueOf(p.reviews.size()), "review_count", String.valueOf(p.reviews.size()),
                "variant_count", p.variants.size(), "link_deeplink", productLink(p.id),
                "offers_pd", p.offer == null ? null : obj("title", p.offer, "count", 1),
                // The listing's card (Items) reads its prices and ratings from these two objects.
                "data_pricing", obj("price", String.valueOf(p.price), "offer_price", String.valueOf(p.offer_price),
                        "our_price", String.valueOf(p.offer_price), "discount", String.valueOf(p.discount()),
                        "total_discount", p.discount(), "offer_discount", p.discount()),
                "data_socialaction", obj("rating_avg", p.rating(), "rating_count", String.valueOf(p.reviews.size()),
                        "reviews_count", String.valueOf(p.reviews.size())));
    }

    static String searchLink(String text) {
        String q = java.net.URLEncoder.encode(text, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
        return "shop.example://listing?type_id=" + q + "&list_type=search&list_type_value=" + q + "&title=" + q + "&is_form_search=1";
    }

    static String productLink(String id) {
        return "shop.example://product?type_id=" + id;
    }

    private static String categoryId(Call call, Product p) {
        Catalogue.Category category = call.state.catalogue.category(p.category);
        return category == null ? null : category.id;
    }

    private static List<Product> inStock(List<Product> products) {
        List<Product> result = new ArrayList<>();
        for (Product p : products) if (p.stock > 0) result.add(p);
        return result;
    }

    private static List<Product> inCategory(Catalogue catalogue, String slug) {
        List<Product> result = new ArrayList<>();
        for (Product p : catalogue.products) if (p.category.equalsIgnoreCase(slug)) result.add(p);
        return result;
    }

    /** Sorts by rel (catalogue order), price_asc / low_to_high, price_desc / high_to_low, discount or rating. */
    private static List<Product> sorted(List<Product> products, String sortBy) {
        List<Product> result = new ArrayList<>(products);
        Comparator<Product> order = switch (sortBy.toLowerCase()) {
            case "price_asc", "low_to_high", "price" -> Comparator.comparingInt(p -> p.offer_price);
            case "price_desc", "high_to_low" -> Comparator.comparingInt((Product p) -> p.offer_price).reversed();
            case "discount" -> Comparator.comparingInt(Product::discount).reversed();
            case "rating" -> Comparator.comparingDouble((Product p) -> Double.parseDouble(p.rating())).reversed();
            default -> null;
        };
        if (order != null) result.sort(order);
        return result;
    }
}
