/*
 * One row of a saved-payment list, holding a stored card, a Widget, a wallet entry, a title and an
 * int viewType. The code that builds and shows the list decides which of the payment objects is
 * set for a given viewType; the accessors store and return values as given.
 */
package com.zalvilix.purplle.model.accountDetails;

import com.zalvilix.purplle.model.wallet.StoredCard;
import com.zalvilix.purplle.model.wallet.WalletInfo;
import com.zalvilix.purplle.model.wallet.Widget;

public class SavedPaymentListItem {
    public StoredCard getStoredCard() {
        return storedCard;
    }

    public void setStoredCard(StoredCard storedCard) {
        this.storedCard = storedCard;
    }

    private StoredCard storedCard;

    public Widget getUpiInfo() {
        return upiInfo;
    }

    public void setUpiInfo(Widget upiInfo) {
        this.upiInfo = upiInfo;
    }

    /**
     * Typed as Widget even though it is named upiInfo, unlike the UpiInfo type that Response
     * holds.
     */
    private Widget upiInfo;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public WalletInfo getWalletInfo() {
        return walletInfo;
    }

    public void setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    private int viewType;

    private WalletInfo walletInfo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;
}
