/*
 * Counts resumed activities through the application's lifecycle callbacks and passes each resume
 * or pause on to tagged listeners. Only init registers the callbacks, so until it runs the count
 * stays 0 and isLocked reads true.
 */
package com.raldavo.libapplifecycleobserver

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the app's activities: named listeners hear when an activity pauses or resumes, and
 * isLocked tells whether no activity of the app is in the foreground.
 */
class AppLifecycleObserver : Application.ActivityLifecycleCallbacks {

    /**
     * Both hooks default to doing nothing, so a listener sets only the one it needs; the Boolean
     * is the activity's isFinishing.
     */
    class Listener {
        var appPaused: (Activity, Boolean) -> Unit = { _, _ -> }
        var appResumed: (Activity, Boolean) -> Unit = { _, _ -> }
    }

    /**
     * Keyed by tag, so adding under a tag already in use replaces that listener; the linked map
     * calls listeners in the order their tags were first added.
     */
    private val listeners = linkedMapOf<String, Listener>()
    /**
     * Up on each resume and down on each pause; e.g. one resumed activity gives 1 and isLocked
     * false, and after its pause the count is 0 and isLocked is true.
     */
    private var resumed = 0

    val isLocked: Boolean
        get() = resumed == 0

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun addListener(tag: String, listener: Listener) {
        listeners[tag] = listener
    }

    override fun onActivityResumed(activity: Activity) {
        // The count changes before the listeners run, so a listener that reads isLocked sees the
        // new value.
        resumed++
        listeners.values.forEach { it.appResumed(activity, activity.isFinishing) }
    }

    override fun onActivityPaused(activity: Activity) {
        resumed--
        listeners.values.forEach { it.appPaused(activity, activity.isFinishing) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    companion object {
        val instance: AppLifecycleObserver? = AppLifecycleObserver()
    }
}

/**
 * Builds a Listener, lets the block set its hooks, and registers it under tag; e.g.
 * addAppLifecycleListener("x") { appPaused = { a, f -> } }.
 */
fun AppLifecycleObserver.addAppLifecycleListener(tag: String, block: AppLifecycleObserver.Listener.() -> Unit) =
    addListener(tag, AppLifecycleObserver.Listener().apply(block))
