/*
 * Plain holder for one coupon record: twenty String fields, each with a matching getter and
 * setter, and no logic, validation or annotations. Numbers, flags and dates all arrive as text, so
 * callers parse or compare them themselves. Any unset field reads back as null.
 */
package com.zalvilix.purplle.model.wallet;

public class Coupon {


    /**
     * Field names use snake_case while accessors use camelCase, so a mapper that binds by field
     * name uses keys like acceptable_booking, not acceptableBooking.
     */
    private String acceptable_booking;

    /**
     * Stored as text rather than as a boolean, so any check on it is a string comparison made by
     * the caller.
     */
    private String active;

    private String allowed_uses;

    /**
     * amount, percentage, max_discount and min_order are all text. Nothing here chooses between
     * amount and percentage or caps a discount; that arithmetic is left to the caller.
     */
    private String amount;

    private String automatic;

    private String code;

    private String description;

    /**
     * Kept as a raw string, not a date type. Nothing here parses it, orders it against start_date
     * or checks for expiry.
     */
    private String end_date;

    private String id;

    private String max_discount;

    private String max_use;

    private String message;

    private String min_order;

    private String mode;

    /**
     * num_uses, max_use and allowed_uses are independent strings; nothing here increments num_uses
     * or compares it with the limits.
     */
    private String num_uses;

    private String percentage;

    private String short_label;

    private String start_date;

    /**
     * Separate from active; both are free text, and nothing keeps them consistent.
     */
    private String status;

    private String tnc;


    public String getAcceptableBooking() {
        return acceptable_booking;
    }

    public void setAcceptableBooking(String acceptable_booking) {
        this.acceptable_booking = acceptable_booking;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getAllowedUses() {
        return allowed_uses;
    }

    public void setAllowedUses(String allowed_uses) {
        this.allowed_uses = allowed_uses;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAutomatic() {
        return automatic;
    }

    public void setAutomatic(String automatic) {
        this.automatic = automatic;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndDate() {
        return end_date;
    }

    public void setEndDate(String end_date) {
        this.end_date = end_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaxDiscount() {
        return max_discount;
    }

    public void setMaxDiscount(String max_discount) {
        this.max_discount = max_discount;
    }

    public String getMaxUse() {
        return max_use;
    }

    public void setMaxUse(String max_use) {
        this.max_use = max_use;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMinOrder() {
        return min_order;
    }

    public void setMinOrder(String min_order) {
        this.min_order = min_order;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getNumUses() {
        return num_uses;
    }

    public void setNumUses(String num_uses) {
        this.num_uses = num_uses;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getShortLabel() {
        return short_label;
    }

    public void setShortLabel(String short_label) {
        this.short_label = short_label;
    }

    public String getStartDate() {
        return start_date;
    }

    public void setStartDate(String start_date) {
        this.start_date = start_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTnc() {
        return tnc;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }


}
