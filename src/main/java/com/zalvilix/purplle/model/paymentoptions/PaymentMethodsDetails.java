package com.zalvilix.purplle.model.paymentoptions;

import com.zalvilix.purplle.model.wallet.CardRange;

import java.util.ArrayList;

import ne.b_2;

/**
 * Data for one payment method: card details, wallet and credit balances, UPI and direct-debit
 * flags, and display texts. Several field names differ from the strings in their annotations. For
 * example, paymentLogoUrl is "image_url" and walletbalance is "balance", so match a field by its
 * annotation string, not by its name.
 */
public class PaymentMethodsDetails {

    @b_2("additional_charges_message")
    private String additionalChargesMssage;

    public String getAdditionalChargesMssage() {
        return additionalChargesMssage;
    }

    /**
     * amount has no annotation, unlike the fields around it. It is a double, like the other money
     * values here except minAmount and additionalCharges.
     */
    private double amount;

    @b_2("card_brand")
    private String cardBrand;

    @b_2("card_exp_month")
    private String cardExpMonth;

    @b_2("card_exp_year")
    private String cardExpyear;

    @b_2("card_fingerprint")
    private String cardFingerprint;

    public String getCardToken() {
        return cardToken;

    }

    @b_2("additional_text")
    private String additionalText;

    /**
     * The lowercase "d" in setdueMessage and getdueMessage is part of the names callers use.
     */
    public void setdueMessage(String dueMessage) {
        this.dueMessage = dueMessage;
    }

    public String getdueMessage() {
        return dueMessage;
    }

    @b_2("due_message")
    private String dueMessage;

    @b_2("card_token")
    private String cardToken;

    @b_2("card_issuer")
    private String cardIssuer;

    @b_2("card_number")
    private String cardNumber;

    @b_2("card_type")
    private String cardType;

    /**
     * cvv has no annotation and is assigned only through setCvv in this class.
     */
    private  String cvv;

    /**
     * Annotated "remaining_total", while requiredAmount below holds "required_amount". These are
     * two separate doubles despite the similar getter names.
     */
    @b_2("remaining_total")
    private double requiredAmountForOrder;


    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public void setPaymentLogoUrl(String paymentLogoUrl) {
        this.paymentLogoUrl = paymentLogoUrl;
    }

    public String getPaymentLogoUrl() {
        return paymentLogoUrl;
    }

    @b_2("image_url")
    private String paymentLogoUrl;

    @b_2("name_on_card")
    private String nameOnCard;

    public void setDirectDebitToken(String directDebitToken) {
        this.directDebitToken = directDebitToken;
    }

    public String getDirectDebitToken() {
        return directDebitToken;
    }

    @b_2("direct_debit_token")
    private String directDebitToken;


    @b_2("info_primary_text")
    private String infoPrimaryText;

    public String getInfoPrimaryText() {
        return infoPrimaryText;
    }

    public String getInfoSecondaryText() {
        return infoSecondaryText;
    }

    public String getAvailableBalanceTitle() {
        return availableBalanceTitle;
    }

    public String getDeductedBalanceTitle() {
        return deductedBalanceTitle;
    }

    public String getRemainingBalanceTitle() {
        return remainingBalanceTitle;
    }

    public String getCodAmountPcEnable() {
        return codAmountPcEnable;
    }

    public double getRequiredAmountForOrder() {
        return requiredAmountForOrder;
    }

    @b_2("info_secondary_text")
    private String infoSecondaryText;

    @b_2("available_credit")
    private double availableCredit;

    /**
     * The annotation string is "remaning_balance", spelled differently from
     * "remaining_balance_title". A text search for one will not find the other.
     */
    @b_2("remaning_balance")
    private double remaningWalletBalance;

    @b_2("available_balance_title")
    private String availableBalanceTitle;

    @b_2("deducted_balance_title")
    private String deductedBalanceTitle;

    @b_2("remaining_balance_title")
    private String remainingBalanceTitle;

    /**
     * codAmountPcEnable holds the "description_enable_purplle_wallet" text, the enabled-wallet
     * counterpart of descriptionDisablePurplleWallet.
     */
    @b_2("description_enable_purplle_wallet")
    private String codAmountPcEnable;

    @b_2("description_disable_purplle_wallet")
    private String descriptionDisablePurplleWallet;

    @b_2("display_name_disable_purplle_wallet")
    private String displayNameDisablePurplleWallet;

    @b_2("popup_primary_text_purplle_wallet")
    private String popupPrimaryTextPurplleWallet;

    @b_2("popup_secondary_text_purplle_wallet")
    private String popupSecondaryTextPurplleWallet;

