/* Stand-in (see AbstractPayment): a payment from a wallet. */
package in.dortarix.ec.sdk.api.core;

public class WalletPayment extends AbstractPayment {
    String wallet;

    public WalletPayment setWallet(String wallet) {
        this.wallet = wallet;
        return this;
    }
}
