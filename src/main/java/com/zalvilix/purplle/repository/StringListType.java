package com.zalvilix.purplle.repository;

import java.util.ArrayList;

import reflection.GenericType;

/**
 * Subclassing keeps ArrayList<String> in the class signature, which erasure drops from plain
 * instances.
 */
class StringListType extends GenericType<ArrayList<String>> {
    public StringListType() {}
}
