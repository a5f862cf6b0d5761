/*
 * Models a JSON object made of a banner list, a service category list and one appointment detail
 * object, and Gson turns each of them into its own model type.
 */
package com.zalvilix.purpllesalon.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Home
{

    /**
     * Both lists start empty, so a missing key leaves an empty list, but a JSON null replaces the
     * list with null.
     */
    @SerializedName("banners")
    @Expose
    private List<Banner> banners = new ArrayList<>();
    /**
     * The JSON key is "serviceCategorylist" with a lowercase l, unlike the field name; the
     * annotation, not the field name, decides which key is read.
     */
    @SerializedName("serviceCategorylist")
    @Expose
    private List<ServiceCategoryList> serviceCategoryList = new ArrayList<>();
    /**
     * Has no initializer, so it stays null when the key is absent.
     */
    @SerializedName("appointmentDetail")
    @Expose
    private AppointmentDetail appointmentDetail;

    /**
     * 
     * @return
     *     The banners
     */
    public List<Banner> getBanners() {
        return banners;
    }

    /**
     * 
     * @param banners
     *     The banners
     */
    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    /**
     * 
     * @return
     *     The serviceCategoryList
     */
    public List<ServiceCategoryList> getServiceCategoryList() {
        return serviceCategoryList;
    }

    /**
     * 
     * @param serviceCategoryList
     *     The serviceCategoryList
     */
    public void setServiceCategoryList(List<ServiceCategoryList> serviceCategoryList) {
        this.serviceCategoryList = serviceCategoryList;
    }

    /**
     * 
     * @return
     *     The appointmentDetail
     */
    public AppointmentDetail getAppointmentDetail() {
        return appointmentDetail;
    }

    /**
     * 
     * @param appointmentDetail
     *     The appointmentDetail
     */
    public void setAppointmentDetail(AppointmentDetail appointmentDetail) {
        this.appointmentDetail = appointmentDetail;
    }

}
