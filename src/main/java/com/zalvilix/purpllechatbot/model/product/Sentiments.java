package com.zalvilix.purpllechatbot.model.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One review sentiment of a chat product ("sentiments"). */
public class Sentiments {

    @Expose
    @SerializedName("text")
    private String text;
}
