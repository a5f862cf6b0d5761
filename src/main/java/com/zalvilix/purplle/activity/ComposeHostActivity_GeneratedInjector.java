package com.zalvilix.purplle.activity;

/** The activity component's injector for ComposeHostActivity, as Hilt generates it: nothing is injected. */
public interface ComposeHostActivity_GeneratedInjector {
    void injectComposeHostActivity(ComposeHostActivity composeHostActivity);
}
