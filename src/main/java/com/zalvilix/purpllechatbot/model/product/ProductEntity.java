package com.zalvilix.purpllechatbot.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One entity (attribute) of a chat product ("entities"). */
public class ProductEntity {

    @Expose
    @SerializedName("name")
    private String name;
}
