/*
 * Counts how a user interacts with one host activity for a fixed time window and hands the totals
 * to a callback. captureBehaviouralAnalytics clears all counters, stamps the start time, and
 * installs a touch listener on the root view. It then starts a coroutine that rescans the view
 * tree for EditTexts every delayDuration ms, so fields shown later also get a tap listener and a
 * text watcher. When the window ends, the counters are copied into a map, the listeners are
 * removed on the main thread, the callback runs, and everything is reset. Lifecycle callbacks slow
 * the rescans while the host is paused and cancel the capture when it is destroyed.
 */
package com.renvelia.behavioural

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.Keep
import com.renvelia.base.Environment
import com.renvelia.devicefingerprint.callback.BehaviourDataCallback
import com.renvelia.devicefingerprint.di.CoroutineScopeProvider
import com.renvelia.devicefingerprint.di.EmptyModule
import com.renvelia.devicefingerprint.tools.log
import com.renvelia.devicefingerprint.usecases.CoroutineLauncher
import dagger.internal.DoubleCheck
import io.michaelrocks.paranoid.`Deobfuscator$devicefingerprint$Release` as Deobfuscator
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

@Keep
class BehaviouralDataMetrics {

    /**
     * Number of EditTexts found by the latest scan; each rescan overwrites it rather than adding
     * to it.
     */
    var fieldCount = 0
    /**
     * Total current text length across tracked fields, not key presses: typing "abc" then deleting
     * one character leaves 2.
     */
    var keystrokeCount = 0
    /**
     * Running total of deleted characters; unlike keystrokeCount it never goes down during a
     * capture.
     */
    var backspaceCount = 0
    /**
     * Incremented both by each field's own listener and by the root view's listener.
     */
    var tapCount = 0
    var swipeCount = 0
    var scrollCount = 0
    var specialCharCount = 0
    /**
     * Set when a capture starts and used only to derive the elapsed seconds in the result.
     */
    var sessionStartTime = 0L


    private var job: Job? = null


    internal lateinit var coroutineScopeIO: CoroutineLauncher

     /**
      * Gets the launcher through a double-checked provider around CoroutineScopeProvider; either
      * branch of the when supplies an EmptyModule.
      */
     init {

        val module = when (Environment.ENV_PRODUCTION) {
            Environment.ENV_PRODUCTION -> EmptyModule()
            else -> EmptyModule()
        }

        val provider = DoubleCheck.provider(
            CoroutineScopeProvider(module)
        )
         coroutineScopeIO = provider.get() as CoroutineLauncher
    }

    /**
     * Weak keys let views that are discarded be collected; the map doubles as the already-wired
     * check and as the list reset uses to detach watchers.
     */
    private val watcherMap = WeakHashMap<EditText, TextWatcher>()
    // Every field given a watcher so far, shared by all watchers, so a field shown later counts in their totals.
    private val trackedFields = CopyOnWriteArrayList<EditText>()
    /**
     * Rescan interval in ms, switched between 1000 and 2000 by the lifecycle callbacks.
     */
    private var delayDuration: Long = 1000

    private var initialX = 0f
    private var initialY = 0f
    /**
     * Pixel distance on either axis between down and up that turns a touch into a swipe.
     */
    private val swipeThreshold = 100
    private var touchListener: View.OnTouchListener? = null

