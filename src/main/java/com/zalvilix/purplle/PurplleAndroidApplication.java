package com.zalvilix.purplle;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The application class that the manifest names; Hilt_PurplleAndroidApplication creates its
 * application component before PurplleApplication starts.
 */
@HiltAndroidApp
public class PurplleAndroidApplication extends Hilt_PurplleAndroidApplication {
}
