package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.backend.BackendServer.obj;

/**
 * Bank accounts for refunds (BankDetailsApi, api/payment/payment/*_bank_details): the caller's user's accounts,
 * listed, added, edited, made default and disabled. Each account's bank is the IFSC's bank code.
 */
final class BankArea implements BackendServer.Area {

    /** One saved account (BankDetailsDto's fields). */
    static final class Account {
        int id;
        String userId, accountName, accountNo, ifsc;
        boolean isDefault, enabled = true;
        String updatedOn;
    }

    /** Caller's user (or device) -> accounts in the order added. */
    private final Map<String, List<Account>> accounts = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.on("/api/payment/payment/get_all_bank_details", this::list);
        server.on("/api/payment/payment/add_bank_details", this::add);
        server.on("/api/payment/payment/update_bank_details", this::update);
        server.on("/api/payment/payment/change_default_bank_details", this::changeDefault);
        server.on("/api/payment/payment/disable_bank_details", this::disable);
    }

    private List<Account> accountsOf(Call call) {
        String user = OrdersArea.user(call);
        return accounts.computeIfAbsent(user != null ? user : "device:" + call.session().deviceId, k -> new ArrayList<>());
    }

    private Reply list(Call call) {
        List<Account> mine = accountsOf(call);
        synchronized (mine) {
            List<Object> data = new ArrayList<>();
            for (Account a : mine) {
                if (a.enabled) data.add(json(a));
            }
            return Reply.json(obj("status", "success", "data", data,
                    "info_message", data.isEmpty() ? "Add a bank account to receive refunds" : null, "x_id", "bank-" + data.size()));
        }
    }

    static Map<String, Object> json(Account a) {
        return obj("id", a.id, "user_id", a.userId, "account_name", a.accountName, "bank_name", a.ifsc.substring(0, 4),
                "account_no", a.accountNo, "ifsc_code", a.ifsc, "updated_on", a.updatedOn, "is_default", a.isDefault,
                "status", "active");
    }

    /** The caller's default account (the return summary's refund account), or null. */
    Account defaultOf(Call call) {
        List<Account> mine = accountsOf(call);
        synchronized (mine) {
            return mine.stream().filter(a -> a.enabled && a.isDefault).findFirst().orElse(null);
        }
    }

    int count(Call call) {
        List<Account> mine = accountsOf(call);
        synchronized (mine) {
            return (int) mine.stream().filter(a -> a.enabled).count();
        }
    }

    private Reply add(Call call) {
        List<Account> mine = accountsOf(call);
        Reply invalid = check(call);
        if (invalid != null) return invalid;
        synchronized (mine) {
            Account a = new Account();
            a.id = (int) call.state.nextId();
            a.userId = OrdersArea.user(call);
            fill(call, a);
            mine.add(a);
            if (a.isDefault || mine.stream().noneMatch(x -> x.enabled && x.isDefault)) makeDefault(mine, a);
            return changed(a, "Bank details added");
        }
    }

    private Reply update(Call call) {
        List<Account> mine = accountsOf(call);
        Reply invalid = check(call);
        if (invalid != null) return invalid;
        synchronized (mine) {
            Account a = find(mine, call);
            if (a == null) return Reply.json(404, Reply.errorBody(404, "Bank account not found", "bank_details"));
            fill(call, a);
            if (a.isDefault) makeDefault(mine, a);
            return changed(a, "Bank details updated");
        }
    }

    private Reply changeDefault(Call call) {
        List<Account> mine = accountsOf(call);
        synchronized (mine) {
            Account a = find(mine, call);
            if (a == null) return Reply.json(404, Reply.errorBody(404, "Bank account not found", "bank_details"));
            makeDefault(mine, a);
            return changed(a, "Default bank account changed");
        }
    }

    /** Disables the account; the default moves to the first account left. */
    private Reply disable(Call call) {
        List<Account> mine = accountsOf(call);
        synchronized (mine) {
            Account a = find(mine, call);
            if (a == null) return Reply.json(404, Reply.errorBody(404, "Bank account not found", "bank_details"));
            a.enabled = false;
            if (a.isDefault) {
                a.isDefault = false;
                mine.stream().filter(x -> x.enabled).findFirst().ifPresent(x -> x.isDefault = true);
            }
            return changed(a, "Bank account removed");
        }
    }

    /** The same rules as the app's form: an IFSC of bank code, 0 and branch code; an account number of up to 18 digits. */
    private static Reply check(Call call) {
        String ifsc = call.param("ifsc_code", "");
        String number = call.param("account_no", "");
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return Reply.json(400, Reply.errorBody(400, "Invalid IFSC code", "bank_details"));
        if (!number.matches("[0-9]{6,18}")) return Reply.json(400, Reply.errorBody(400, "Invalid account number", "bank_details"));
        if (call.param("account_name") == null) return Reply.json(400, Reply.errorBody(400, "Account holder name is required", "bank_details"));
        return null;
    }

    private static void fill(Call call, Account a) {
        a.ifsc = call.param("ifsc_code");
        a.accountNo = call.param("account_no");
        a.accountName = call.param("account_name");
        a.isDefault = "1".equals(call.param("make_default"));
        a.updatedOn = String.valueOf(System.currentTimeMillis() / 1000); // epoch seconds, as the list reads it
    }

    private static Account find(List<Account> mine, Call call) {
        int id = call.intParam("account_id", -1);
        for (Account a : mine) if (a.id == id && a.enabled) return a;
        return null;
    }

    private static void makeDefault(List<Account> mine, Account chosen) {
        for (Account a : mine) a.isDefault = a == chosen;
    }

    private static Reply changed(Account a, String message) {
        return Reply.json(obj("status", "success", "message", message,
                "widget", obj("id", a.id, "user_id", a.userId, "account_name", a.accountName, "bank_name", a.ifsc.substring(0, 4),
                        "account_no", a.accountNo, "ifsc_code", a.ifsc), "x_id", "bank-" + a.id));
    }
}
