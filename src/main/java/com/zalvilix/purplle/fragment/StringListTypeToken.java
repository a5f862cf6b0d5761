package com.zalvilix.purplle.fragment;

import java.util.List;

/**
 * The concrete type argument keeps List<String> in this class's generic superclass signature.
 */
class StringListTypeToken extends qe.a_2<List<String>> {
    public StringListTypeToken() {
    }
}
