package com.zalvilix.purpllesalon.model.user;

import com.google.gson.annotations.SerializedName;

/** The salon's answer to a postal code of a new address: whether it is served, and its city and state. */
public class PostalCodeResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("area")
    private Area area;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Area getArea() {
        return area;
    }

    /** The postal code's area. */
    public static class Area {
        @SerializedName("is_active")
        private boolean isActive;
        @SerializedName("city_name")
        private String cityName;
        @SerializedName("state_name")
        private String stateName;

        public boolean getIsActive() {
            return isActive;
        }

        public String getCityName() {
            return cityName;
        }

        public String getStateName() {
            return stateName;
        }
    }
}
