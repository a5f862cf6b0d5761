/* Stand-in (see AbstractPayment): a payment through a bank's net banking. */
package in.dortarix.ec.sdk.api.core;

public class NetBankingPayment extends AbstractPayment {
    String bank;

    public NetBankingPayment setBank(String bank) {
        this.bank = bank;
        return this;
    }
}
