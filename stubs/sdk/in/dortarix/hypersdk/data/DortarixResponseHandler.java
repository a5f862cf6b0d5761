/*
 * Stand-in for the payment SDK's response handler type (in.dortarix.hypersdk.data, not served by any
 * registry). The app receives it with each event and calls nothing on it.
 */
package in.dortarix.hypersdk.data;

public interface DortarixResponseHandler {
}
