package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.BackendServer.obj;

/**
 * The signed-in user's notification inbox (NotificationActivity): one welcome coupon and one note per
 * catalogue category, each with its read flag; read_notification marks them read. The polling host's
 * pending notifications (NotificationPoolingServicePostLollipop) are served here too.
 */
final class NotificationArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/api/shop/notifications", this::notifications);
        server.on("/api/shop/read_notification", this::read);
        server.on("/api_pending_notification_polling", this::pending);
    }

    /** When this stand-in started: the pending notes went out then, each to live a day. */
    private final long sentAt = System.currentTimeMillis() / 1000L;

    /**
     * NotificationPoolingResponse for a device (the polling host): the notes still alive, one per
     * catalogue category; the app drops those it has already received.
     */
    private Reply pending(Call call) {
        if (!"notification_polling".equals(call.param("type")) || call.param("identifier", "").isEmpty()) {
            return Reply.json(400, Reply.errorBody(400, "identifier and type are required", "notification_polling"));
        }
        long ttl = 86400;
        List<Object> items = new ArrayList<>();
        if (System.currentTimeMillis() / 1000L < sentAt + ttl) {
            for (Catalogue.Category category : call.state.catalogue.categories) {
                items.add(obj("pp_unique_id", "arrivals-" + category.id, "pp_wzrk_id", "arrivals-" + category.id,
                        "pp_type", "normal", "pp_nt", "New in " + category.name,
                        "pp_nm", "New arrivals in <b>" + category.name + "</b>",
                        "pp_wzrk_dl", LaunchArea.listingLink("category", category.id, category.slug),
                        "pp_source", "polling", "pp_medium", "push", "pp_campaign", "arrivals",
                        "pp_timestamp", String.valueOf(sentAt), "pp_ttl", String.valueOf(ttl)));
            }
        }
        return Reply.json(obj("status", "success", "show_count", items.size(), "notification_polling", items));
    }

    /** NotificationResponse: status, widget (type + list), no next_call (one page). */
    private Reply notifications(Call call) {
        String userId = call.session().userId;
        if (userId == null) {
            return Reply.json(401, Reply.errorBody(401, "Please log in to see your notifications", "notifications"));
        }
        Set<String> read = readBy(call.state, userId);
        List<Object> widgets = new ArrayList<>();
        widgets.add(obj("type", "coupon", "list", obj(
                "notification_name", "welcome", "is_read", read.contains("welcome") ? "1" : "0",
                "time", "Today", "target", obj("deeplink", "shop.example://cart"),
                "coupon", obj("coupon_code", "WELCOME" + userId, "title", "Your welcome offer",
                        "message", "Use the code on your first order",
                        "is_applied", ("WELCOME" + userId).equals(call.session().coupon) ? 1 : 0))));
        for (Catalogue.Category category : call.state.catalogue.categories) {
            String id = "category-" + category.id;
            widgets.add(obj("type", "title_with_text", "list", obj(
                    "notification_name", id, "is_read", read.contains(id) ? "1" : "0", "time", "Today",
                    "messages", obj("mainmsg", "New arrivals in <b>" + category.name + "</b>"),
                    "target", obj("deeplink", LaunchArea.listingLink("category", category.id, category.slug)))));
        }
        return Reply.json(obj("status", "success", "widget", widgets));
    }

    /** ReadNotificationResponse: read_all marks every notification of the user read. */
    private Reply read(Call call) {
        String userId = call.param("notify_user_id", call.session().userId);
        if (userId == null) {
            return Reply.json(401, Reply.errorBody(401, "Please log in", "notifications"));
        }
        Set<String> read = readBy(call.state, userId);
        int before = read.size();
        if ("read_all".equals(call.param("action"))) {
            read.add("welcome");
            for (Catalogue.Category category : call.state.catalogue.categories) read.add("category-" + category.id);
        } else if (call.param("notification_name") != null) {
            read.add(call.param("notification_name"));
        }
        return Reply.json(obj("status", "success", "action", read.size() > before ? "read" : "none",
                "messages", (read.size() - before) + " marked read"));
    }

    private static Set<String> readBy(State state, String userId) {
        Map<String, Set<String>> all = state.readNotifications;
        return all.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
    }
}
