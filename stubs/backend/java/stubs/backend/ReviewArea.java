/*
 * Serves product reviews stored in each catalogue product's reviews list, both for reading and for
 * the signed-in user's own review. For reading, chosen filters and sorts the reviews, then reviews
 * and images page them. The star histogram counts the product's whole list, while the paging
 * counts only the filtered list. For the user's own review, own finds it by the session's user id;
 * submit updates the first one own finds or appends a new one under the product's lock, and delete
 * removes a review only when both its id and its owner match.
 */
package stubs.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;
import stubs.backend.Catalogue.Review;

import static stubs.backend.BackendServer.obj;

/**
 * Reviews (stand-in), kept on the catalogue's products.
 * Reading them: a product's reviews as the product page's summary and the reviews screen read them
 * (/neo/catalog/reviews, ReviewResponse) and the customer photos' next pages (/neo/catalog/reviewimages, ReviewImages).
 * The summary (pageType=product_detail) gets the three most helpful; the reviews screen gets pages of ten, sorted
 * most helpful (sortBy=mh) or most recent (mr), filtered by filterBy (cb: certified buyers, rN: N stars, variant:id: the
 * reviews of buyers of that variant).
 * The signed-in user's own: the products to rate with the user's rating of each
 * (/api/account/user/newuserreview), a product's review form with the user's review so far (/api/shop/writeareview),
 * a rating and optional title and text for a product (/api/shop/submitreview; a rating of 0 or none is refused), the
 * user's reviews newest first (/api/account/user/userreviews) and deleting one by review_id
 * (/api/account/user/deletereview).
 */
final class ReviewArea implements BackendServer.Area {

    static final int SUMMARY_SIZE = 3;
    static final int PAGE_SIZE = 10;

    @Override
    public void register(BackendServer server) {
        server.on("/neo/catalog/reviews", this::reviews);
        server.on("/neo/catalog/reviewimages", this::reviewImages);
        server.on("/api/account/user/newuserreview", this::toRate);
        server.on("/api/shop/submitreview", this::submit);
        server.on("/api/shop/writeareview", this::form);
        server.on("/api/account/user/userreviews", this::userReviews);
        server.on("/api/account/user/deletereview", this::delete);
    }

