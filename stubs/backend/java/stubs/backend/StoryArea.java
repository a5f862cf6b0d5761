package stubs.backend;

import static stubs.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;
import stubs.backend.ContentArea.Creator;
import stubs.backend.ContentArea.Story;

/**
 * Community stories (stand-in): the story feed (the data file's stories and those posted here, newest first), a
 * story's detail with its tagged products, similar products, posting a story, the product search that tags them,
 * and following a story's creator. Follows and likes are kept per signed-in user. A user's public profile (name, stories,
 * followers and followings counted from the follows) and the lists of who follows a user and whom a user follows.
 */
public final class StoryArea implements BackendServer.Area {

    /** Stories posted through createstory, newest last. */
    final List<Story> posted = new CopyOnWriteArrayList<>();

    @Override
    public void register(BackendServer server) {
        server.on("/api/common/users/stories", this::stories);
        server.on("/api/v2/shop/storydetail", this::detail);
        server.on("/api/v2/shop/color_recommend_story", this::similar);
        server.on("/api/account/user/userfollow", this::follow);
        server.on("/api/common/users/createstory", this::create);
        server.on("/api/common/users/hashtags", this::search);
        server.on("/api/common/users/products", this::productSuggestions);
        server.on("/api/account/user/public_profile", this::profile);
        server.on("/api/common/users/feed/followers", call -> people(call, true));
        server.on("/api/common/users/feed/followings", call -> people(call, false));
    }

    private List<Story> all(Call call) {
        List<Story> all = new ArrayList<>(posted);
        java.util.Collections.reverse(all);
        all.addAll(call.state.content.stories);
        return all;
    }

    private Story story(Call call, String id) {
        for (Story story : all(call)) if (story.id.equals(id)) return story;
        return null;
    }

    private Reply stories(Call call) {
        List<Story> all = all(call);
        if ("hashtag".equals(call.param("type", ""))) {
            // A look (shop by look): type_id joins the hashtags a story must all carry, "redlips~evening".
            for (String tag : call.param("type_id", "").split("~")) all.removeIf(story -> !story.hashtags.contains("#" + tag));
        }
        int page = Math.max(1, call.intParam("page_key", 1));
        int from = Math.min(all.size(), (page - 1) * ContentArea.PAGE_SIZE);
        int to = Math.min(all.size(), from + ContentArea.PAGE_SIZE);
        List<Object> widgets = new ArrayList<>();
        for (Story story : all.subList(from, to)) widgets.add(widget(call, story, false));
        return Reply.json(obj("status", "success", "primary_title", "Stories", "has_more", to < all.size() ? 1 : 0,
                "query_type", "feed", "widgets", widgets));
    }

    private Reply detail(Call call) {
        Story story = story(call, call.param("type_id", ""));
        if (story == null) return Reply.json(obj("status", "error", "message", "This story is no longer available"));
        return Reply.json(obj("status", "success", "widgets", widget(call, story, true)));
    }

    /** Products of the story's categories that it doesn't tag. */
    private Reply similar(Call call) {
        Story story = story(call, call.param("story_id", ""));
        if (story == null) return Reply.json(obj("status", "error", "message", "This story is no longer available"));
        Set<String> categories = new LinkedHashSet<>();
        for (String id : story.products) {
            Product p = call.state.catalogue.product(id);
            if (p != null) categories.add(p.category);
        }
        List<Object> items = new ArrayList<>();
        for (Product p : call.state.catalogue.products) {
            if (categories.contains(p.category) && !story.products.contains(p.id)) items.add(product(call, p));
        }
        List<Object> groups = items.isEmpty() ? List.of()
                : List.of(obj("title", "More like this", "items", items, "widget_id", "story-similar-" + story.id, "rest_items", "0"));
        return Reply.json(obj("status", "success", "recommendations", groups));
    }

