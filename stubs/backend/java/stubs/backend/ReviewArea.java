package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;
import stubs.backend.Catalogue.Review;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stubs.backend.BackendServer.obj;

/**
 * The signed-in user's reviews, kept on the catalogue's products (so a product's reviews hold them too): the products
 * to rate with the user's rating of each (/api/account/user/newuserreview), a product's review form with the user's
 * review so far (/api/shop/writeareview), a rating and optional title and text for a product
 * (/api/shop/submitreview; a rating of 0 or none is refused), the user's reviews newest first
 * (/api/account/user/userreviews) and deleting one by review_id (/api/account/user/deletereview).
 */
final class ReviewArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/api/account/user/newuserreview", this::toRate);
        server.on("/api/shop/submitreview", this::submit);
        server.on("/api/shop/writeareview", this::form);
        server.on("/api/account/user/userreviews", this::reviews);
        server.on("/api/account/user/deletereview", this::delete);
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

    private Reply reviews(Call call) {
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
