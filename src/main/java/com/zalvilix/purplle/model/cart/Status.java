/*
 * The four states a Resource can carry, one for each kind of Resource factory.
 */
package com.zalvilix.purplle.model.cart;

public enum Status {

    SUCCESS,
    ERROR,
    LOADING,
    NETWORK_ERROR

}
