package com.zalvilix.purplle.helper;

import androidx.core.content.FileProvider;

/**
 * File provider that extends to content provider of system
 */
public class GenericFilerProvider extends FileProvider {
    // NOP
}
