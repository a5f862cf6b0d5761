package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static stubs.backend.BackendServer.obj;

/**
 * GST invoice details of the bag (stand-in for the GST registry lookup): verify (Retrofit GstApi, POST
 * neo/cart/gst/verify, field gst_in) accepts a GSTIN of the right format (state code, PAN, entity number, Z, check
 * character) and keeps it for the user, with the user's name as its legal name; the user's list (Volley
 * /neo/cart/gst/user/) gives back the GSTINs the user has verified. The bag (CartArea) offers GST invoices to a
 * signed-in user.
 */
final class GstArea implements BackendServer.Area {

    private static final Pattern GSTIN = Pattern.compile("[0-3][0-9][A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]");

    @Override
    public void register(BackendServer server) {
        server.on("/neo/cart/gst/verify", this::verify);
        server.on("/neo/cart/gst/user", this::list);
    }

    private Reply verify(Call call) {
        String gstin = call.param("gst_in", "").trim().toUpperCase();
        if (!GSTIN.matcher(gstin).matches()) {
            return Reply.json(obj("status", "failure", "message", "Invalid GSTIN " + gstin, "data", null));
        }
        State.Session session = call.session();
        Catalogue.User user = session.userId == null ? null : call.state.users.get(session.userId);
        String legalName = user == null ? gstin : (user.name + " " + user.lastname).trim().toUpperCase();
        call.state.gstins.computeIfAbsent(owner(session), k -> new LinkedHashMap<>()).put(gstin, legalName);
        return Reply.json(obj("status", "success", "x_id", "gst-" + session.cartId, "data", obj("gst_in", gstin, "legal_name", legalName)));
    }

    private Reply list(Call call) {
        State.Session session = call.session();
        Catalogue.User user = session.userId == null ? null : call.state.users.get(session.userId);
        List<Object> gstIns = new ArrayList<>();
        int id = 0;
        for (Map.Entry<String, String> gstin : call.state.gstins.getOrDefault(owner(session), Map.of()).entrySet()) {
            gstIns.add(obj("id", ++id, "gst_in", gstin.getKey(), "legal_name", gstin.getValue(),
                    "invoice_email", user == null ? null : user.email));
        }
        return Reply.json(obj("status", "success", "x_id", "gst-" + session.cartId, "gst_ins", gstIns));
    }

    private static String owner(State.Session session) {
        return session.userId != null ? "user-" + session.userId : session.deviceId;
    }
}
