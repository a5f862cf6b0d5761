/*
 * Delivers a single string type to whoever implements onMessage.
 */
package app.callbacks;

public interface MessageCallback {
    void onMessage(String type);

}
