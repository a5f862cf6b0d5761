package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * The order-placed page (ThankYouApi): its views for an order of the caller (neo/merch/fh/thankyou: the shopping
 * experience questions and, while the user's birthday is unknown, the birthday nudge), the rating posted back
 * (/api/common/feedback, kept on the order) and the birthday saved from the nudge (/api/account/user/updateprofile).
 */
final class ThankYouArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/neo/merch/fh/thankyou", this::thankYou);
        server.on("/api/common/feedback", this::feedback);
        server.on("/api/account/user/updateprofile", this::updateProfile);
    }

    private Reply thankYou(Call call) {
        String user = OrdersArea.user(call);
        Orders.Order order = user == null ? null : call.state.orders.find(user, call.param("order_id", ""));
        if (order == null) return Reply.json(404, Reply.errorBody(404, "Order not found", "thankyou"));
        Catalogue.User buyer = call.state.users.get(user);
        // One item a rating (1 to 5, in order), each with the question and answers the page shows once it is chosen.
        List<Object> levels = new java.util.ArrayList<>();
        for (int rating = 1; rating <= 5; rating++) {
            String question = rating <= 2 ? "What went wrong?" : "What did you like the most?";
            List<String> answers = rating <= 2 ? List.of("Late delivery", "Damaged product", "Prices", "App experience")
                    : List.of("Product range", "Prices", "Delivery", "App experience");
            levels.add(obj("question", question, "question_en", question, "answers", answers, "answers_en", answers));
        }
        Map<String, Object> experience = obj("view_type", "shopping_experience", "load_type", "sync",
                "title", "How was your shopping experience?", "items", levels);
        List<Object> views = buyer != null && (buyer.dob == null || buyer.dob.isEmpty())
                ? List.of(experience, obj("view_type", "birthday_gift", "birtday_gift", obj(
                        "primary_text", "Tell us your birthday for a gift every year", "button_text", "Save birthday",
                        "after_submited", obj("primary_text", "Your birthday is saved", "secondry_text", "Look out for your gift"))))
                : List.of(experience);
        return Reply.json(obj("status", "success", "x_id", "thankyou-" + order.id, "views", views,
                "is_ft", call.state.orders.of(user).size() == 1 ? 1 : 0));
    }

    /** A rating (1 to 5) for an order of the caller; module_id is the Base64 of "orderId_sessionId". */
    private Reply feedback(Call call) {
        String user = OrdersArea.user(call);
        String context;
        try {
            context = new String(java.util.Base64.getDecoder().decode(call.param("module_id", "")), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            context = "";
        }
        String orderId = context.contains("_") ? context.substring(0, context.indexOf('_')) : context;
        Orders.Order order = user == null ? null : call.state.orders.find(user, orderId);
        int rating = call.intParam("rating", 0);
        if (order == null) return Reply.json(404, Reply.errorBody(404, "Order not found", "feedback"));
        if (rating < 1 || rating > 5) return Reply.json(400, Reply.errorBody(400, "Please choose a rating", "feedback"));
        order.rating = rating;
        order.feedback = call.param("comment");
        return Reply.json(obj("status", "success", "message", "Thank you for your feedback"));
    }

    /**
     * Saves the caller's profile fields that the request carries: the birthday (dob, dd/MM/yyyy as the pages send it;
     * it can be set once), and from the edit-profile page the name (first_name_key, last_name_key), email and sex.
     * The thank-you page sends the birthday alone; the photo page sends image_action with the photo's URL (profile_image).
     */
    private Reply updateProfile(Call call) {
        String user = OrdersArea.user(call);
        Catalogue.User buyer = user == null ? null : call.state.users.get(user);
        String dob = call.param("dob");
        String first = call.param("first_name_key");
        String email = call.param("email");
        String sex = call.param("sex");
        if (buyer == null) return Reply.json(401, Reply.errorBody(401, "Please log in", "updateprofile"));
        boolean profile = first != null || email != null || sex != null;
        boolean newDob = dob != null && !dob.isEmpty() && !dob.equals(buyer.dob);
        if (!profile || newDob) {
            if (dob == null || !dob.matches("\\d{2}/\\d{2}/\\d{4}")) return Reply.json(400, Reply.errorBody(400, "Please enter a valid date of birth", "updateprofile"));
            if (buyer.dob != null && !buyer.dob.isEmpty()) return Reply.json(obj("status", "failure", "message", "Your birthday is already saved", "is_dob_editable", false));
        }
        if (first != null && !first.trim().matches("[\\p{L} ]+")) return Reply.json(400, Reply.errorBody(400, "Please enter your name", "updateprofile"));
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.json(400, Reply.errorBody(400, "Please enter a valid email", "updateprofile"));
        if (sex != null && !sex.isEmpty() && !sex.equals("male") && !sex.equals("female")) return Reply.json(400, Reply.errorBody(400, "Please choose male or female", "updateprofile"));
        if (newDob) buyer.dob = dob;
        if (first != null) {
            buyer.name = first.trim();
            buyer.lastname = call.param("last_name_key", "").trim();
        }
        if (email != null && !email.isEmpty()) buyer.email = email;
        if (sex != null && !sex.isEmpty()) buyer.sex = sex;
        if (call.param("image_action") != null) buyer.profile_image = call.param("profile_image");
        return Reply.json(obj("status", "success", "message", profile ? "Profile updated" : "Birthday saved",
                "is_dob_editable", buyer.dob == null || buyer.dob.isEmpty(), "x_id", "profile-" + user));
    }
}
