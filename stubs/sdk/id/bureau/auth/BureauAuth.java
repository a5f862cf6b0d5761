// Stand-in for the Bureau phone-number authentication SDK, which no registry serves. A sign-in
// service is not rebuilt: LoginFragment only creates the client with its mode and client id, and
// this stand-in keeps them and authenticates nothing.
package id.bureau.auth;

public final class BureauAuth {
    public enum Mode { Production, Sandbox }

    public final Mode mode;
    public final String clientId;

    public BureauAuth(Mode mode, String clientId) {
        this.mode = mode;
        this.clientId = clientId;
    }
}
