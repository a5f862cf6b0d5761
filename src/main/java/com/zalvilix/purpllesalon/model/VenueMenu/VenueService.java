/*
 * Groups a venue's services: an offering name plus lists of offerings, featured entries,
 * favourites and packages, filled from JSON by Gson. As a Parcelable, it writes the name and then
 * the four lists in a fixed order. CREATOR reads them back in that same order into newly allocated
 * lists.
 */
package com.zalvilix.purpllesalon.model.VenueMenu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalvilix.purpllesalon.model.VenueDetails.PackageList;

import java.util.ArrayList;
import java.util.List;

public class VenueService implements Parcelable {

    @SerializedName(value = "offering_name")
    @Expose
    private String offeringName;

    /**
     * Only this list starts non-null. featured, favourite and packages stay null until set, so
     * their getters can return null on an instance that did not come from a parcel.
     */
    @SerializedName(value = "offering")
    @Expose
    private List<Offering> offering = new ArrayList<>();

    @SerializedName(value = "featured")
    @Expose
    private List<Featured> featured;

    private List<PackageList> packages;

    @SerializedName(value = "favourite")
    @Expose
    private List<Favourite> favourite;

    public List<Offering> getOffering() {
        return offering;
    }

    /**
     * Private; the only caller is CREATOR, which can reach it because it is nested inside
     * VenueService.
     */
    private void setOffering(List<Offering> offering) {
        this.offering = offering;
    }

    public String getOfferingName() {
        return offeringName;
    }

    public void setOfferingName(String offeringName) {
        this.offeringName = offeringName;
    }

    public List<Featured> getFeatured() {
        return featured;
    }

    public void setFeatured(List<Featured> featured) {
        this.featured = featured;
    }

    public List<Favourite> getFavourite() {
        return favourite;
    }

    public void setFavourite(List<Favourite> favourite) {
        this.favourite = favourite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(offeringName);
        parcel.writeList(offering);
        parcel.writeList(featured);
        parcel.writeList(favourite);
        parcel.writeList(packages);
    }

    public static final Parcelable.Creator<VenueService> CREATOR = new Parcelable.Creator<VenueService>() {
        @Override
        public VenueService createFromParcel(Parcel parcel) {
            VenueService venueService = new VenueService();
            // read in the same order as writeToParcel
            venueService.setOfferingName(parcel.readString());
            // Each list is read into a new ArrayList using its element class's loader to resolve
            // the class names writeList stored. All four lists are therefore non-null after
            // unparcelling, and one that was null when written comes back empty.
            List<Offering> offeringList = new ArrayList<>();
            parcel.readList(offeringList, Offering.class.getClassLoader());
            venueService.setOffering(offeringList);

            List<Featured> featuredList = new ArrayList<>();
            parcel.readList(featuredList, Featured.class.getClassLoader());
            venueService.setFeatured(featuredList);

            List<Favourite> favouriteList = new ArrayList<>();
            parcel.readList(favouriteList, Favourite.class.getClassLoader());
            venueService.setFavourite(favouriteList);

            // PackageList comes from a different package, so its class loader is named explicitly,
            // just like the element types from this package.
            List<PackageList> packageList = new ArrayList<>();
            parcel.readList(packageList, PackageList.class.getClassLoader());
            venueService.setPackages(packageList);
            return venueService;
        }

        @Override
        public VenueService[] newArray(int i) {
            return new VenueService[i];
        }
    };

    public List<PackageList> getPackages() {
        return packages;
    }

    public void setPackages(List<PackageList> packages) {
        this.packages = packages;
    }
}
