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
 * Shoppable videos (stand-in): a video's detail with its creator, the signed-in user's like and follow, its
 * featured products and the next videos; like/unlike and follow/unfollow; the video file itself is a placeholder
 * (a few bytes under /video/), as no video is drawn or fetched here.
 */
public final class VideoArea implements BackendServer.Area {

    /** User id -> liked video ids. */
    final Map<String, Set<String>> likes = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.on("/api/social/discover/videodetail", this::detail);
        server.on("/api/common/users/like", call -> mark(call, likes, "type_id", true));
        server.on("/api/common/users/unlike", call -> mark(call, likes, "type_id", false));
        server.on("/api/common/users/follow", call -> mark(call, call.state.content.follows, "creator_id", true));
        server.on("/api/common/users/unfollow", call -> mark(call, call.state.content.follows, "creator_id", false));
        server.onPrefix("/video/", call -> Reply.bytes("video/mp4", new byte[] {0, 0, 0, 8, 'f', 't', 'y', 'p'}));
    }

    private static Set<String> of(Map<String, Set<String>> marks, String user) {
        return user == null ? Set.of() : marks.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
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
        Map<String, Object> details = obj("videoId", video.id, "title", video.title,
                "isLiked", of(likes, user).contains(video.id) ? 1 : 0, "followStatus", following ? 1 : 0,
                "cartCount", call.session().cartCount(),
                "creationDetails", obj("creatorId", video.user, "creatorName", creator == null ? "" : creator.name,
                        "creatorType", "user", "isFollow", following ? 1 : 0, "hasImage", 0),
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
