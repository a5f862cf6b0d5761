package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * The signed-in user's account pages under /api/account/user/: the wallet passbook (its balance is
 * the sum of the user's ledger) and the referral code (ShareActivity).
 */
final class AccountArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/api/account/user/walletpassbook", this::walletPassbook);
        server.on("/api/account/user/refer", this::refer);
    }

    /** PurplleWallet: current_balance, wallet_message and the ledger, newest first, one page. */
    private Reply walletPassbook(Call call) {
        Catalogue.User user = signedIn(call);
        if (user == null) {
            return Reply.json(401, Reply.errorBody(401, "Please log in to see your wallet", "wallet"));
        }
        List<Map<String, Object>> ledger = call.state.walletLedger(user);
        int balance = 0;
        List<Object> transactions = new ArrayList<>();
        for (Map<String, Object> entry : ledger) {
            int amount = (Integer) entry.get("amount");
            balance += "debit".equals(entry.get("type")) ? -amount : amount;
            transactions.add(0, entry);
        }
        return Reply.json(obj("status", transactions.isEmpty() ? "empty" : "success", "has_more", 0,
                "current_balance", String.valueOf(balance),
                "wallet_message", "Use your balance on your next order", "transactions", transactions,
                "refer", referral(call, user), "user_coupon", "WELCOME" + user.id));
    }

    /** Refer: the user's referral code and the texts the share sheet sends. */
    private Reply refer(Call call) {
        Catalogue.User user = signedIn(call);
        if (user == null) {
            return Reply.json(401, Reply.errorBody(401, "Please log in to refer friends", "refer"));
        }
        return Reply.json(referral(call, user));
    }

    private static Map<String, Object> referral(Call call, Catalogue.User user) {
        String code = "REF" + user.id;
        String link = call.baseUrl + "/r/" + code;
        return obj("status", "success", "code", code,
                "display_text", "Invite friends with code <b>" + code + "</b> and both of you earn credit",
                "share_title", "Join me on the shop",
                "share_text", "Use my code " + code + " on your first order: " + link,
                "share_short_text", "Use my code " + code + ": " + link,
                "web_share_url", link, "share_image", call.image("refer.png"),
                "display_image_new", call.image("refer.png"), "display_image_new_aspect_ratio", 2.0,
                "tnc", call.baseUrl + "/page/refer-terms");
    }

    static Catalogue.User signedIn(Call call) {
        String userId = call.session().userId;
        return userId == null ? null : call.state.users.get(userId);
    }
}
