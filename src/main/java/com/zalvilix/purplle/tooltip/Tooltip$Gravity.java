/*
 * Five placement options: the four sides plus the centre.
 */
package com.zalvilix.purplle.tooltip;

public enum Tooltip$Gravity {
    LEFT, RIGHT, TOP, BOTTOM, CENTER
}
