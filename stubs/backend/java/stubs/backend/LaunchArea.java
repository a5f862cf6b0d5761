package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * Launch endpoints that SplashActivity, DeepLinkActivity and MainActivity call: the device token,
 * config, user state (preliminarystate / aboutme), bottom navigation, header (drawer) menu,
 * quick-navigation tabs, skin-analyser deeplinks and campaign tracking.
 */
final class LaunchArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/neo/auth/get/v1", this::token);
        server.on("/neo/auth/update/v1", this::token);
        server.on("/api/common/config", this::config);
        server.on("/api/common/preliminarystate", this::preliminaryState);
        server.on("/api/account/user/aboutme", this::aboutMe);
        server.on("/api/v2/shop/bottom_navigation_v2", this::bottomNavigation);
        server.on("/api/v2/shop/header_menu", this::headerMenu);
        server.on("/neo/onboarding/quick-navigation", this::quickNavigation);
        server.on("/neo/utils/zenvaVexDeeplinks", this::skinAnalyserDeeplinks);
        server.on("/api/v2/shop/campaign_track_source", this::campaignTrackSource);
    }

    /** Issues a token for the caller's device (TokenResponse: token). Refused while refuseTokens is set. */
    private Reply token(Call call) {
        if (call.state.refuseTokens) {
            return Reply.json(403, Reply.errorBody(403, "Token service refused the device", "auth"));
        }
        State.Session session = call.session();
        String userId = call.param("user_id");
        if (userId != null && call.state.users.containsKey(userId)) session.userId = userId;
        return Reply.json(obj("status", "success", "token", call.state.issueToken(session)));
    }

    /** Config: the requested pipe-separated keys (all when none are named), as list of key/value. */
    private Reply config(Call call) {
        String requested = call.param("key", call.param("config_key"));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : call.state.catalogue.config.entrySet()) {
            if (requested == null || ("|" + requested + "|").contains("|" + entry.getKey() + "|")) {
                list.add(obj("key", entry.getKey(), "value", entry.getValue().replace("{base}", call.baseUrl)));
            }
        }
        return Reply.json(obj("status", "success", "list", list));
    }

    /** Guest state (PreliminaryState); a first session is remembered on the device's session. */
    private Reply preliminaryState(Call call) {
        State.Session session = call.session();
        boolean firstSession = "1".equals(call.param("is_first_session")) && !session.firstSessionSeen;
        session.firstSessionSeen = true;
        Map<String, Object> body = obj(
                "status", "success",
                "x_id", "prelim-" + session.cartId,
                "cart", userAction(session.cart.keySet(), session.cartCount()),
                "profile_percent", 0,
                "is_image_extraction", 0,
                "logo", logo(call),
                "ab_testing", new LinkedHashMap<>(call.state.abTesting),
                "tooltip_message", List.of(obj("message", firstSession ? "Welcome! Your first order ships free." : "New offers are live.", "priority", 1)),
                "props", obj("is_first_session", firstSession ? 1 : 0),
                "user_language_code", "en",
                "vernacular_enable", false,
                "vernacular_lite_enable", "none",
                "vernacular_review_enable_flag", false);
        return Reply.json(body);
    }

    /** Logged-in state (AboutMe) for the user_id sent, or the session's user. */
    private Reply aboutMe(Call call) {
        State.Session session = call.session();
        String userId = call.param("user_id", session.userId);
        Catalogue.User user = userId == null ? null : call.state.users.get(userId);
        if (user == null) {
            return Reply.json(400, Reply.errorBody(400, "Unknown user", "aboutme"));
        }
        session.userId = user.id;
        Map<String, Object> detail = obj(
                "name", user.name, "lastname", user.lastname, "email", user.email, "mobile", user.mobile,
                "dob", user.dob, "sex", user.sex, "is_phone_verified", user.is_phone_verified, "is_elite", user.is_elite,
                "is_default_image_set", 1, "is_loggedin_required", 0, "is_dob_editable", user.dob == null || user.dob.isEmpty(),
                "cart_count", String.valueOf(session.cartCount()),
                "wallet_balance", String.valueOf(user.wallet_balance),
                "notification_count", 0, "profile_percent", 40);
        return Reply.json(obj(
                "status", "success",
                "x_id", "aboutme-" + user.id,
                "detail", detail,
                "cart", userAction(session.cart.keySet(), session.cartCount()),
                "wishlist", userAction(session.wishlist, session.wishlist.size()),
                "logo", logo(call),
                "ab_testing", new LinkedHashMap<>(call.state.abTesting),
                "is_image_extraction", 0,
                "enable_beautyquiz_onboarding", user.beauty_answers.isEmpty() ? "1" : "0",
                "tooltip_message", List.of(obj("message", "Hi " + user.name + ", new offers are live.", "priority", 1)),
                "props", obj(),
                "user_language_code", user.language_code,
                "vernacular_enable", user.vernacular_enable,
                "vernacular_lite_enable", "none",
                "vernacular_review_enable_flag", false));
    }

    /** Bottom navigation (BottomNavResponse) from the catalogue's navigation items. */
    private Reply bottomNavigation(Call call) {
        List<Object> items = new ArrayList<>();
        for (Catalogue.NavItem item : call.state.catalogue.bottom_navigation) {
            String icon = item.icon;
            items.add(obj("type", item.type, "name", item.name, "img", call.image(icon),
                    "active_img", call.image(icon.replace(".png", "-active.png")),
                    "url", item.deeplink, "deeplink_by_url", item.deeplink, "is_active", true,
                    "text_color", "#666666", "selected_text_color", "#6C2DC7"));
        }
        return Reply.json(obj("status", "success", "x_id", "nav-" + items.size(), "navigation", items));
    }

    /** Drawer menu (DrawerResponse: menus), one entry per category plus the fixed account pages. */
    private Reply headerMenu(Call call) {
        List<Object> menus = new ArrayList<>();
        List<Object> children = new ArrayList<>();
        for (Catalogue.Category category : call.state.catalogue.categories) {
            children.add(drawerItem(category.name, listingLink("category", category.id, category.slug), 0, null));
        }
        menus.add(drawerItem("Shop by category", "shop.example://megaMenu", 0, children));
        menus.add(drawerItem("My orders", "shop.example://order_history", 1, null));
        menus.add(drawerItem("My wishlist", "shop.example://myfavourites", 1, null));
        menus.add(drawerItem("My addresses", "shop.example://myAddress", 1, null));
        return Reply.json(obj("status", "success", "menus", menus));
    }

    private static Map<String, Object> drawerItem(String name, String deeplink, int loginRequired, List<Object> child) {
        Map<String, Object> item = obj("name", name, "deeplink_url", deeplink, "is_loggedin_required", loginRequired,
                "is_drawer", child == null ? 1 : 0, "is_secondary_drawer", 1, "view_type", "text");
        if (child != null) item.put("child", child);
        return item;
    }

    /** Home header tabs (HeaderResponse): "home" first, then one tab per category; action is the page. */
    private Reply quickNavigation(Call call) {
        List<Object> tabs = new ArrayList<>();
        tabs.add(tab(call, "home", "Home", "home"));
        for (Catalogue.Category category : call.state.catalogue.categories) {
            tabs.add(tab(call, category.id, category.name, category.slug));
        }
        return Reply.json(obj("navigation", tabs, "selectedTheme", "light"));
    }

    private static Map<String, Object> tab(Call call, String id, String name, String action) {
        Map<String, Object> theme = obj("selected", call.image("tab-" + action + "-on.png"), "selectedAspectRatio", 2.5,
                "unselected", call.image("tab-" + action + ".png"), "unselectedAspectRatio", 2.5);
        return obj("id", id, "name", name, "theme", "light", "bgColor", "#FFFFFF", "aspectRatioLoader", "2.5",
                "action", action, "isSelected", "home".equals(action), "darkTheme", theme, "lightTheme", theme,
                "isBgGradient", false);
    }

    /** Skin-analyser deeplinks (ZenvaVexDeepLinkResponse) from the catalogue file. */
    private Reply skinAnalyserDeeplinks(Call call) {
        Map<String, Object> links = new LinkedHashMap<>();
        call.state.catalogue.skin_analyser_deeplinks.forEach((k, v) -> links.put(k, v.replace("{base}", call.baseUrl)));
        long weekAhead = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
        return Reply.json(obj("status", "success", "end_date", weekAhead, "deeplinks", links));
    }

    /** Records the campaign parameters on the caller's session. */
    private Reply campaignTrackSource(Call call) {
        State.Session session = call.session();
        session.campaigns.add(new LinkedHashMap<>(call.params));
        return Reply.json(obj("status", "success", "tracked", session.campaigns.size()));
    }

    static Map<String, Object> userAction(Iterable<String> productIds, int count) {
        List<String> ids = new ArrayList<>();
        productIds.forEach(ids::add);
        return obj("count", String.valueOf(count), "pids", ids);
    }

    /** A listing link as the router reads it: it opens a listing only with type_id, list_type and list_type_value. */
    static String listingLink(String listType, String typeId, String value) {
        return "shop.example://listing?type_id=" + typeId + "&list_type=" + listType + "&list_type_value=" + value;
    }

    private static Map<String, Object> logo(Call call) {
        return obj("purplle", call.image("logo.png"), "elite", call.image("logo-elite.png"),
                "additional", call.image("logo-additional.png"),
                "deeplink_elite", "shop.example://elite", "deeplink_additional", "shop.example://home",
                "elite_light_theme", call.image("elite-light.png"), "elite_dark_theme", call.image("elite-dark.png"),
                "join_elite_light_theme", call.image("join-elite-light.png"), "join_elite_dark_theme", call.image("join-elite-dark.png"));
    }
}
