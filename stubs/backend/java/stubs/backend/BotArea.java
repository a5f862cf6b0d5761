/*
 * Runs socket.io sessions over plain HTTP long-polling. exchange parses the query, creates a
 * session on a request without sid, feeds each POSTed packet to receive under the client's lock,
 * and keeps each GET as the client's poll. flush then sends that poll everything receive and
 * answer queued in out, joined by the record separator.
 */
package stubs.backend;

import static stubs.backend.BackendServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

/**
 * The chat assistant's server (stand-in): a small socket.io endpoint at /socket.io/ (Engine.IO 4 over HTTP
 * long-polling, offering no upgrade) whose namespaces (the config's BOT_URL names "/bot") answer the chat's events.
 * "socketconnect" opens a conversation with a greeting; "sentMessage" is answered, after a typing sign, with the
 * catalogue's products whose name, brand or category hold a word of the message, or with a plain answer when none
 * does; an emit that asks for an acknowledgement gets one. A poll with nothing to send waits until something comes.
 * Its REST side: the chat onboarding's widgets (/api/social/discover/initial_chat_info: shop by look, whose
 * categories and occasions are content.json's look_categories) and the complexion finder's skin shades
 * (/api/bot/skin_shade, content.json's skin_shades, each sending its name back to the chat when picked).
 */
public final class BotArea implements BackendServer.Area {

    private static final String SEPARATOR = "\u001e";

    /** One Engine.IO session: the packets waiting for the next poll, and that poll when it waits. */
    private static final class Client {
        final List<String> out = new ArrayList<>();
        HttpExchange poll;
        String conversation;
    }

    private final Map<String, Client> clients = new ConcurrentHashMap<>();
    private State state;

    @Override
    public void register(BackendServer server) {
        state = server.state();
        server.onExchange("/socket.io/", this::exchange);
        server.on("/api/social/discover/initial_chat_info", this::onboard);
        server.on("/api/bot/skin_shade", this::skinShades);
    }

    private Reply onboard(Call call) {
        Map<String, Object> byLook = obj("id", "look", "title", "Shop by look", "text_key", "by_look",
                "description", "Looks for the day and the occasion", "childs", state.content.look_categories);
        return Reply.json(obj("status", "success", "widgets", List.of(byLook)));
    }

    private Reply skinShades(Call call) {
        List<Object> shades = new ArrayList<>();
        for (Map<String, String> shade : state.content.skin_shades) {
            shades.add(obj("entity_id", shade.get("entity_id"), "shade_name", shade.get("shade_name"),
                    "shade_value", shade.get("shade_value"), "view_type", "color",
                    "sentMessage", "My skin shade is " + shade.get("shade_name"), "sentHiddenMessage", "skin_shade_" + shade.get("entity_id")));
        }
        return Reply.json(obj("status", "success", "data", shades));
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        if (!"polling".equals(query.get("transport")) || !"4".equals(query.get("EIO"))) {
            send(exchange, 400, "{\"code\":0,\"message\":\"Transport unknown\"}");
            return;
        }
        String sid = query.get("sid");
        if (sid == null) {
            sid = UUID.randomUUID().toString();
            clients.put(sid, new Client());
            // Unlike an Engine.IO 4 server, which sends a ping every pingInterval and drops a
            // session whose pong misses pingTimeout, this stub never pings and never expires a
            // session, so a client stays in the map until it sends a close packet; the empty
            // upgrades list keeps the client on polling.
            send(exchange, 200, "0" + BackendServer.GSON.toJson(obj("sid", sid, "upgrades", List.of(),
                    "pingInterval", 600000, "pingTimeout", 60000, "maxPayload", 1000000)));
            return;
        }
        Client client = clients.get(sid);
        if (client == null) {
            send(exchange, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
            return;
        }
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (client) {
                for (String packet : body.split(SEPARATOR)) receive(sid, client, packet);
            }
            send(exchange, 200, "ok");
        } else {
            synchronized (client) {
                if (client.poll != null) send(client.poll, 200, "6");
                client.poll = exchange;
            }
        }
        flush(client);
    }

