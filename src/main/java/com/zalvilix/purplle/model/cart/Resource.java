/*
 * Pairs an optional payload of type T with a Status, plus optional error text, a UI message, a
 * module type, a numeric status code and a raw API response. Instances are built only through the
 * static factories, because both constructors are private. success, loading and networkError leave
 * every text field null. The error overload that takes data keeps that data but leaves statusCode
 * at 0. The overload that takes a status code keeps the code and the API response but always sets
 * data to null.
 */
package com.zalvilix.purplle.model.cart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A generic class that holds a value with its loading status.
 */
public class Resource<T> {
    @NonNull
    public final Status status;

    @Nullable
    public final T            data;

    @Nullable
    private final String      message;

    /**
     * Stays 0 unless the object is built by the error factory that takes a status code.
     */
    private int statusCode;

    @Nullable
    private String            moduleType;

    /**
     * Package-private and set only by the status-code constructor; null for every other factory.
     */
    @Nullable
    String apiResponse;

    @Nullable
    private final String uiMessage;

    @Nullable
    public String getApiResponse() {
        return apiResponse;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getModuleType() {
        return moduleType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public String getUiMessage() {
        return uiMessage;
    }

    private Resource(@NonNull Status status, @Nullable T data, @Nullable String message, @Nullable String uiMessage, @Nullable String moduleType) {
        this.status     = status;
        this.data       = data;
        this.message    = message;
        this.uiMessage  = uiMessage;
        this.moduleType = moduleType;
    }

    /**
     * Used only by the status-code error factory. data is forced to null because this path carries
     * no payload.
     */
    private Resource(@NonNull Status status, int statusCode, @Nullable String message, @Nullable String uiMessage, @Nullable String moduleType, @Nullable String apiResponse) {
        this.status     = status;
        this.statusCode = statusCode;
        this.message    = message;
        this.uiMessage  = uiMessage;
        this.data       = null;
        this.moduleType = moduleType;
        this.apiResponse = apiResponse;
    }

    public static <T> Resource<T> success(@NonNull T data) {
        return new Resource<>(Status.SUCCESS, data, null, null, null);
    }

    /**
     * Error that can still carry a payload, for example partly loaded data. statusCode stays 0 and
     * apiResponse stays null.
     */
    public static <T> Resource<T> error(String msg, String uiMessage, @Nullable T data, @Nullable String moduleType) {
        return new Resource<>(Status.ERROR, data, msg, uiMessage, moduleType);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null, null, null);
    }

    public static <T> Resource<T> networkError() {
        return new Resource<>(Status.NETWORK_ERROR, null, null, null, null);
    }

    /**
     * The only factory that fills statusCode and apiResponse.
     */
    public static <T> Resource<T> error(String message, String uiMessage, int statusCode, @Nullable String moduleType, String apiResponse) {
        return new Resource<>(Status.ERROR, statusCode, message, uiMessage, moduleType, apiResponse);
    }

}
