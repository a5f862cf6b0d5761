/*
 * Empty interface that declares no methods or constants.
 */
package com.zalvilix.purplle.activity;

public interface AnimationSpecs {
}
