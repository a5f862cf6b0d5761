/*
 * Carries one payment option for display and selection: its title and texts, amounts, selection
 * and visibility flags, and the stored cards, wallets, bank options and UPI entries attached to
 * it. It implements Parcelable, so Android can write it to a Parcel and rebuild it. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR calls that
 * constructor. The no-argument constructor leaves every field at its default, and setters fill it
 * afterwards.
 */
package com.zalvilix.purplle.model.paymentoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalvilix.purplle.model.wallet.BankOptions;
import com.zalvilix.purplle.model.wallet.StoredCard;
import com.zalvilix.purplle.model.wallet.WalletInfo;
import com.zalvilix.purpllebase.model.common.AlertMessage;

import java.util.ArrayList;
import java.util.List;

public class PaymentOption implements Parcelable {

    private String title;
    private String primaryText;
    private String secondaryText;
    private String alertText;
    /**
     * Amounts here are ints, so they hold whole values only.
     */
    private int payableAmount;
    private int viewType;
    private boolean isSelected;
    private boolean hideOtherOptions;
    private String paymentType;
    private int isApplicable;
    private ArrayList<StoredCard> storedCards;
    private WalletInfo walletInfo;
    private List<WalletInfo> thirdPartyWalletList;
    private BankOptions bankOptions;
    private String cardToken;
    private int deliveryCharges;
    private int cartTotal;
    private ArrayList<WalletInfo> upiPayment;
    private AlertMessage alertMessage;

    /**
     * All references start null, ints 0 and booleans false.
     */
    public PaymentOption() {
    }


    /**
     * Reads values in the same sequence writeToParcel writes them. Moving, adding or removing one
     * read without the matching write shifts every later value and corrupts the rebuilt object.
     */
    public PaymentOption(Parcel in) {
        title = in.readString();
        primaryText = in.readString();
        secondaryText = in.readString();
        alertText = in.readString();
        payableAmount = in.readInt();
        viewType = in.readInt();
        // Booleans travel as a single byte: true is written as 1 and read back as 1 != 0, giving
        // true, while false round-trips through 0.
        isSelected = in.readByte() != 0;
        hideOtherOptions = in.readByte() != 0;
        paymentType = in.readString();
        isApplicable = in.readInt();
        cardToken = in.readString();
        // createTypedArrayList returns null when the writer passed a null list, so storedCards,
        // thirdPartyWalletList and upiPayment may be null after unparcelling.
        storedCards = in.createTypedArrayList(StoredCard.CREATOR);
        thirdPartyWalletList = in.createTypedArrayList(WalletInfo.CREATOR);
        // The BankOptions class loader is passed so the nested Parcelable's class can be resolved
        // while reading.
        bankOptions = in.readParcelable(BankOptions.class.getClassLoader());
        deliveryCharges = in.readInt();
        cartTotal = in.readInt();
        upiPayment = in.createTypedArrayList(WalletInfo.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild an instance; newArray only allocates an array of
     * the given size filled with nulls.
     */
    public static final Creator<PaymentOption> CREATOR = new Creator<PaymentOption>() {
        @Override
        public PaymentOption createFromParcel(Parcel in) {
            return new PaymentOption(in);
        }

        @Override
        public PaymentOption[] newArray(int size) {
            return new PaymentOption[size];
        }
    };

    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(int payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getAlertText() {
        return alertText;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    public boolean isHideOtherOptions() {
        return hideOtherOptions;
    }

    public void setHideOtherOptions(boolean hideOtherOptions) {
        this.hideOtherOptions = hideOtherOptions;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public int getIsApplicable() {
        return isApplicable;
    }

    public void setIsApplicable(int isApplicable) {
        this.isApplicable = isApplicable;
    }

    public ArrayList<StoredCard> getStoredCards() {
        return storedCards;
    }

    public void setStoredCards(ArrayList<StoredCard> storedCards) {
        this.storedCards = storedCards;
    }

    public WalletInfo getWalletInfo() {
        return walletInfo;
    }

    public void setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    public List<WalletInfo> getThirdPartyWalletList() {
        return thirdPartyWalletList;
    }

    public void setThirdPartyWalletList(List<WalletInfo> thirdPartyWalletList) {
        this.thirdPartyWalletList = thirdPartyWalletList;
    }

    public BankOptions getBankOptions() {
        return bankOptions;
    }

    public void setBankOptions(BankOptions bankOptions) {
        this.bankOptions = bankOptions;
    }

    public String getCardToken() {
        return cardToken;

    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public int getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setCartTotal(int cartTotal) {
        this.cartTotal = cartTotal;
    }

    public int getCartTotal() {
        return cartTotal;
    }

    public void setDeliveryCharges(int deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public ArrayList<WalletInfo> getUpiPayment() {
        return upiPayment;
    }

    public void setUpiPayment(ArrayList<WalletInfo> upiPayment) {
        this.upiPayment = upiPayment;
    }

    /**
     * 0 means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order the Parcel constructor expects. The flags are passed on to the
     * nested bankOptions write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(primaryText);
        dest.writeString(secondaryText);
        dest.writeString(alertText);
        dest.writeInt(payableAmount);
        dest.writeInt(viewType);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (hideOtherOptions ? 1 : 0));
        dest.writeString(paymentType);
        dest.writeInt(isApplicable);
        dest.writeString(cardToken);
        // writeTypedList writes -1 for a null list, which the reading side turns back into null
        // rather than an empty list.
        dest.writeTypedList(storedCards);
        dest.writeTypedList(thirdPartyWalletList);
        dest.writeParcelable(bankOptions, flags);
        dest.writeInt(deliveryCharges);
        dest.writeInt(cartTotal);
        dest.writeTypedList(upiPayment);
    }

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(AlertMessage alertMessage) {
        this.alertMessage = alertMessage;
    }
}
