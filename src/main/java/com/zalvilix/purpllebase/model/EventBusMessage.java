package com.zalvilix.purpllebase.model;

/**
 * A message posted on the app's event bus: what happened, and an optional payload (a Bundle or a
 * model, depending on the type).
 */
public class EventBusMessage {

    public enum MessageType {
        ADDED_TO_WISH_LIST, BOTTOM_NAV_RESPONSE_ERROR, BOTTOM_NAV_RESPONSE_SUCCESS, CART_UPDATED,
        COMPLEXION_FINDER_DATA, DO_LOGOUT, FOR_YOU_UPDATED, GALBENIX_PRODUCT_TAP, GTM_CONTAINER_UPDATE,
        IS_DIALOG_OPEN, IS_ELITE, IS_FLUTTER_VIEW_TAPPED, LIVE_STREAM_LINK, LIVE_STREAM_MENU, LOGIN_SUCCESS,
        LOGOUT, LOG_IN, OPEN_LOCATION_PICKER, ORDER_CREATED, PROFILE_UPDATED, REMOVED_FROM_WISH_LIST,
        SET_PAGE_DATA, TOKEN_UPDATE, TOOLTIP_LOCATION_CONFIRM, UPDATE_REVIEWS
    }

    private final MessageType type;
    private Object data;

    public EventBusMessage(MessageType type) {
        this.type = type;
    }

    public MessageType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
