/*
 * Three states: no scrolling, or scrolling up or down.
 */
package com.zalvilix.purpllebase.views;

public enum ScrollState {
    STOP, UP, DOWN
}
