/*
 * Empty interface that declares no methods; it only provides a type.
 */
package com.zalvilix.purplle.activity;

public interface ChooseLanguageComponent {}
