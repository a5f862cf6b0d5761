/*
 * Turns on TLS session ticket use for the given socket through the platform SSLSockets helper.
 */
package ssl;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class SslSessionHelper {
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
