/*
 * Holds one discount coupon as a plain data object whose field names are used directly as the
 * snake_case JSON keys, since none carries a serialized-name annotation. Every field is a String,
 * and each one except tnc has a getter and a setter. The object is filled by deserialization or by
 * setters and read back unchanged, with no parsing or validation.
 */
package com.zalvilix.purplle.bean.model.cart;

public class Coupon {
    /**
     * Amount fields such as percentage, max_discount and min_order stay as text. A caller doing
     * arithmetic must parse them and handle null, empty or non-numeric values itself.
     */
    private String percentage;
    private String code;
    private String description;
    private String key;
    private String max_discount;
    private String min_order;
    private String tnc;

    /**
     * Flag-like fields such as automatic, app_only, is_new_user, is_one_time, all_valid and active
     * are also strings. Their true or false meaning depends on the text the source sends, and a
     * missing key leaves the field null rather than false.
     */
    private String automatic;
    private String app_only;
    private String updated_by;
    private String created_by;
    private String is_new_user;
    /**
     * Dates are stored as received and unparsed, so no ordering or expiry check happens in this
     * class.
     */
    private String end_date;
    private String all_valid;
    private String site_id;
    private String created_on;
    private String id;
    private String start_date;
    private String is_one_time;
    private String allowed_uses;
    private String active;

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getMin_order() {
        return min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public String getMax_discount() {
        return max_discount;
    }

    public void setMax_discount(String max_discount) {
        this.max_discount = max_discount;
    }

    public String getAutomatic() {
        return automatic;
    }

    public void setAutomatic(String automatic) {
        this.automatic = automatic;
    }

    public String getAllowed_uses() {
        return allowed_uses;
    }

    public void setAllowed_uses(String allowed_uses) {
        this.allowed_uses = allowed_uses;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getApp_only() {
        return app_only;
    }

    public void setApp_only(String app_only) {
        this.app_only = app_only;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(String is_new_user) {
        this.is_new_user = is_new_user;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_one_time() {
        return is_one_time;
    }

    public void setIs_one_time(String is_one_time) {
        this.is_one_time = is_one_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getAll_valid() {
        return all_valid;
    }

    public void setAll_valid(String all_valid) {
        this.all_valid = all_valid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * tnc has no setter, so outside deserialization it cannot be changed through this class.
     */
    public String getTnc() {
        return tnc;
    }
}
