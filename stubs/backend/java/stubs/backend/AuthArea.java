package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;

import java.security.SecureRandom;

import static stubs.backend.BackendServer.obj;

/**
 * Login and sign-up endpoints under /neo/user/authorization/ (LoginFragment, EnterOTPFragment,
 * AuthenticationActivity): an OTP is issued per phone number and checked once; a login or a
 * registration binds the caller's session to the user and issues it a new token.
 */
final class AuthArea implements BackendServer.Area {

    private static final String BASE = "/neo/user/authorization/";
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(BackendServer server) {
        server.on(BASE + "v2/send_otp", this::sendOtp);
        server.on(BASE + "v2/verify_otp", this::verifyOtp);
        server.on(BASE + "v2/login", this::login);
        server.on(BASE + "v2/user_registration", this::registration);
        server.on("/api/account/authorization/send_otp", this::sendOtp);
        server.on("/api/account/authorization/verify_otp", this::verifyPhone);
    }

    /** SendOtpResponse: a new six-digit OTP for the phone; is_registered tells a known number. */
    private Reply sendOtp(Call call) {
        String phone = call.param("phone");
        if (phone == null || !phone.matches("[1-9][0-9]{9}")) {
            return Reply.json(400, Reply.errorBody(400, "Please enter a valid mobile number", "auth"));
        }
        call.state.otps.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        Catalogue.User user = userByPhone(call.state, phone);
        return Reply.json(obj("status", "success", "is_registered", user == null ? 0 : 1,
                "is_phone_verified", user == null ? 0 : 1, "message", "OTP sent"));
    }

    /** VerifyOtpResponse: success while the OTP matches the one last sent; a wrong one is refused. */
    private Reply verifyOtp(Call call) {
        if (!otpMatches(call)) {
            return Reply.json(400, Reply.errorBody(400, "The OTP you entered is incorrect", "auth"));
        }
        return Reply.json(obj("status", "success", "message", "OTP verified"));
    }

    /**
     * VerifyOtpResponse for a signed-in user's number (VerifyMobileNumberFragment): the right OTP
     * makes the number the user's verified mobile.
     */
    private Reply verifyPhone(Call call) {
        if (!otpMatches(call)) {
            return Reply.json(400, Reply.errorBody(400, "The OTP you entered is incorrect", "auth"));
        }
        String phone = call.param("phone");
        Catalogue.User user = AccountArea.signedIn(call);
        Catalogue.User owner = userByPhone(call.state, phone);
        if (user != null && owner != null && owner != user) {
            return Reply.json(409, Reply.errorBody(409, "This number belongs to another account", "auth"));
        }
        call.state.otps.remove(phone);
        if (user != null) {
            user.mobile = phone;
            user.is_phone_verified = 1;
        }
        return Reply.json(obj("status", "success", "message", "Your mobile number is verified"));
    }

    /** AuthenticationResponse: a known number with its OTP logs in; the OTP is used up. */
    private Reply login(Call call) {
        String phone = call.param("phone");
        Catalogue.User user = phone == null ? null : userByPhone(call.state, phone);
        if (!otpMatches(call)) {
            return Reply.json(400, Reply.errorBody(400, "The OTP you entered is incorrect", "auth"));
        }
        if (user == null) {
            return Reply.json(obj("status", "success", "is_registered", 0, "register_count", 0, "phone", phone));
        }
        call.state.otps.remove(phone);
        State.Session session = call.session();
        session.userId = user.id;
        return Reply.json(obj("status", "success", "is_registered", 1, "register_count", 1,
                "payload_verified", false, "user_id", Integer.valueOf(user.id), "phone", phone,
                "email", user.email, "is_phone_verified", 1, "token", call.state.issueToken(session)));
    }

    /** RegisterUser: a new user for a number with its OTP; the caller's session becomes theirs. */
    private Reply registration(Call call) {
        String phone = call.param("phone");
        if (!otpMatches(call)) {
            return Reply.json(400, Reply.errorBody(400, "The OTP you entered is incorrect", "auth"));
        }
        if (userByPhone(call.state, phone) != null) {
            return Reply.json(409, Reply.errorBody(409, "This number is already registered, please log in", "auth"));
        }
        call.state.otps.remove(phone);
        Catalogue.User user = new Catalogue.User();
        user.id = String.valueOf(call.state.nextId());
        user.name = "";
        user.mobile = phone;
        call.state.users.put(user.id, user);
        State.Session session = call.session();
        session.userId = user.id;
        return Reply.json(obj("status", "success", "user_id", user.id, "is_phone_verified", 1,
                "token", call.state.issueToken(session), "cart_count", session.cartCount(), "is_elite", 0));
    }

    private static boolean otpMatches(Call call) {
        String phone = call.param("phone");
        String otp = call.param("otp");
        return phone != null && otp != null && otp.equals(call.state.otps.get(phone));
    }

    static Catalogue.User userByPhone(State state, String phone) {
        for (Catalogue.User user : state.users.values()) {
            if (phone.equals(user.mobile)) return user;
        }
        return null;
    }
}
