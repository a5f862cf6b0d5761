package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import static stubs.backend.BackendServer.obj;

/**
 * Passwords: a signed-in user changes theirs (account/user/changepassword: old_pass must match the saved one,
 * new_pass replaces it), and a forgotten one is reset by mail (account/authorization/forgotpassword: a known email
 * gets the reset link, an unknown one is refused).
 */
final class PasswordArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/api/account/user/changepassword", this::change);
        server.on("/api/account/authorization/forgotpassword", this::forgot);
    }

    private Reply change(Call call) {
        Catalogue.User user = AccountArea.signedIn(call);
        if (user == null) return Reply.json(obj("status", "failure", "message", "Please log in to change your password"));
        if (user.password == null || !user.password.equals(call.param("old_pass"))) {
            return Reply.json(obj("status", "failure", "message", "Your current password is not correct"));
        }
        user.password = call.param("new_pass", "");
        return Reply.json(obj("status", "success", "message", "Your password has been changed"));
    }

    private Reply forgot(Call call) {
        String email = call.param("email", "").trim();
        for (Catalogue.User user : call.state.users.values()) {
            if (email.equalsIgnoreCase(user.email)) {
                return Reply.json(obj("status", "success", "message", "We have mailed a link to reset your password to " + email));
            }
        }
        return Reply.json(obj("status", "failure", "message", "No account uses this email"));
    }
}