    private Reply reviews(Call call) {
        Product p = call.state.catalogue.product(call.param("productId", call.param("product_id", "")));
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "reviews"));
        List<Review> shown = chosen(p, call);
        boolean summary = "product_detail".equals(call.param("pageType", ""));
        int size = summary ? SUMMARY_SIZE : PAGE_SIZE;
        int page = summary ? 1 : Math.max(1, Integer.parseInt(call.param("page", "1")));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(shown.size(), page * size); i++) list.add(review(call, p, shown.get(i)));

        int[] perStar = new int[6];
        for (Review r : p.reviews) perStar[r.rating]++;
        int most = 1;
        for (int n : perStar) most = Math.max(most, n);
        List<Object> slots = new ArrayList<>();
        for (int star = 5; star >= 1; star--) slots.add(obj("rating", star, "count", perStar[star], "normalised", 100 * perStar[star] / most));
        String count = String.valueOf(p.reviews.size());
        // A product with variants offers its reviews by variant (ProductReviewsActivity.findVariantFilter's type).
        List<Object> filters = new ArrayList<>();
        if (!p.variants.isEmpty()) {
            List<Object> options = new ArrayList<>();
            for (Catalogue.Variant v : p.variants) options.add(obj("value", v.id, "displayText", v.name, "displayColorCode", v.color));
            filters.add(obj("type", "filter_variant", "parameter", "variant", "displayText", "Shade", "options", options));
        }
        return Reply.json(obj("status", "success", "type", "product", "filters", filters,
                "item", obj("show_add_to_cart", p.stock > 0, "show_add_to_wishlist", true),
                "reviewStats", obj("countRating", count, "countReviews", count, "avgRating", p.rating()),
                "rateSlots", slots, "highlightChart", obj("pros", List.of()),
                "reviewImages", images(call, p, shown, 1),
                "reviews", obj("page", String.valueOf(page), "has_more", shown.size() > page * size ? 1 : 0,
                        "totalCount", shown.size(), "review", list)));
    }

    /** A further page (page_key) of the photos of the reviews that the filters choose. */
    private Reply reviewImages(Call call) {
        Product p = call.state.catalogue.product(call.param("productId", ""));
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "reviewimages"));
        Map<String, Object> images = images(call, p, chosen(p, call), Math.max(1, Integer.parseInt(call.param("page_key", "1"))));
        images.put("status", "success");
        return Reply.json(images);
    }

    /** The product's reviews that filterBy keeps, in sortBy's order. */
    private static List<Review> chosen(Product p, Call call) {
        List<String> filters = new ArrayList<>();
        for (String f : call.param("filterBy", "").split(",")) if (!f.isBlank()) filters.add(f.trim());
        boolean certified = filters.contains("cb");
        List<Review> shown = new ArrayList<>();
        for (Review r : p.reviews) {
            boolean starsWanted = filters.stream().noneMatch(f -> f.matches("r[1-5]")) || filters.contains("r" + r.rating);
            boolean variantWanted = filters.stream().noneMatch(f -> f.startsWith("variant:")) || filters.contains("variant:" + r.variant);
            if (starsWanted && variantWanted && (!certified || r.certified)) shown.add(r);
        }
        // Most helpful is the most liked first; the stand-in keeps no votes, so that is the catalogue's order.
        if ("mr".equals(call.param("sortBy", "mh"))) shown.sort(Comparator.comparing((Review r) -> r.date == null ? "" : r.date).reversed());
        return shown;
    }

    /** The review's photos, one entry per photo as the customer-images strip reads them, PAGE_SIZE a page. */
    private static Map<String, Object> images(Call call, Product p, List<Review> reviews, int page) {
        List<Object> all = new ArrayList<>();
        for (Review r : reviews) {
            for (String image : r.images) {
                Map<String, Object> entry = review(call, p, r);
                entry.put("reviewProductImagesList", List.of(obj("imageId", image, "url", call.image(image))));
                all.add(entry);
            }
        }
        List<Object> pageItems = all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE));
        return obj("reviewImage", new ArrayList<>(pageItems), "hasMore", all.size() > page * PAGE_SIZE ? 1 : 0, "totalImageCount", all.size());
    }

    private static Map<String, Object> review(Call call, Product p, Review r) {
        List<Object> images = new ArrayList<>();
        for (String image : r.images) images.add(obj("imageId", image, "url", call.image(image)));
        String[] date = r.date == null ? null : r.date.split("-");
        return obj("reviewId", p.id + "-" + (p.reviews.indexOf(r) + 1), "creatorId", "u-" + r.user, "userDetails", obj("name", r.user),
                "createdOn", date == null ? "" : date[2] + "/" + date[1] + "/" + date[0], "certifiedBuyerReview", r.certified ? 1 : 0,
                "rating", String.valueOf(r.rating), "title", r.title, "body", r.text, "countLike", "0", "countDislike", "0",
                "reviewUserImagesList", images);
    }

    private Reply toRate(Call call) {
        String userId = call.session().userId;
        if (userId == null) return Reply.json(401, Reply.errorBody(401, "Log in to rate products", "newuserreview"));
        List<Object> items = new ArrayList<>();
        for (Product p : call.state.catalogue.products) {
            Review own = own(p, userId);
            items.add(obj("id", p.id, "name", p.brand.name + " " + p.name, "item_type", "product", "avg_rating", p.rating(),
                    "primary_image_url", call.image(p.image()), "user_rating", own == null ? "0" : String.valueOf(own.rating)));
        }
        return Reply.json(obj("status", "success", "widgets", List.of(obj("items", items, "properties", obj(
                "title_text", "Rate your products", "review_type", "all", "total_count", items.size(),
                "current_count", items.size(), "has_more", 0)))));
    }

    private Reply submit(Call call) {
        String userId = call.session().userId;
        Catalogue.User user = userId == null ? null : call.state.users.get(userId);
        if (user == null) return Reply.json(401, Reply.errorBody(401, "Log in to review products", "submitreview"));
        Product p = call.state.catalogue.product(call.param("type_id", call.param("product_id", "")));
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "submitreview"));
        int rating;
        try {
            rating = (int) Float.parseFloat(call.param("ratingStr", call.param("rating", "0")));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) return Reply.json(400, Reply.errorBody(400, "Please rate the product from 1 to 5 stars", "submitreview"));
        synchronized (p) {
            Review review = own(p, user.id);
            if (review == null) {
                review = new Review();
                review.id = "r" + call.state.nextId();
                review.user_id = user.id;
                review.user = user.name;
                p.reviews.add(review);
            }
            review.rating = rating;
            review.date = LocalDate.now().toString();
            if (call.param("title") != null) review.title = call.param("title");
            if (call.param("body") != null) review.text = call.param("body");
            return Reply.json(obj("status", "success", "message", "Thank you for your review", "review_id", review.id));
        }
    }

    private Reply form(Call call) {
        String userId = call.session().userId;
        if (userId == null) return Reply.json(401, Reply.errorBody(401, "Log in to review products", "writeareview"));
        Product p = call.state.catalogue.product(call.param("product_id", ""));
        if (p == null) return Reply.json(404, Reply.errorBody(404, "Product not found", "writeareview"));
        Review own = own(p, userId);
        return Reply.json(obj("status", "success", "is_reviewed", own == null ? 0 : 1,
                "product", obj("name", p.brand.name + " " + p.name, "image", call.image(p.image())),
                "rating", own == null ? null : String.valueOf(own.rating), "title", own == null ? null : own.title,
                "comment", own == null ? null : own.text, "questions", List.of()));
    }

    private Reply userReviews(Call call) {
        String userId = call.session().userId;
        if (userId == null) return Reply.json(401, Reply.errorBody(401, "Log in to see your reviews", "userreviews"));
        List<Object> widgets = new ArrayList<>();
        for (Product p : call.state.catalogue.products) {
            Review own = own(p, userId);
            if (own == null) continue;
            widgets.add(0, obj("id", own.id, "title", own.title, "description", own.text, "story_type", "review",
                    "creation_details", obj("created_on", LocalDate.now().toString(), "creator_id", userId),
                    "review_products", obj("id", p.id, "name", p.brand.name + " " + p.name, "image_url", call.image(p.image()),
                            "user_rating", String.valueOf(own.rating))));
        }
        return Reply.json(obj("status", "success", "has_more", 0, "widgets", widgets));
    }

    private Reply delete(Call call) {
        String userId = call.session().userId;
        String id = call.param("review_id", "");
        for (Product p : call.state.catalogue.products) {
            synchronized (p) {
                if (p.reviews.removeIf(r -> id.equals(r.id) && r.user_id != null && r.user_id.equals(userId))) {
                    return Reply.json(obj("status", "success", "message", "Review deleted"));
                }
            }
        }
        return Reply.json(404, Reply.errorBody(404, "No review " + id, "deletereview"));
    }

    private static Review own(Product p, String userId) {
        for (Review review : p.reviews) if (userId.equals(review.user_id)) return review;
        return null;
    }
}
