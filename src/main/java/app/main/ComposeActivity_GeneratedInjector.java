package app.main;

import com.zalvilix.purplle.main.ComposeActivity;

/** The activity component's injector for ComposeActivity, as Hilt generates it: nothing is injected. */
public interface ComposeActivity_GeneratedInjector {
    void injectComposeActivity(ComposeActivity composeActivity);
}
