/*
 * Singleton that records the app's activities through the lifecycle callbacks that initialize
 * registers; nothing is tracked until initialize is called. The stack keeps each activity once,
 * and a resume moves it to the top. currentActivity is the last resumed activity. A start/stop
 * counter gives isForeground.
 */
package com.android.support.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.android.support.Logger
import java.util.Stack
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

/**
 * 描述：记录App中的Activity
 */
class ActivityStack private constructor() {

    /**
     * Set on every resume and cleared only when the stack becomes empty on destroy, so it may
     * still point to a paused or stopped activity.
     */
    private var mCurrentActivity: Activity? = null

    /**
     * Example: A starts (1), B starts (2), A stops (1), so the app is still in the foreground; the
     * value reaches 0 only when every started activity has stopped.
     */
    private var mStartCount = 0


    private val mActivityStack = Stack<Activity>()

    val currentActivity: Activity?
        get() = mCurrentActivity

    val topActivity: Activity?
        get() {
            return if (mActivityStack.size > 0) {
                mActivityStack.peek()
            } else {
                null
            }
        }

    fun initialize(application: Application) {

        application.registerActivityLifecycleCallbacks(callback)
    }


    private val callback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            // The search guard keeps each activity in the stack at most once.
            if (mActivityStack.search(activity) == -1) {
                mActivityStack.push(activity)
            }
            Logger.d(TAG, "Created current activity=" + currentActivity + " top activity=" + topActivity + " isForeground=" + isForeground)
        }

        override fun onActivityStarted(activity: Activity) {
            mStartCount++
            Logger.d(TAG, "Started current activity=" + currentActivity + " top activity=" + topActivity + " isForeground=" + isForeground)
        }

        override fun onActivityResumed(activity: Activity) {

            mCurrentActivity = activity

            // Stack.search returns the 1-based distance from the top, or -1 if absent (as in an
            // empty stack), so 1 means the activity is already on top and is left alone. A fresh
            // push returns early and skips the log.
            if (mActivityStack.search(activity) == -1) {
                mActivityStack.push(activity)
                return
            } else if (mActivityStack.search(activity) != 1) {
                // 已在栈中但不在栈顶时移到栈顶
                mActivityStack.remove(activity)
                mActivityStack.push(activity)
            }

            Logger.d(TAG, "Resumed current activity=" + currentActivity + " top activity=" + topActivity + " isForeground=" + isForeground)
        }

        override fun onActivityPaused(activity: Activity) {
            Logger.d(TAG, "Paused current activity=" + currentActivity + " top activity=" + topActivity + " isForeground=" + isForeground)
        }

        override fun onActivityStopped(activity: Activity) {
            mStartCount--
            Logger.d(TAG, "Stopped current activity=" + currentActivity + " top activity=" + topActivity + " isForeground=" + isForeground)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        // Removal is by equality. currentActivity is kept while other activities remain, even if
        // it was the one destroyed.
        override fun onActivityDestroyed(activity: Activity) {
            if (mActivityStack.size > 0) {
                mActivityStack.remove(activity)
            }
            if (mActivityStack.size == 0) {
                mCurrentActivity = null
            }
            Logger.d(TAG, "Destroyed current activity=" + currentActivity + " top activity=" + topActivity + " isForeground=" + isForeground)
        }
    }


    /**
     * Compares fully qualified class names, so it is true if any instance of that class is in the
     * stack, resumed or not.
     */
    fun isCreate(name: String): Boolean {
        for (activity in mActivityStack) {
            if (name == activity::class.java.name) {
                return true
            }
        }

        return false
    }

    val isForeground: Boolean
        get() = mStartCount > 0


    companion object {

        private const val TAG = "ActivityStack"

        @JvmStatic
        val instance: ActivityStack by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityStack()
        }

    }

}