    /** Answers the waiting poll with every packet queued. */
    private static void flush(Client client) throws IOException {
        HttpExchange poll;
        String payload;
        synchronized (client) {
            if (client.poll == null || client.out.isEmpty()) return;
            poll = client.poll;
            payload = String.join(SEPARATOR, client.out);
            client.poll = null;
            client.out.clear();
        }
        send(poll, 200, payload);
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One Engine.IO packet from the app: close, pong, or a socket.io packet in a message. */
    private void receive(String sid, Client client, String packet) {
        if (packet.startsWith("1")) {
            clients.remove(sid);
            return;
        }
        if (!packet.startsWith("4") || packet.length() < 2) return;
        String rest = packet.substring(2);
        char type = packet.charAt(1);
        String namespace = "/";
        if (rest.startsWith("/")) {
            int comma = rest.indexOf(',');
            namespace = comma < 0 ? rest : rest.substring(0, comma);
            rest = comma < 0 ? "" : rest.substring(comma + 1);
        }
        int digits = 0;
        while (digits < rest.length() && Character.isDigit(rest.charAt(digits))) digits++;
        String ack = rest.substring(0, digits);
        rest = rest.substring(digits);
        String prefix = "/".equals(namespace) ? "" : namespace + ",";
        // Only CONNECT (0) and EVENT (2) are handled here; a namespace DISCONNECT (1) or a binary
        // event is ignored, where a socket.io server would remove the socket from the namespace or
        // rebuild the attachments.
        if (type == '0') {
            client.out.add("40" + prefix + BackendServer.GSON.toJson(obj("sid", sid + namespace)));
        } else if (type == '2') {
            JsonArray event = JsonParser.parseString(rest).getAsJsonArray();
            JsonElement data = event.size() > 1 ? event.get(1) : new JsonObject();
            if (!ack.isEmpty()) client.out.add("43" + prefix + ack + "[" + BackendServer.GSON.toJson(obj("status", "success")) + "]");
            answer(client, prefix, event.get(0).getAsString(), data.isJsonObject() ? data.getAsJsonObject() : new JsonObject());
        }
    }

    private void emit(Client client, String prefix, String event, Object data) {
        client.out.add("42" + prefix + BackendServer.GSON.toJson(data == null ? List.of(event) : List.of(event, data)));
    }

    private void answer(Client client, String prefix, String event, JsonObject data) {
        if ("socketconnect".equals(event) && client.conversation == null) {
            client.conversation = "conv-" + UUID.randomUUID().toString().substring(0, 8);
            emit(client, prefix, "recievedMessage", obj("conversation_id", client.conversation, "view_type", "plain_text",
                    "enable_free_text", true, "is_first_message", 1,
                    "options", obj("text", "Hi! Tell me what you are looking for, like a serum or a lipstick.")));
        } else if ("sentMessage".equals(event)) {
            String message = data.has("message") ? data.get("message").getAsString() : "";
            List<Object> items = new ArrayList<>();
            for (Product product : state.catalogue.products) {
                if (matches(product, message)) items.add(card(product));
            }
            emit(client, prefix, "typingMessage", null);
            if (items.isEmpty()) {
                emit(client, prefix, "recievedMessage", obj("conversation_id", client.conversation, "view_type", "plain_text",
                        "enable_free_text", true, "options", obj("text", "I couldn't find anything for \"" + message
                                + "\". Try a product, a brand or a category.")));
            } else {
                emit(client, prefix, "recievedMessage", obj("conversation_id", client.conversation, "view_type", "product_list",
                        "enable_free_text", true, "options", obj("text", "Here is what I found for \"" + message + "\"",
                                "widget_id", "bot-search", "items", items)));
            }
        }
    }

    private static boolean matches(Product product, String message) {
        String text = (product.name + " " + product.brand.name + " " + product.category).toLowerCase(Locale.ROOT);
        for (String word : message.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.length() >= 3 && text.contains(word)) return true;
        }
        return false;
    }

    private static Map<String, Object> card(Product product) {
        return obj("type", "product", "id", product.id, "name", product.name, "category_name", product.category,
                "stock_status", product.stock > 0 ? "in_stock" : "out_of_stock", "mrp", String.valueOf(product.price),
                "offer_price", String.valueOf(product.offer_price), "total_discount", product.discount(),
                "avg_rating", Float.parseFloat(product.rating()), "total_rating", String.valueOf(product.reviews.size()));
    }
}
