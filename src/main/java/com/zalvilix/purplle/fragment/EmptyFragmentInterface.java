/*
 * A marker interface that declares no members for implementers.
 */
package com.zalvilix.purplle.fragment;

public interface EmptyFragmentInterface {
}
