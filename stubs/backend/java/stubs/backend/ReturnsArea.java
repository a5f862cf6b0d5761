/*
 * Serves the return flow for orders kept in the shared server state, with one handler per path set
 * up in register. Ids from the app arrive as Base64 text holding a 12-byte GCM nonce followed by
 * the AES-GCM ciphertext and tag. decrypt turns them back into text and returns null on any
 * failure, which the lookups treat as not found. create adds Orders.Return records to an order,
 * validate attaches photo urls to one of them, summary prices the chosen records and reads the
 * default account from the BankArea given to the constructor, confirm marks them Confirmed, and
 * journey reports steps dated from the request's time. create, validate and confirm change orders
 * and returns only while holding the lock on the state's orders object.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Product;

import static stubs.backend.BackendServer.obj;

/**
 * Returns of placed orders (ReturnsApi, srms/api/v1/returns/* and the photo upload api/common/users/uploadimage): the
 * reasons, which lines of an order can still go back, a return request per line (Orders.Return), its photos, the
 * summary, the refund or redispatch choice and the return's journey. The app sends order, item and request ids
 * AES-GCM encrypted (app.common.AesEncryptor's wire format, under the key that class holds); they are decrypted here.
 */
final class ReturnsArea implements BackendServer.Area {

    private static final String PATH = "/srms/api/v1/returns/";
    private static final SecretKeySpec KEY = new SecretKeySpec("REPLACE_WITH_32_BYTE_AES_KEY_000".getBytes(StandardCharsets.UTF_8), "AES");

    private final BankArea bank;
    private int uploads;

    ReturnsArea(BankArea bank) {
        this.bank = bank;
    }

    @Override
    public void register(BackendServer server) {
        server.on(PATH + "reasons-configuration", this::reasons);
        server.on(PATH + "eligibility-check", this::eligibility);
        server.on(PATH + "create", this::create);
        server.on("/api/common/users/uploadimage", this::upload);
        server.on(PATH + "image-validations", this::validate);
        server.on(PATH + "return-summary", this::summary);
        server.on(PATH + "confirm", this::confirm);
        server.on(PATH + "journey", this::journey);
    }

