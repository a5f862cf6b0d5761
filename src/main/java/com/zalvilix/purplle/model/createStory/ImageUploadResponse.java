package com.zalvilix.purplle.model.createStory;

import com.google.gson.annotations.SerializedName;

/** Answer of /api/common/users/uploadimage: status and the uploaded image's URL. */
public class ImageUploadResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("imageurl")
    public String imageUrl;
}
