/*
 * Stand-in for the payment gateway SDK's express-checkout API (in.dortarix.ec.sdk.api, which no registry serves):
 * the ways to pay that its checkout screen offers.
 */
package in.dortarix.ec.sdk.api;

public enum PaymentInstrument {
    CARD, SAVED_CARD, NB, WALLET
}