    @b_2("description_disable_purplle_credit")
    private String descriptionDisablePurplleCredit;

    @b_2("display_name_disable_purplle_credit")
    private String displayNameDisablePurplleCredit;

    @b_2("popup_primary_text_purplle_credit")
    private String popupPrimaryTextPurplleCredit;

    @b_2("popup_secondary_text_purplle_credit")
    private String popupSecondaryTextPurplleCredit;

    @b_2("nickname")
    private String nickname;

    public int getIsLinked() {
        return isLinked;
    }

    /**
     * isLinked, isDirectDebit and isIntent are ints, not booleans, so callers compare numbers
     * rather than test truth.
     */
    @b_2("is_linked")
    private int isLinked;

    @b_2("is_direct_debit")
    private int isDirectDebit;

    @b_2("is_intent")
    private int isIntent;

    /**
     * minAmount is an int. Comparing it with a double such as amount widens it, so 99 compares as
     * 99.0 against 99.5.
     */
    @b_2("min_amount")
    private int minAmount;

    public void setIsLinked(int isLinked) {
        this.isLinked = isLinked;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public int getAdditionalCharges() {
        return additionalCharges;
    }

    @b_2("additional_charges")
    private int additionalCharges;

    public String getMinDisableMsg() {
        return minDisableMsg;
    }

    @b_2("min_disable_message")
    private String minDisableMsg;

    public int getMinAmount() {
        return minAmount;
    }

    @b_2("upi_id")
    private String upiId;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getPackageName() {
        return packageName;
    }

    @b_2("package_name")
    private String packageName;

    @b_2("card_ranges")
    private ArrayList<CardRange> cardRange;

    public int getIsDirectDebit() {
        return isDirectDebit;
    }

    public int getIsIntent() {
        return isIntent;
    }

    public String getUpiId() {
        return upiId;
    }

    @b_2("card_reference")
    private String cardReference;

    @b_2("expired")
    private String expired;

    @b_2("required_amount")
    private double requiredAmount;

    /**
     * Annotated "deducted_amount" but read through getUsableWalletAmount. Likewise walletbalance
     * is "balance" and is read through getWalletbalance.
     */
    @b_2("deducted_amount")
    private double usableWalletAmount;

    @b_2("balance")
    private double walletbalance;

    public String getCardExpMonth() {
        return cardExpMonth;
    }

    public void setCardExpMonth(String cardExpMonth) {
        this.cardExpMonth = cardExpMonth;
    }

    public void setCardExpyear(String cardExpyear) {
        this.cardExpyear = cardExpyear;
    }

    public String getCardExpyear() {
        return cardExpyear;
    }

    public void setAvailableCredit(double availableCredit) {
        this.availableCredit = availableCredit;
    }

    public double getAvailableCredit() {
        return availableCredit;
    }

    public String getCardType() {
        return cardType;
    }

    public double getAmount() {
        return amount;
    }

    public double getRequiredAmount() {
        return requiredAmount;
    }

    public double getUsableWalletAmount() {
        return usableWalletAmount;
    }

    public double getWalletbalance() {
        return walletbalance;
    }

    public void setAvailableBalanceTitle(String availableBalanceTitle) {
        this.availableBalanceTitle = availableBalanceTitle;
    }

    public void setDeductedBalanceTitle(String deductedBalanceTitle) {
        this.deductedBalanceTitle = deductedBalanceTitle;
    }

    public void setRemainingBalanceTitle(String remainingBalanceTitle) {
        this.remainingBalanceTitle = remainingBalanceTitle;
    }

    public void setCodAmountPcEnable(String codAmountPcEnable) {
        this.codAmountPcEnable = codAmountPcEnable;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }


    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getCvv() {
        return cvv;
    }

    public String getDescriptionDisablePurplleWallet() {
        return descriptionDisablePurplleWallet;
    }

    public String getDisplayNameDisablePurplleWallet() {
        return displayNameDisablePurplleWallet;
    }

    public String getPopupPrimaryTextPurplleWallet() {
        return popupPrimaryTextPurplleWallet;
    }

    public String getPopupSecondaryTextPurplleWallet() {
        return popupSecondaryTextPurplleWallet;
    }

    public String getDescriptionDisablePurplleCredit() {
        return descriptionDisablePurplleCredit;
    }

    public String getDisplayNameDisablePurplleCredit() {
        return displayNameDisablePurplleCredit;
    }

    public String getPopupPrimaryTextPurplleCredit() {
        return popupPrimaryTextPurplleCredit;
    }

    public String getPopupSecondaryTextPurplleCredit() {
        return popupSecondaryTextPurplleCredit;
    }
}