    static String decrypt(String text) {
        if (text == null) return null;
        try {
            byte[] all = Base64.getDecoder().decode(text);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, KEY, new GCMParameterSpec(128, all, 0, 12));
            return new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Reply ok(Object data) {
        return Reply.json(obj("success", true, "data", data));
    }

    private static Reply fail(int status, String message) {
        return Reply.json(status, obj("success", false, "error", obj("message", message, "status_code", status)));
    }

    private static Map<String, Object> image(long id, String name, String text, int count) {
        return obj("image_type_id", id, "image_type_name", name, "image_type_text", text,
                "image_type_description", "Make sure the " + name.replace('_', ' ') + " is clearly visible",
                "upload_note", List.of("Photo must be clear", "Up to " + count + " photo(s)"), "number_of_images", count);
    }

    private Reply reasons(Call call) {
        return ok(obj("reason_config", REASONS, "video_config", obj("is_first_time_return_user", false)));
    }

    private static final List<Map<String, Object>> REASONS = List.of(
                obj("reason_id", 1, "reason_name", "damaged", "reason_text", "Product is damaged",
                        "reason_description", "The product arrived broken or leaking", "subreasons", List.of(
                                obj("subreason_id", 11, "subreason_name", "broken", "subreason_text", "Broken or leaking",
                                        "subreason_description", "Show us the damage", "required_images_type",
                                        List.of(image(101, "damaged_product", "Photo of the damage", 2))),
                                obj("subreason_id", 12, "subreason_name", "seal", "subreason_text", "Seal is open",
                                        "subreason_description", "The seal was open on arrival", "required_images_type", List.of()))),
                obj("reason_id", 2, "reason_name", "wrong", "reason_text", "Received a different product",
                        "reason_description", "Not what was ordered", "subreasons", List.of(
                                obj("subreason_id", 21, "subreason_name", "other_product", "subreason_text", "Another product",
                                        "subreason_description", "A different product came", "required_images_type", List.of()))));

    /** The texts of a reason and its sub reason, as the reasons list names them. */
    @SuppressWarnings("unchecked")
    private static List<String> reasonTexts(int reasonId, int subReasonId) {
        List<String> texts = new ArrayList<>();
        for (Map<String, Object> reason : REASONS) {
            if (!reason.get("reason_id").equals(reasonId)) continue;
            texts.add((String) reason.get("reason_text"));
            for (Map<String, Object> sub : (List<Map<String, Object>>) reason.get("subreasons")) {
                if (sub.get("subreason_id").equals(subReasonId)) texts.add((String) sub.get("subreason_text"));
            }
        }
        return texts;
    }

    private static Orders.Order order(Call call, String encryptedId) {
        String user = OrdersArea.user(call);
        String id = decrypt(encryptedId);
        return user == null || id == null ? null : call.state.orders.find(user, id);
    }

    private Reply eligibility(Call call) {
        Orders.Order order = order(call, call.header("X-Order-ID"));
        if (order == null) return fail(404, "Order not found");
        List<Object> products = new ArrayList<>();
        int eligible = 0;
        synchronized (call.state.orders) {
            for (Map.Entry<String, Integer> line : order.lines.entrySet()) {
                Product p = call.state.catalogue.product(line.getKey());
                int left = line.getValue() - order.returned(p.id);
                boolean can = !order.status.equals("Cancelled") && left > 0;
                if (can) eligible++;
                products.add(obj("product_id", Long.valueOf(p.id), "orderitem_id", order.orderItemId(p.id), "product_name", p.name,
                        "eligible_quantity", can ? left : 0, "image_app_url", call.image(p.image()), "is_eligible", can,
                        "previously_returned_quantity", order.returned(p.id), "quantity_ordered", line.getValue(),
                        "return_refund_details", obj("eligible_refund_amount", p.offer_price)));
            }
        }
        return ok(obj("order_id", order.id, "note", "Returns are picked up from your delivery address",
                "shipment_details", List.of(obj("shipment_id", order.id, "eligible_product_count", eligible,
                        "total_product_count", order.lines.size(), "products", products))));
    }

    /** A return request per item: the quantity must still be returnable, with a reason, a sub-reason and a description. */
    private Reply create(Call call) {
        Orders.Order order = order(call, call.param("order_id"));
        if (order == null) return fail(404, "Order not found");
        JsonArray items = call.param("return_items") == null ? new JsonArray() : JsonParser.parseString(call.param("return_items")).getAsJsonArray();
        List<Object> details = new ArrayList<>();
        synchronized (call.state.orders) {
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                String productId = decrypt(item.get("product_id").getAsString());
                int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 1;
                if (productId == null || !order.lines.containsKey(productId)) return fail(400, "This product is not in the order");
                if (quantity < 1 || order.lines.get(productId) - order.returned(productId) < quantity) return fail(400, "This quantity can't be returned");
                if (!item.has("reason_id") || !item.has("subreason_id")) return fail(400, "Please select reason for product to return");
                Orders.Return r = new Orders.Return();
                r.srId = call.state.nextId();
                r.productId = productId;
                r.quantity = quantity;
                r.reasonId = item.get("reason_id").getAsInt();
                r.subReasonId = item.get("subreason_id").getAsInt();
                r.description = item.has("description") ? item.get("description").getAsString() : null;
                order.returns.add(r);
                details.add(obj("orderitem_id", order.orderItemId(productId), "sr_id", r.srId, "sr_ref_no", r.refNo()));
            }
        }
        return ok(obj("request_summary", obj("sr_details", details), "sr_details", details));
    }

    /** Stores a photo (the multipart body) and answers its url. */
    private Reply upload(Call call) {
        synchronized (this) {
            uploads++;
            return Reply.json(obj("status", "success", "imageurl", call.baseUrl + "/uploads/return-" + uploads + ".png"));
        }
    }

    private static Orders.Return request(Call call, String srId) {
        String user = OrdersArea.user(call);
        if (user == null || srId == null) return null;
        for (Orders.Order order : call.state.orders.of(user)) {
            for (Orders.Return r : order.returns) if (String.valueOf(r.srId).equals(srId)) return r;
        }
        return null;
    }

    /** A photo of a return: one with no file name or capture time is rejected (it can't be told from a reused one). */
    private Reply validate(Call call) {
        Orders.Return r = request(call, decrypt(call.param("sr_id")));
        if (r == null) return fail(404, "Return request not found");
        String url = call.param("image_url");
        JsonObject meta = call.param("image_metadata") == null ? new JsonObject() : JsonParser.parseString(call.param("image_metadata")).getAsJsonObject();
        boolean named = meta.has("filename") && !meta.get("filename").isJsonNull() && !meta.get("filename").getAsString().isEmpty();
        if (url == null || !named) {
            return ok(obj("image_id", null, "validation_status", "rejected", "validation_message", "This photo can't be used, please take another"));
        }
        synchronized (call.state.orders) {
            r.images.add(url);
        }
        return ok(obj("image_id", call.state.nextId(), "validation_status", "approved", "validation_message", "Photo added"));
    }

