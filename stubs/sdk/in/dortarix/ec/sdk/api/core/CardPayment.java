/* Stand-in (see AbstractPayment): a payment by a new card. */
package in.dortarix.ec.sdk.api.core;

/**
 * Card details are stored but never sent; startPayment fails whatever they hold.
 */
public class CardPayment extends AbstractPayment {
    String cardNumber, expMonth, expYear, securityCode, nameOnCard;

    public CardPayment setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    public CardPayment setCardExpDate(String month, String year) {
        this.expMonth = month;
        this.expYear = year;
        return this;
    }

    public CardPayment setCardSecurityCode(String securityCode) {
        this.securityCode = securityCode;
        return this;
    }

    public CardPayment setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
        return this;
    }
}
