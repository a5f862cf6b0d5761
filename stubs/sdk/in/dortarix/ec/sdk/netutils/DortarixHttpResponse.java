/*
 * Stand-in for the payment gateway SDK's HTTP response (in.dortarix.ec.sdk.netutils, which no registry serves).
 */
package in.dortarix.ec.sdk.netutils;

public class DortarixHttpResponse {
    public final int responseCode;
    public final String responsePayload;

    public DortarixHttpResponse(int responseCode, String responsePayload) {
        this.responseCode = responseCode;
        this.responsePayload = responsePayload;
    }
}
