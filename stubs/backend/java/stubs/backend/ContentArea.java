package stubs.backend;

import static stubs.backend.BackendServer.obj;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

/**
 * The beauty magazine (stand-in): thread categories, the threads of a category (paged) and a thread's page, whose
 * product widget the app loads through the url the page gives. The data file is stubs/backend/content.json.
 */
public final class ContentArea implements BackendServer.Area {

    static final int PAGE_SIZE = 10;

    /** The stand-in's content data file: magazine threads, stories and their creators. */
    public static final class Content {
        public List<Map<String, String>> thread_categories = new ArrayList<>();
        public List<Thread> threads = new ArrayList<>();
        public List<Story> stories = new ArrayList<>();
        public List<Creator> creators = new ArrayList<>();
        public List<Video> videos = new ArrayList<>();
        /** Beauty-video interests a user picks from. */
        public List<Map<String, String>> interests = new ArrayList<>();
        /** The chat's shop-by-look tree: categories, each with its occasions (ids are the stories' hashtags). */
        public List<Map<String, Object>> look_categories = new ArrayList<>();
        /** The complexion finder's skin shades, lightest first. */
        public List<Map<String, String>> skin_shades = new ArrayList<>();
        /** User id -> the creators that user follows (stories and videos share it). */
        public final transient Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    }

    public static final class Video {
        public String id, user, title, image, file;
        public List<String> products = new ArrayList<>();
        public List<String> interests = new ArrayList<>();
        public int likes;
    }

    public static final class Thread {
        public String id, category, name, description, image, intro;
        public List<String> products = new ArrayList<>();
    }

    public static final class Story {
        public String id, user, title, description, image, created_on;
        public List<String> products = new ArrayList<>();
        public List<String> hashtags = new ArrayList<>();
        public int likes;
    }

    /** A story's or video's creator; who follows them is in Content.follows. */
    public static final class Creator {
        public String id, name;
    }

    static Content load() {
        try (InputStream in = ContentArea.class.getResourceAsStream("/stubs/backend/content.json")) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Content.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void register(BackendServer server) {
        server.on("/api/social/discover/threadcategories", this::categories);
        server.on("/api/social/discover/threads", this::threads);
        server.on("/api/v2/social/discover/thread_detail", this::threadDetail);
        server.on("/api/social/discover/thread_products", this::threadProducts);
    }

    private Reply categories(Call call) {
        List<Object> tabs = new ArrayList<>();
        for (Map<String, String> category : call.state.content.thread_categories) {
            tabs.add(obj("id", category.get("id"), "name", category.get("name"), "x_id", "threads-" + category.get("id")));
        }
        return Reply.json(obj("status", "success", "profile_percent", 0, "categories", tabs));
    }

    /** Threads of thread_type=category, thread_type_value=<category id>, page by page. */
    private Reply threads(Call call) {
        String category = call.param("thread_type_value", "");
        List<Thread> found = new ArrayList<>();
        for (Thread thread : call.state.content.threads) if (thread.category.equals(category)) found.add(thread);
        if (found.isEmpty()) return Reply.json(obj("status", "error", "message", "No threads in this category"));
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(found.size(), from + PAGE_SIZE);
        List<Object> threads = new ArrayList<>();
        for (Thread t : found.subList(from, to)) {
            threads.add(obj("id", t.id, "name", t.name, "description", t.description, "image_url", call.image(t.image),
                    "count", String.valueOf(t.products.size()), "is_active", 1, "listing_type", "thread",
                    "deep_link_url", "shop.example://threaddetail?type_id=" + t.id, "type", 0));
        }
        return Reply.json(obj("status", "success", "x_id", "threads-" + category + "-" + page, "has_more", to < found.size() ? 1 : 0,
                "threads", threads));
    }

    private Reply threadDetail(Call call) {
        Thread t = thread(call);
        if (t == null) return Reply.json(obj("status", "error", "message", "This thread is no longer available"));
        Map<String, Object> widget = obj("type", "product", "title", "Products in this thread", "widgetId", "thread-" + t.id,
                "url", "/api/social/discover/thread_products?type_id=" + t.id, "size", t.products.size());
        List<Object> sections = List.of(
                obj("type", "header", "title", t.name, "description", t.intro, "image_url", call.image(t.image), "section_id", t.id + "-1"),
                obj("type", "widgets", "title", "Shop the thread", "section_id", t.id + "-2", "widgets", List.of(widget)));
        return Reply.json(obj("status", "success", "title", t.name, "description", t.description, "type", "thread",
                "image_url", call.image(t.image), "is_chat_enabled", false, "if_show_hotlink", 0, "sections", sections));
    }

    /** The products of a thread's product widget (ItemResponse: items). */
    private Reply threadProducts(Call call) {
        Thread t = thread(call);
        if (t == null) return Reply.json(obj("status", "error", "message", "This thread is no longer available"));
        List<Object> items = new ArrayList<>();
        for (String id : t.products) {
            Product p = call.state.catalogue.product(id);
            if (p == null) continue;
            items.add(StoryArea.product(call, p));
        }
        return Reply.json(obj("status", "success", "widget_id", "thread-" + t.id, "x_id", "thread-" + t.id, "items", items));
    }

    private static Thread thread(Call call) {
        String id = call.param("type_id", "");
        for (Thread thread : call.state.content.threads) if (thread.id.equals(id)) return thread;
        return null;
    }
}
