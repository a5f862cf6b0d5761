/*
 * Holds one payment method's details as Gson parses them from JSON. These cover saved-card data
 * (brand, number, expiry, token, issuer, card ranges), wallet and credit balances with their
 * titles and popup texts, UPI and direct-debit fields, and minimum-amount and extra-charge
 * messages. Each annotated field is filled from the key named in its @SerializedName, while amount
 * and cvv have no annotation and are matched by field name. Keys missing from the JSON leave
 * strings and lists null and numbers zero. The class does no computing or checking: callers read
 * values through getters, and a few setters (cvv, name on card, link state, titles) overwrite
 * them.
 */
package com.zalvilix.purplle.model.paymentoptions;

import com.zalvilix.purplle.model.wallet.CardRange;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodsDetails {

    /**
     * Text from additional_charges_message; the matching charge value sits in additionalCharges
     * below as an int.
     */
    @SerializedName("additional_charges_message")
    private String additionalChargesMssage;

    public String getAdditionalChargesMssage() {
        return additionalChargesMssage;
    }

    private double amount;

    @SerializedName("card_brand")
    private String cardBrand;

    @SerializedName("card_exp_month")
    private String cardExpMonth;

    @SerializedName("card_exp_year")
    private String cardExpyear;

    @SerializedName("card_fingerprint")
    private String cardFingerprint;

    public String getCardToken() {
        return cardToken;

    }

    @SerializedName("additional_text")
    private String additionalText;

    /**
     * Accessor names use a lower-case d, so callers must write setdueMessage and getdueMessage as
     * spelled.
     */
    public void setdueMessage(String dueMessage) {
        this.dueMessage = dueMessage;
    }

    public String getdueMessage() {
        return dueMessage;
    }

    @SerializedName("due_message")
    private String dueMessage;

    @SerializedName("card_token")
    private String cardToken;

    @SerializedName("card_issuer")
    private String cardIssuer;

    @SerializedName("card_number")
    private String cardNumber;

    @SerializedName("card_type")
    private String cardType;

    private  String cvv;

    /**
     * Read from remaining_total, not from a key matching the field name. It is exposed as
     * getRequiredAmountForOrder and is separate from requiredAmount, which comes from
     * required_amount.
     */
    @SerializedName("remaining_total")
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

    /**
     * The JSON key is image_url; getPaymentLogoUrl returns it and setPaymentLogoUrl replaces it.
     */
    @SerializedName("image_url")
    private String paymentLogoUrl;

    @SerializedName("name_on_card")
    private String nameOnCard;

    public void setDirectDebitToken(String directDebitToken) {
        this.directDebitToken = directDebitToken;
    }

    public String getDirectDebitToken() {
        return directDebitToken;
    }

    @SerializedName("direct_debit_token")
    private String directDebitToken;


    @SerializedName("info_primary_text")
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

    @SerializedName("info_secondary_text")
    private String infoSecondaryText;

    @SerializedName("available_credit")
    private double availableCredit;

    /**
     * Gson matches the key only as spelled here, remaning_balance; any other spelling leaves this
     * at 0.0.
     */
    @SerializedName("remaning_balance")
    private double remaningWalletBalance;

    @SerializedName("available_balance_title")
    private String availableBalanceTitle;

    @SerializedName("deducted_balance_title")
    private String deductedBalanceTitle;

    @SerializedName("remaining_balance_title")
    private String remainingBalanceTitle;

    /**
     * Filled from description_enable_purplle_wallet, and getCodAmountPcEnable returns that text,
     * so the accessor name does not follow the JSON key.
     */
    @SerializedName("description_enable_purplle_wallet")
    private String codAmountPcEnable;

    @SerializedName("description_disable_purplle_wallet")
    private String descriptionDisablePurplleWallet;

    @SerializedName("display_name_disable_purplle_wallet")
    private String displayNameDisablePurplleWallet;

    @SerializedName("popup_primary_text_purplle_wallet")
    private String popupPrimaryTextPurplleWallet;

    @SerializedName("popup_secondary_text_purplle_wallet")
    private String popupSecondaryTextPurplleWallet;

    @SerializedName("description_disable_purplle_credit")
    private String descriptionDisablePurplleCredit;

    @SerializedName("display_name_disable_purplle_credit")
    private String displayNameDisablePurplleCredit;

    @SerializedName("popup_primary_text_purplle_credit")
    private String popupPrimaryTextPurplleCredit;

    @SerializedName("popup_secondary_text_purplle_credit")
    private String popupSecondaryTextPurplleCredit;

    @SerializedName("nickname")
    private String nickname;

    public int getIsLinked() {
        return isLinked;
    }

    /**
     * is_linked, is_direct_debit and is_intent are ints, so their JSON values must be numbers; a
     * JSON true or false makes Gson's int parsing throw.
     */
    @SerializedName("is_linked")
    private int isLinked;

    @SerializedName("is_direct_debit")
    private int isDirectDebit;

    @SerializedName("is_intent")
    private int isIntent;

    /**
     * Server-sent minimum; setMinAmount lets callers overwrite it after parsing, and
     * getMinDisableMsg supplies the matching message text.
     */
    @SerializedName("min_amount")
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

    /**
     * Integer field: a fractional value such as 12.5 under additional_charges makes Gson's int
     * parsing throw rather than truncate to 12.
     */
    @SerializedName("additional_charges")
    private int additionalCharges;

    public String getMinDisableMsg() {
        return minDisableMsg;
    }

    @SerializedName("min_disable_message")
    private String minDisableMsg;

    public int getMinAmount() {
        return minAmount;
    }

    @SerializedName("upi_id")
    private String upiId;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getPackageName() {
        return packageName;
    }

    @SerializedName("package_name")
    private String packageName;

    /**
     * Built from the card_ranges array; null when the key is absent, empty when the array is
     * empty.
     */
    @SerializedName("card_ranges")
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

    @SerializedName("card_reference")
    private String cardReference;

    /**
     * Kept as a String, so a number or boolean sent under expired is stored as its text form.
     */
    @SerializedName("expired")
    private String expired;

    @SerializedName("required_amount")
    private double requiredAmount;

    /**
     * required_amount, deducted_amount and balance land in fields named differently from their
     * keys; getRequiredAmount, getUsableWalletAmount and getWalletbalance return them unchanged.
     */
    @SerializedName("deducted_amount")
    private double usableWalletAmount;

    @SerializedName("balance")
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

    /**
     * These setters replace the balance titles and the text returned by getCodAmountPcEnable after
     * parsing.
     */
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

    /**
     * The eight getters from here to the end return the wallet and credit disable and popup texts
     * exactly as parsed; none of these fields has a setter.
     */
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