    /**
     * Rescans the whole view tree on every call; only fields not yet in watcherMap are wired, so
     * repeated calls add no duplicate listeners.
     */
    fun attachTextWatchersToAllEditTexts(activity: Activity) {

        try {

            val rootView: ViewGroup =
                activity.window.decorView.rootView as ViewGroup
            val editTexts = getAllEditTexts(rootView)
            fieldCount = editTexts.size

            for (editText in editTexts) {

                // Each field gets its listeners only once
                if (!watcherMap.containsKey(editText)) {


                    // This replaces any touch listener the field already had; returning false lets
                    // the field still handle the touch itself.
                    editText.setOnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            tapCount++
                            Deobfuscator.getString(-3357305048L)
                        }
                        false
                    }


                    trackedFields.add(editText)
                    val watcher = KeystrokeWatcher(trackedFields, this)
                    editText.addTextChangedListener(watcher)
                    watcherMap[editText] = watcher
                }
            }
        } catch (e: Throwable) {
            // Any failure is logged and swallowed, so one bad scan does not stop the rescan loop.
            e.log()
        }
    }

    /**
     * Depth-first walk in child index order, returning EditTexts at any nesting level.
     */
    private fun getAllEditTexts(viewGroup: ViewGroup): List<EditText> {
        val result = mutableListOf<EditText>()
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            when (child) {
                is EditText -> result.add(child)
                is ViewGroup -> result.addAll(getAllEditTexts(child))
            }
        }
        return result
    }

    /**
     * Every watcher holds the same shared list, so an edit in any field recomputes totals across
     * all tracked fields.
     */
    private class KeystrokeWatcher(
        private val editTexts: List<EditText>,
        private val metrics: BehaviouralDataMetrics
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // More characters replaced than inserted means characters were deleted
            if (count > after) {
                // Selecting 3 characters and typing 1 gives count=3, after=1, adding 2.
                metrics.backspaceCount += (count - after)
                Deobfuscator.getString(-381314427096L)
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            Deobfuscator.getString(-252465408216L)

            // Recomputed from scratch, so pasting 10 characters raises the total by 10 at once and
            // clearing a field lowers it.
            val characterCounts = editTexts.map { it.text.toString().length }
            val total = characterCounts.sum()
            metrics.keystrokeCount = total

            val specialCharCountList = editTexts.map {
                metrics.countSpecialCharacters(it.text.toString())
            }
            metrics.specialCharCount = specialCharCountList.sum()
            Deobfuscator.getString(-316889917656L)
        }
    }


    /**
     * Counts non-overlapping matches of the pattern; the Regex is compiled again on each call.
     */
    fun countSpecialCharacters(text: String): Int {
        val regex = Regex(Deobfuscator.getString(-1197358213336L))
        return regex.findAll(text).count()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun detectTouchEvents(activity: Activity) {
        try {
            val rootView: ViewGroup =
                activity.window.decorView.rootView as ViewGroup

            // One listener serves both touch and generic motion events; only the latter delivers
            // ACTION_SCROLL.
            touchListener = View.OnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = event.x
                        initialY = event.y
                        tapCount++
                    }

                    MotionEvent.ACTION_UP -> {
                        val deltaX = event.x - initialX
                        val deltaY = event.y - initialY

                        // Down at (10,10) and up at (150,20) gives deltaX 140 > 100, so a swipe; a
                        // move of (80,80) is not.
                        if (abs(deltaX) > swipeThreshold || abs(deltaY) > swipeThreshold) {
                            swipeCount++
                        }
                    }

                    MotionEvent.ACTION_SCROLL -> {
                        scrollCount++
                    }
                }

                Deobfuscator.getString(-424264100056L)
                // Returning false leaves the event to the root view's normal handling.
                false
            }

            rootView.setOnTouchListener(touchListener)
            // A wheel's or touchpad's scroll comes as a generic motion event, not as a touch.
            rootView.setOnGenericMotionListener(touchListener!!::onTouch)

        } catch (e: Throwable) {
           e.log()
        }
    }

     /**
      * Must run on the main thread, as the capture coroutine makes sure by switching to
      * Dispatchers.Main.
      */
     fun disableTouchEvents(activity: Activity) {
        try {
            val rootView: ViewGroup =
                activity.window.decorView.rootView as ViewGroup
            rootView.setOnTouchListener(null)
            rootView.setOnGenericMotionListener(null)
            touchListener = null
        } catch (e: Throwable) {
           e.log()
        }
    }

    /**
     * Clears per-capture state so a new capture starts from zero.
     */
    fun resetAllCounters() {
        specialCharCount = 0
        keystrokeCount = 0
        backspaceCount = 0
        fieldCount = 0
        tapCount = 0
        swipeCount = 0
        scrollCount = 0
        initialX = 0f
        initialY = 0f
        // Detach the watchers, so a later capture that attaches them again does not count twice.
        watcherMap.forEach { (editText, watcher) -> editText.removeTextChangedListener(watcher) }
        watcherMap.clear()
        trackedFields.clear()
    }

    fun captureBehaviouralAnalytics(
        hostActivity: Activity,
        userId: String,
        duration: Long,
        callback: BehaviourDataCallback
    ) {

        try {

            // Resets first so counts and watchers from an earlier capture do not carry over.
            resetAllCounters()

            sessionStartTime = System.currentTimeMillis()

            detectTouchEvents(hostActivity)


            // Stored so onActivityDestroyed can cancel it.
            job = coroutineScopeIO.launch(null) {

                // Keep picking up newly shown input fields until the capture window ends
                withTimeoutOrNull(duration) {
                    // The first scan runs at once; withTimeoutOrNull ends the loop at the deadline
                    // by returning null instead of throwing, so the report below still runs.
                    while (isActive) {
                        attachTextWatchersToAllEditTexts(hostActivity)
                        delay(delayDuration)
                    }
                }

                // Wall-clock seconds as a Double: 5500 ms gives 5.5.
                val elapsed = (System.currentTimeMillis() - sessionStartTime) / 1000.0

                // The counter values are copied into the map here, so the reset after the callback
                // does not change what the callback received.
                val results = mapOf(

                    Deobfuscator.getString(-3039899183320L) to specialCharCount,
                    Deobfuscator.getString(-3112913627352L) to keystrokeCount,
                    Deobfuscator.getString(-3177338136792L) to backspaceCount,
                    Deobfuscator.getString(-3241762646232L) to fieldCount,
                    Deobfuscator.getString(-3289007286488L) to elapsed,
                    Deobfuscator.getString(-3357726763224L) to tapCount,
                    Deobfuscator.getString(-3396381468888L) to swipeCount,
                    Deobfuscator.getString(-3443626109144L) to scrollCount
                )

                // Listener removal touches views and the callback may too, so both run on the main
                // thread.
                withContext(Dispatchers.Main) {

                    disableTouchEvents(hostActivity)

                    callback.onComplete(results)

                     resetAllCounters()


                }
            }

            // Registered after the launch and kept until the host activity is destroyed.
            hostActivity.application.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {
                    if (activity == hostActivity) {
                        Deobfuscator.getString(-1833013373144L)
                        Deobfuscator.getString(-1875963046104L)
                        delayDuration = 1000L
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    if (activity == hostActivity) {
                        Deobfuscator.getString(-2172315789528L)
                        Deobfuscator.getString(-2215265462488L)
                        // Rescans every 2 s while the host is paused and return to 1 s when it
                        // resumes.
                        delayDuration = 2000L
                    }
                }

                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    if (activity == hostActivity) {
                        // Cancelling ends the rescan loop with a cancellation, so the report is
                        // skipped and the callback is never called for this capture.
                        job?.cancel()
                        resetAllCounters()
                        Deobfuscator.getString(-2580337682648L)
                        Deobfuscator.getString(-2623287355608L)
                        Deobfuscator.getString(-2816560883928L)
                        Deobfuscator.getString(-2859510556888L)
                        // Unregisters itself so the callback object does not outlive the host.
                        hostActivity.application.unregisterActivityLifecycleCallbacks(this)
                    }
                }
            })
        } catch (error: Throwable) {
           error.log()
        }
    }

    companion object {
        /**
         * Shared slot for one instance; nothing in this class assigns it.
         */
        @Volatile
        @JvmField
        var INSTANCE: BehaviouralDataMetrics? = null
    }
}
