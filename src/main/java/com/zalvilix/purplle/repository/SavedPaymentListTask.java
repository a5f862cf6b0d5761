/*
 * Runnable that flattens a saved-payments response into display rows and posts the result with the
 * request tag. Rows are appended to the owner SavedPaymentHolder's savedPaymentItems list, which
 * is not cleared here, and that same list is attached to the response. Sections come in a fixed
 * order: wallets, saved cards, then UPI. Each section is a title row of view type 1 followed by
 * its item rows.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.accountDetails.SavedPaymentListItem;
import com.zalvilix.purplle.model.accountDetails.SavedPaymentResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.wallet.StoredCard;
import com.zalvilix.purplle.model.wallet.WalletInfo;
import com.zalvilix.purplle.model.wallet.Widget;

import java.util.ArrayList;

import app.helpers.TaggedString;

public final class SavedPaymentListTask implements Runnable {
    public final SavedPaymentHolder owner;
    public final Resource resource;
    public final MutableLiveData sourceLiveData;
    public final MutableLiveData resultLiveData;

    public SavedPaymentListTask(SavedPaymentHolder owner, Resource resource, MutableLiveData sourceLiveData, MutableLiveData resultLiveData) {
        this.owner = owner;
        this.resource = resource;
        this.sourceLiveData = sourceLiveData;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public void run() {
        Context context = owner.application;
        ArrayList<SavedPaymentListItem> savedPaymentListItems = owner.savedPaymentItems;
        // Success needs a SUCCESS status, non-null data and a response status equal, ignoring
        // case, to the localized success string. Anything else reposts the original resource with
        // the tag.
        if (resource.status == Status.SUCCESS && resource.data != null && ((SavedPaymentResponse) resource.data).getResponse().getStatus().equalsIgnoreCase(context.getString(R.string.success))) {
            SavedPaymentResponse paymentResponse = (SavedPaymentResponse) resource.data;
            TaggedString tag = (TaggedString) ((Pair) sourceLiveData.getValue()).second;
            // This counter is used only by the UPI loop below.
            int i = 0;
            // A non-null wallet list always adds its title row, even when the list is empty.
            if (paymentResponse.getResponse().getWalletInfo() != null) {
                SavedPaymentListItem title = new SavedPaymentListItem();
                title.setViewType(1);
                title.setTitle(context.getString(R.string.wallets));
                savedPaymentListItems.add(title);
                int j = 0;
                for (WalletInfo walletInfo : paymentResponse.getResponse().getWalletInfo()) {
                    // Flags the last row of the section; with three wallets, the one at index 2
                    // gets setLast(true).
                    if (j == paymentResponse.getResponse().getWalletInfo().size() - 1) {
                        walletInfo.setLast(true);
                    }
                    SavedPaymentListItem walletItem = new SavedPaymentListItem();
                    walletItem.setViewType(2);
                    walletItem.setWalletInfo(walletInfo);
                    savedPaymentListItems.add(walletItem);
                    j++;
                }
            }

            // Cards use view type 3 and their own counter k, so the last card is flagged
            // independently of the wallets.
            if (paymentResponse.getResponse().getStoredCard() != null) {
                SavedPaymentListItem title = new SavedPaymentListItem();
                title.setViewType(1);
                title.setTitle(context.getString(R.string.saved_cards));
                savedPaymentListItems.add(title);
                int k = 0;
                for (StoredCard storedCard : paymentResponse.getResponse().getStoredCard().getCard()) {
                    if (k == paymentResponse.getResponse().getStoredCard().getCard().size() - 1) {
                        storedCard.setLast(true);
                    }
                    SavedPaymentListItem walletItem = new SavedPaymentListItem();
                    walletItem.setViewType(3);
                    walletItem.setStoredCard(storedCard);
                    savedPaymentListItems.add(walletItem);
                    k++;
                }
            }

            // getUpiInfo() must be non-null here. Unlike the other sections, the UPI title is
            // added only for a non-empty widget list.
            if (!paymentResponse.getResponse().getUpiInfo().getWidget().isEmpty()) {
                SavedPaymentListItem title = new SavedPaymentListItem();
                title.setViewType(1);
                title.setTitle(context.getString(R.string.upi_bhim));
                savedPaymentListItems.add(title);

                for (Widget widget : paymentResponse.getResponse().getUpiInfo().getWidget()) {
                    if (i == paymentResponse.getResponse().getUpiInfo().getWidget().size() - 1) {
                        widget.setLast(true);
                    }
                    SavedPaymentListItem walletItem = new SavedPaymentListItem();
                    walletItem.setViewType(4);
                    walletItem.setUpiInfo(widget);
                    savedPaymentListItems.add(walletItem);
                    i++;
                }
            }
            paymentResponse.setSavedPaymentListItems(savedPaymentListItems);
            // postValue delivers the pair on the main thread, which is why this worker thread can
            // call it.
            resultLiveData.postValue(Pair.create(Resource.success(paymentResponse), tag));

        } else {
            // sourceLiveData must hold a Pair, because its second element supplies the tag on both
            // paths.
            resultLiveData.postValue(Pair.create(resource, (TaggedString) ((Pair) sourceLiveData.getValue()).second));
        }
    }
}
