/*
 * Holds one salon booking as Gson reads it, with getters only. Amounts arrive as strings except
 * the two tax values, which are ints, so a missing tax reads as 0 while a missing amount reads as
 * null. Services and packages are both arrays of the same Services type and are null when absent.
 * The address type comes from the purpllebase module.
 */
package com.zalvilix.purpllesalon.model.appointment;

import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllebase.model.common.user.Address;

/** A salon booking as bookings/details and bookings/bookingConfirmation answer it. */
public class BookingDetails {
    @SerializedName("id")
    private String id;
    @SerializedName("booking_code")
    private String bookingCode;
    @SerializedName("status")
    private String status;
    /**
     * The field keeps the JSON's snake case, and so does its getter getPayment_status.
     */
    @SerializedName("payment_status")
    private String payment_status;
    @SerializedName("payment")
    private String payment;
    @SerializedName("message")
    private String message;
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    @SerializedName("sub_total")
    private String subTotal;
    @SerializedName("total_saving")
    private String totalSaving;
    @SerializedName("coupon_discount")
    private String couponDiscount;
    @SerializedName("booking_discount")
    private String bookingDiscount;
    /**
     * An int, unlike the string amounts around it, so it reads as 0 when the JSON lacks it.
     */
    @SerializedName("service_tax_value")
    private int serviceTaxValue;
    @SerializedName("additional_tax_value")
    private int additionalTaxValue;
    @SerializedName("final_total")
    private String finalTotal;
    /**
     * This JSON key is camel case, unlike the others; a missing key reads as false.
     */
    @SerializedName("isHomeService")
    private boolean homeService;
    @SerializedName("address")
    private Address address;
    @SerializedName("venue")
    private Venue venue;
    @SerializedName("services")
    private Services[] services;
    /**
     * Uses the same Services element type as services, so one reader can handle both lists.
     */
    @SerializedName("packages")
    private Services[] packages;
    @SerializedName("reviews")
    private BookingReviews reviews;

    public String getId() { return id; }
    public String getBookingCode() { return bookingCode; }
    public String getStatus() { return status; }
    public String getPayment_status() { return payment_status; }
    public String getPayment() { return payment; }
    public String getMessage() { return message; }
    public String getDate() { return date; }
    public String getTime() { return time; }
    public String getSubTotal() { return subTotal; }
    public String getTotalSaving() { return totalSaving; }
    public String getCouponDiscount() { return couponDiscount; }
    public String getBookingDiscount() { return bookingDiscount; }
    public int getServiceTaxValue() { return serviceTaxValue; }
    public int getAdditionalTaxValue() { return additionalTaxValue; }
    public String getFinalTotal() { return finalTotal; }
    public boolean isHomeService() { return homeService; }
    public Address getAddress() { return address; }
    public Venue getVenue() { return venue; }
    public Services[] getServices() { return services; }
    public Services[] getPackages() { return packages; }
    public BookingReviews getReviews() { return reviews; }
}
