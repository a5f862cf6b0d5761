/*
 * Stand-in for the payment gateway SDK's safe browser (in.dortarix.juspaysafe, which no registry serves): the
 * callback a merchant hands in for the end of a payment; the stand-in never opens the gateway's pages.
 */
package in.dortarix.juspaysafe;

public interface BrowserCallback {
}
