package com.zalvilix.purplle.activity

/** The splash's delayed start of MainActivity, with the onboarding display type read when it runs. */
class ActivityClickAction(private val activity: SplashActivity) : Runnable {
    override fun run() {
        activity.openMainActivity(activity.onBoardAbTesting)
    }
}
