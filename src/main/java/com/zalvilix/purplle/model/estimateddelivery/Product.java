package com.zalvilix.purplle.model.estimateddelivery;

import ne.b_2;

/**
 * Name and images for one product. Either may be null.
 */
public class Product {

    @b_2("images")
    private Images images;

    @b_2("name")
    private String name;

    public Images getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }


}
