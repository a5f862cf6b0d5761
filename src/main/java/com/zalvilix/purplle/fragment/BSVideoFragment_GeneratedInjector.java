package com.zalvilix.purplle.fragment;

/**
 * Injector marker of BSVideoFragment: the fragment component implements it, and nothing is injected through it.
 */
public interface BSVideoFragment_GeneratedInjector {
}
