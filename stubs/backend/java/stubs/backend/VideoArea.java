package stubs.backend;

import static stubs.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;
import stubs.backend.ContentArea.Creator;
import stubs.backend.ContentArea.Video;

/**
 * Beauty videos (stand-in): the video page of rows (all videos, and those of the user's saved interests), a row's
 * full listing page by page, the interests a user picks from and their saving; shoppable videos: a video's detail with its creator, the signed-in user's like and follow, its
 * featured products and the next videos; like/unlike and follow/unfollow; the video file itself is a placeholder
 * (a few bytes under /video/), as no video is drawn or fetched here.
 */
public final class VideoArea implements BackendServer.Area {

    /** User id -> liked video ids. */
    final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    /** User (or device) -> the interest ids saved. */
    final Map<String, Set<String>> interests = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.on("/api/social/discover/videodetail", this::detail);
        server.on("/api/social/discover/videodetail_data", this::liveState);
        server.on("/api/pages/details", this::page);
        server.on("/api/pages/widget", this::widget);
        server.on("/api/account/user/bs_interest", this::interestChoices);
        server.on("/api/account/user/save_user_interest", this::saveInterests);
        server.on("/api/common/users/like", call -> mark(call, likes, "type_id", true));
        server.on("/api/common/users/unlike", call -> mark(call, likes, "type_id", false));
        server.on("/api/common/users/follow", call -> mark(call, call.state.content.follows, "creator_id", true));
        server.on("/api/common/users/unfollow", call -> mark(call, call.state.content.follows, "creator_id", false));
        // Every path under /video/ gets the same eight bytes whichever file it names: an MP4
        // file-type box header with no brand and no media after it, so a player given this URL has
        // nothing to play.
        server.onPrefix("/video/", call -> Reply.bytes("video/mp4", new byte[] {0, 0, 0, 8, 'f', 't', 'y', 'p'}));
    }

    private static Set<String> of(Map<String, Set<String>> marks, String user) {
        return user == null ? Set.of() : marks.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
    }

    private static String viewer(Call call) {
        return call.session().userId != null ? call.session().userId : call.session().deviceId;
    }

    /** The videos of a row: "latest" all, "interest-N" those of interest N. */
    private static List<Video> row(Call call, String widgetId) {
        List<Video> videos = new ArrayList<>();
        for (Video v : call.state.content.videos) {
            if ("latest".equals(widgetId) || widgetId.startsWith("interest-") && v.interests.contains(widgetId.substring(9))) videos.add(v);
        }
        return videos;
    }

    private static Map<String, Object> card(Call call, Video v) {
        String creator = "";
        for (Creator c : call.state.content.creators) if (c.id.equals(v.user)) creator = c.name;
        String page = call.baseUrl + "/video/" + v.file;
        return obj("storyId", v.id, "mobileImage", call.image(v.image), "text", v.title, "subText", creator, "aspectRatio", "1",
                "linkDeeplink", "shop.example://promotion?video_commerce=1&type=story&type_id=" + v.id + "&url=" + page,
                "meta", obj("target_entity_type", "story", "target_entity_id", v.id, "feature_type", "video", "feature_value", v.title));
    }

    private Map<String, Object> rowView(Call call, String title, String widgetId) {
        List<Object> items = new ArrayList<>();
        for (Video v : row(call, widgetId)) items.add(card(call, v));
        return obj("title", title, "style", "horizontal_listing", "style_variant", "2", "link_text", "View all",
                "link_deeplink", "shop.example://videoRecommendation?widget_id=" + widgetId, "items", items);
    }

    private Reply page(Call call) {
        List<Object> views = new ArrayList<>();
        for (Map<String, String> interest : call.state.content.interests) {
            if (of(interests, viewer(call)).contains(interest.get("id"))) views.add(rowView(call, interest.get("name"), "interest-" + interest.get("id")));
        }
        views.add(rowView(call, "Latest videos", "latest"));
        return Reply.json(obj("status", "success", "page_title", "Beauty Studio", "page_type_value", call.param("module_value", "default"),
                "x_id", "videos-" + call.param("module_value", "default"), "views", views));
    }

    private Reply widget(Call call) {
        String widgetId = call.param("widget_id", "");
        List<Video> videos = row(call, widgetId);
        int page = Math.max(1, call.intParam("page", 1));
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * ContentArea.PAGE_SIZE; i < Math.min(videos.size(), page * ContentArea.PAGE_SIZE); i++) items.add(card(call, videos.get(i)));
        String title = "latest".equals(widgetId) ? "Latest videos" : "Videos";
        for (Map<String, String> interest : call.state.content.interests) if (widgetId.equals("interest-" + interest.get("id"))) title = interest.get("name");
        return Reply.json(obj("status", "success", "title", title, "page_type", "video_recommendation", "widget_id", widgetId,
                "listing_style", "0", "x_id", "widget-" + widgetId, "items", items, "has_more", page * ContentArea.PAGE_SIZE < videos.size() ? 1 : 0));
    }

    private Reply interestChoices(Call call) {
        Set<String> chosen = of(interests, viewer(call));
        List<Object> details = new ArrayList<>();
        for (Map<String, String> interest : call.state.content.interests) {
            details.add(obj("id", interest.get("id"), "name", interest.get("name"), "mobile_image", call.image(interest.get("image")),
                    "is_selected", chosen.contains(interest.get("id")) ? 1 : 0));
        }
        return Reply.json(obj("status", "success", "x_id", "bs-interest", "question", "what would you like to watch?",
                "message", "Pick the topics you love", "is_answered", chosen.isEmpty() ? 0 : 1, "skip", obj("name", "skip for now"),
                "interestDetails", details, "selectedInterestIds", new ArrayList<>(chosen)));
    }

    private Reply saveInterests(Call call) {
        String ids = call.param("interest_id");
        if (ids == null) return Reply.json(400, Reply.errorBody(400, "Please pick an interest", "interest"));
        Set<String> chosen = of(interests, viewer(call));
        chosen.clear();
        for (String id : ids.split(",")) {
            for (Map<String, String> interest : call.state.content.interests) if (interest.get("id").equals(id.trim())) chosen.add(id.trim());
        }
        return Reply.json(obj("status", "success", "message", chosen.isEmpty() ? "" : "Your interests are saved",
                "deeplink", chosen.isEmpty() ? "" : "shop.example://videoListing?module=video&module_value=for_you"));
    }

    private Reply liveState(Call call) {
        String user = call.session().userId;
        Video video = null;
        for (Video v : call.state.content.videos) if (v.id.equals(call.param("type_id", ""))) video = v;
        if (video == null) return Reply.json(404, Reply.errorBody(404, "This video is no longer available", "videodetail"));
        return Reply.json(obj("status", "success", "x_id", "video-" + video.id, "isLiked", of(likes, user).contains(video.id) ? 1 : 0,
                "followStatus", of(call.state.content.follows, user).contains(video.user) ? 1 : 0, "cartCount", call.session().cartCount()));
    }

    private Reply detail(Call call) {
        List<Video> videos = call.state.content.videos;
        Video video = null;
        for (Video v : videos) if (v.id.equals(call.param("type_id", ""))) video = v;
        if (video == null && call.param("type_id") == null && !videos.isEmpty()) video = videos.get(0);
        if (video == null) return Reply.json(404, Reply.errorBody(404, "This video is no longer available", "videodetail"));
        String user = call.session().userId;
        Creator creator = null;
        for (Creator c : call.state.content.creators) if (c.id.equals(video.user)) creator = c;
        List<Object> items = new ArrayList<>();
        for (String id : video.products) {
            Product p = call.state.catalogue.product(id);
            items.add(obj("product_id", Integer.valueOf(p.id), "name", p.name, "brand_name", p.brand.name, "brand_id", p.brand.id,
                    "price", String.valueOf(p.price), "offer_price", String.valueOf(p.offer_price), "discount", String.valueOf(p.discount()),
                    "stock_status", p.stock > 0 ? "in_stock" : "out_of_stock", "stock_count", String.valueOf(p.stock),
                    "rating", p.rating(), "review_count", String.valueOf(p.reviews.size()), "if_in_cart", call.session().cart.containsKey(p.id) ? 1 : 0,
                    "if_in_wishlist", call.session().wishlist.contains(p.id) ? 1 : 0, "variants_count", p.variants.size(),
                    "images", List.of(obj("mobileImage", call.image(p.image()), "desktopImage", call.image(p.image()))),
                    "mobileImage", call.image(p.image()), "linkDeeplink", CatalogueArea.productLink(p.id)));
        }
        List<Object> next = new ArrayList<>();
        for (Video v : videos) {
            if (v != video) next.add(obj("story_id", v.id, "video_urls", obj("def_360", call.baseUrl + "/video/" + v.file)));
        }
        boolean following = of(call.state.content.follows, user).contains(video.user);
        // shareCount and viewCount are always 0, hasImage is 0 and creatorThumb is empty, whatever
        // the video.
        Map<String, Object> details = obj("videoId", video.id, "title", video.title,
                "isLiked", of(likes, user).contains(video.id) ? 1 : 0, "followStatus", following ? 1 : 0,
                "cartCount", call.session().cartCount(),
                "creationDetails", obj("creatorId", video.user, "creatorName", creator == null ? "" : creator.name,
                        "creatorType", "user", "isFollow", following ? 1 : 0, "hasImage", 0, "creatorThumb", ""),
                "socialActions", obj("likeCount", video.likes + (of(likes, user).contains(video.id) ? 1 : 0), "shareCount", 0, "viewCount", 0),
                "thumbImage", obj("mobileImage", call.image(video.image), "desktopImage", call.image(video.image)),
                "videoUrl", obj("def_360", call.baseUrl + "/video/" + video.file),
                "productDetails", obj("title", "Products in this video", "widgetId", "video-" + video.id, "items", items),
                "videosList", next, "url", obj("whatsappShareUrl", "shop.example://promotion?video_commerce=1&type_id=" + video.id));
        return Reply.json(obj("status", "success", "x_id", "video-" + video.id, "details", details));
    }

    private Reply mark(Call call, Map<String, Set<String>> marks, String key, boolean on) {
        String user = call.session().userId;
        if (user == null) return Reply.json(401, Reply.errorBody(401, "Please log in", "social"));
        String id = call.param(key);
        if (id == null) return Reply.json(400, Reply.errorBody(400, "Nothing to " + (on ? "mark" : "unmark"), "social"));
        if (on) of(marks, user).add(id); else of(marks, user).remove(id);
        return Reply.json(obj("status", "success", "x_id", key + "-" + id));
    }
}