    private static List<Orders.Return> requests(Call call, Orders.Order order) {
        List<Orders.Return> chosen = new ArrayList<>();
        String ids = call.param("sr_ids");
        if (ids == null) return chosen;
        for (JsonElement id : JsonParser.parseString(ids).getAsJsonArray()) {
            String srId = decrypt(id.getAsString());
            for (Orders.Return r : order.returns) if (String.valueOf(r.srId).equals(srId)) chosen.add(r);
        }
        return chosen;
    }

    /** The chosen requests' items, refund total, pickup address and the user's default bank account. */
    private Reply summary(Call call) {
        Orders.Order order = order(call, call.param("order_id"));
        if (order == null) return fail(404, "Order not found");
        List<Object> items = new ArrayList<>();
        List<Long> srIds = new ArrayList<>();
        int total = 0;
        synchronized (call.state.orders) {
            for (Orders.Return r : requests(call, order)) {
                Product p = call.state.catalogue.product(r.productId);
                items.add(obj("orderitem_id", order.orderItemId(r.productId), "product_id", Long.valueOf(p.id), "product_name", p.name,
                        "thumbnail_url", call.image(p.image()), "quantity", r.quantity, "refund_amount", p.offer_price * r.quantity,
                        "reason", reasonTexts(r.reasonId, r.subReasonId), "description", r.description == null ? List.of() : List.of(r.description)));
                srIds.add(r.srId);
                total += p.offer_price * r.quantity;
            }
        }
        if (srIds.isEmpty()) return fail(400, "Choose the items to return");
        Catalogue.User buyer = call.state.users.get(order.userId);
        BankArea.Account account = bank.defaultOf(call);
        return ok(obj("pickup_details", obj("customer_name", buyer == null ? null : buyer.name, "pickup_address", "Your delivery address"),
                "bank_details", account == null ? null : BankArea.json(account), "has_default_bank_detail", account != null,
                "bank_detail_count", bank.count(call), "order_type", order.method.equals("cod") ? "COD" : "PREPAID",
                "payment_source", order.method.equals("cod") ? "Cash on delivery" : "Original payment method",
                "total_refund_amount", total, "return_item_details", items, "sr_id", srIds));
    }

    /** Refund (to a bank account for a cash order) or redispatch: the requests become confirmed. */
    private Reply confirm(Call call) {
        Orders.Order order = order(call, call.param("order_id"));
        if (order == null) return fail(404, "Order not found");
        String type = call.param("return_type");
        if (type == null) return fail(400, "Choose refund or redispatch");
        JsonObject refund = call.param("return_refund_details") == null ? new JsonObject()
                : JsonParser.parseString(call.param("return_refund_details")).getAsJsonObject();
        JsonObject account = refund.has("bank_details") && refund.get("bank_details").isJsonObject() ? refund.getAsJsonObject("bank_details") : null;
        synchronized (call.state.orders) {
            List<Orders.Return> chosen = requests(call, order);
            if (chosen.isEmpty()) return fail(400, "Choose the items to return");
            for (Orders.Return r : chosen) {
                r.status = "Confirmed";
                r.returnType = type;
                r.bankDetailId = account != null && account.has("id") ? account.get("id").getAsString() : null;
            }
            return ok(obj("message", "Your return " + chosen.get(0).refNo() + " is confirmed", "journey_sr_id", chosen.get(0).srId));
        }
    }

    /** The app's journey date: "dd-MMM-yyyy HH:mm:ss IST". */
    private static String date(java.time.LocalDateTime time) {
        return java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm:ss", java.util.Locale.ENGLISH).format(time) + " IST";
    }

    /** A request's steps: requested (Completed, on its date), then the pickup and the refund or redispatch, estimated. */
    private Reply journey(Call call) {
        Orders.Return r = request(call, decrypt(call.header("X-Sr-Id")));
        if (r == null) return fail(404, "Return request not found");
        boolean confirmed = r.status.equals("Confirmed");
        List<Object> steps = List.of(
                obj("step", "Return requested", "status", "Completed", "date", date(r.requested), "info", r.refNo()),
                obj("step", "Pickup", "status", confirmed ? "In progress" : "Pending",
                        "info", confirmed ? "Pickup in 2-3 days" : "Choose refund or redispatch",
                        "estimated_range", obj("from", date(r.requested.plusDays(2)), "to", date(r.requested.plusDays(3)))),
                obj("step", r.returnType != null && r.returnType.contains("redispatch") ? "Redispatch" : "Refund", "status", "Pending",
                        "date", date(r.requested.plusDays(10))));
        return ok(obj("sr_id", r.srId, "status", r.status, "journey", steps));
    }
}
