package com.zalvilix.purplle.activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zalvilix.purpllebase.PurplleApplication

/**
 * Sets the application's refresh flag whenever the launched screen returns,
 * whatever its result.
 */
internal class ReloadOnResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        PurplleApplication.instance.shouldRefresh = true
    }
}
