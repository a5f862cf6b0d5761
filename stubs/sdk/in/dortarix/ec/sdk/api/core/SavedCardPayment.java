/* Stand-in (see AbstractPayment): a payment by a card the gateway keeps, named by its token. */
package in.dortarix.ec.sdk.api.core;

public class SavedCardPayment extends CardPayment {
    String cardToken;

    public SavedCardPayment setCardToken(String cardToken) {
        this.cardToken = cardToken;
        return this;
    }
}
