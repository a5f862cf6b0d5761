package com.zalvilix.purpllebase;

import java.util.List;

/**
 * Subclassing keeps List<String> as the superclass type argument, readable at runtime.
 */
class StringListTypeToken extends qe.a_2<List<String>> {
    public StringListTypeToken() {}
}
