/*
 * Describes one product suggested by an upsell widget: brand, name, images, a price string and a
 * more-options button, filled by Gson from the annotated keys. The name and images fields have no
 * annotation, so they map from keys matching their field names.
 */
package com.zalvilix.purplle.model.stickyupsell;

import com.zalvilix.purplle.model.ButtonDetails;
import com.zalvilix.purplle.model.Images;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UpsellProductDetail {

    @SerializedName("product_id")
    private String productId;

    @SerializedName("brand_name")
    private String brandName;

    private String name;

    private List<Images> images;

    /**
     * Int flag for showing the MRP. It is read through showProductMrp(), which lacks the get
     * prefix, and is 0 when the key is absent.
     */
    @SerializedName("show_product_mrp")
    private int showProductMrp;

    @SerializedName("our_price")
    private String ourPrice;

    /**
     * Only Gson fills this field and productId, because the class has no setter for either.
     */
    @SerializedName("more_options")
    private ButtonDetails moreOptions;

    public String getBrandName() {
        return brandName;
    }

    public List<Images> getImages() {
        return images;
    }

    public ButtonDetails getMoreOptions() {
        return moreOptions;
    }

    public String getName() {
        return name;
    }

    public String getOurPrice() {
        return ourPrice;
    }

    public String getProductId() {
        return productId;
    }

    public int showProductMrp() { return showProductMrp; }


    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOurPrice(String ourPrice) {
        this.ourPrice = ourPrice;
    }

    public void setShowProductMrp(int showProductMrp) {
        this.showProductMrp = showProductMrp;
    }
}