    private Reply follow(Call call) {
        String user = call.session().userId;
        if (user == null) return Reply.json(401, Reply.errorBody(401, "Please log in to follow", "userfollow"));
        String creator = call.param("following_user_id", "");
        if (creator(call, creator) == null) return Reply.json(obj("status", "error", "message", "No such user"));
        Set<String> followed = call.state.content.follows.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet());
        boolean unfollow = call.param("action", "").toLowerCase().startsWith("unfollow");
        if (unfollow) followed.remove(creator); else followed.add(creator);
        return Reply.json(obj("status", "success", "action_type", unfollow ? "unfollow" : "follow"));
    }

    /** The users that follow id (followers) or that id follows, by name. */
    private List<Creator> follows(Call call, String id, boolean followers) {
        List<Creator> found = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : call.state.content.follows.entrySet()) {
            if (followers ? e.getValue().contains(id) : e.getKey().equals(id)) {
                for (String other : followers ? Set.of(e.getKey()) : e.getValue()) {
                    Creator person = creator(call, other);
                    if (person != null) found.add(person);
                }
            }
        }
        found.sort(java.util.Comparator.comparing(c -> c.name));
        return found;
    }

    private int storyCount(Call call, String id) {
        int count = 0;
        for (Story story : all(call)) if (story.user.equals(id)) count++;
        return count;
    }

    private boolean followedBySignedIn(Call call, String id) {
        String user = call.session().userId;
        return user != null && call.state.content.follows.getOrDefault(user, Set.of()).contains(id);
    }

    private static String image(Call call, String id) {
        Catalogue.User user = call.state.users.get(id);
        return user == null || user.profile_image == null ? "" : user.profile_image;
    }

    /** A user's public profile (UserAccountDetails): name, photo, counts, and whether the signed-in user follows them. */
    private Reply profile(Call call) {
        String id = call.param("user_id", "");
        Creator person = creator(call, id);
        if (person == null) return Reply.json(obj("status", "error", "message", "No such user"));
        return Reply.json(obj("status", "success", "isFollow", followedBySignedIn(call, id) ? "1" : "0",
                "userDetails", obj("name", person.name, "image", image(call, id)),
                "profileStats", obj("countStory", String.valueOf(storyCount(call, id)),
                        "countFollowers", String.valueOf(follows(call, id, true).size()),
                        "countFollowing", String.valueOf(follows(call, id, false).size()))));
    }

    /** The followers of user_id, or whom user_id follows, a page at a time (FollowersResponse). */
    private Reply people(Call call, boolean followers) {
        String id = call.param("user_id", "");
        if (creator(call, id) == null) return Reply.json(obj("status", "error", "statusMessage", "No such user"));
        List<Creator> all = follows(call, id, followers);
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min(all.size(), (page - 1) * ContentArea.PAGE_SIZE);
        int to = Math.min(all.size(), from + ContentArea.PAGE_SIZE);
        List<Object> users = new ArrayList<>();
        for (Creator person : all.subList(from, to)) {
            users.add(obj("userId", person.id, "name", person.name, "image", image(call, person.id),
                    "followers_count", follows(call, person.id, true).size(), "followings_count", follows(call, person.id, false).size(),
                    "story_count", storyCount(call, person.id), "is_following", followedBySignedIn(call, person.id) ? 1 : 0));
        }
        return Reply.json(obj("status", "success", "page", String.valueOf(page), "has_more", to < all.size() ? "1" : "0",
                "followings_count", follows(call, id, false).size(), "users", users));
    }

    /** A new story of the signed-in user: title, type_key (image), image_urls, product_ids, description. */
    private Reply create(Call call) {
        String user = call.session().userId;
        if (user == null) return Reply.json(401, Reply.errorBody(401, "Please log in to post a story", "createstory"));
        String title = call.param("title");
        String images = call.param("image_urls");
        if (title == null || images == null) return Reply.json(obj("status", "error", "message", "A story needs a title and a photo"));
        Story story = new Story();
        story.id = String.valueOf(call.state.nextId());
        story.user = user;
        story.title = title;
        story.description = call.param("description", "");
        story.image = images.split(",")[0];
        story.created_on = "just now";
        for (String tag : call.param("hash_tags", "").split(",")) if (!tag.trim().isEmpty()) story.hashtags.add(tag.trim());
        for (String id : call.param("product_ids", call.param("product_ids_key", "")).split(",")) {
            if (call.state.catalogue.product(id.trim()) != null) story.products.add(id.trim());
        }
        posted.add(story);
        return Reply.json(obj("status", "success", "story", widget(call, story, true)));
    }

    /** The stories' hashtags that hold q (the story search's hashtag suggestions). */
    private Reply search(Call call) {
        String q = call.param("q", "").trim().toLowerCase().replace("#", "");
        Set<String> tags = new LinkedHashSet<>();
        for (Story story : all(call)) {
            for (String tag : story.hashtags) if (!q.isEmpty() && tag.toLowerCase().contains(q)) tags.add(tag);
        }
        List<Object> suggestions = new ArrayList<>();
        for (String tag : tags) suggestions.add(obj("text", tag));
        return Reply.json(obj("status", "success", "suggestions", suggestions));
    }

    /** Products whose name or brand holds q, as suggestions to tag in a new story (the post screen's search). */
    private Reply productSuggestions(Call call) {
        String q = call.param("q", "").trim().toLowerCase();
        List<Object> suggestions = new ArrayList<>();
        for (Product p : call.state.catalogue.products) {
            if (!q.isEmpty() && (p.name + " " + p.brand.name).toLowerCase().contains(q)) {
                suggestions.add(obj("suggestion_text", p.name, "suggestion_type", "product",
                        "suggestion_target", obj("type", "product", "typeId", p.id, "img", call.image(p.image()))));
            }
        }
        return Reply.json(obj("status", "success", "x_id", "story-products-" + q, "suggestions", suggestions));
    }

    private Creator creator(Call call, String id) {
        for (Creator creator : call.state.content.creators) if (creator.id.equals(id)) return creator;
        Catalogue.User user = call.state.users.get(id);
        if (user == null) return null;
        Creator creator = new Creator();
        creator.id = user.id;
        creator.name = user.name;
        return creator;
    }

    /** One story as the feed and the detail carry it (UserStoryWidgets). */
    private Map<String, Object> widget(Call call, Story story, boolean withProducts) {
        Creator creator = creator(call, story.user);
        String user = call.session().userId;
        boolean following = user != null && call.state.content.follows.getOrDefault(user, Set.of()).contains(story.user);
        Map<String, Object> widget = obj("id", story.id, "title", story.title, "description", story.description,
                "display_type", "image", "story_type", "story", "aspect_ratio", 1.0, "is_liked", 0,
                "image_url", obj("medium", call.image(story.image)),
                "target", "shop.example://storydetail?type_id=" + story.id,
                "creation_details", obj("created_on", story.created_on, "creator_id", story.user,
                        "creator_name", creator == null ? "" : creator.name, "creator_type", "user", "is_follow", following ? "1" : "0"),
                "social_actions", obj("like_count", String.valueOf(story.likes), "share_count", "0", "view_count", "0"));
        if (withProducts) {
            List<Object> items = new ArrayList<>();
            for (String id : story.products) items.add(product(call, call.state.catalogue.product(id)));
            widget.put("product_widgets", obj("widget_id", "story-" + story.id, "title", "Products", "itemCount", items.size(),
                    "recItems", items, "display_type", "list"));
        }
        return widget;
    }

    /** A product as Items carries it. */
    static Map<String, Object> product(Call call, Product p) {
        Map<String, Object> item = CatalogueArea.item(call, p);
        item.put("data_pricing", obj("price", String.valueOf(p.price), "our_price", String.valueOf(p.offer_price),
                "offer_price", String.valueOf(p.offer_price), "discount", String.valueOf(p.discount())));
        item.put("isliked", call.session().wishlist.contains(p.id) ? 1 : 0);
        item.put("display_type", 0);
        String image = call.image(p.image());
        item.put("data_image", List.of(obj("primary_image_url", image, "mobile_image_url", image, "small_image_url", image,
                "thumb_image_url", image)));
        item.put("data_socialaction", obj("rating_avg", p.rating(), "rating_count", String.valueOf(p.reviews.size()),
                "reviews_count", String.valueOf(p.reviews.size()), "wishlist_count", "0"));
        return item;
    }
}
