/*
 * Empty marker interface that SearchFragmentBase casts its generated component to when the
 * fragment is first attached.
 */
package com.zalvilix.purplle.fragment;

public interface SearchEntryPoint {}
