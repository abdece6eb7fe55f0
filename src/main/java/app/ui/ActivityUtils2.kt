/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper base contexts, and builds on
 * that to reach its Lifecycle, ComponentActivity or Application. bindLifecycle uses getLifecycle
 * to attach an observer that sends each lifecycle event to the matching optional Action; when the
 * context leads to no LifecycleOwner activity, binding does nothing. Further helpers check whether
 * an activity is still running and whether a package and class pair resolves to an installed
 * activity.
 */
package app.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.core.AppContext
import lib.android.common.function.Action
import app.strings.StringLookup

object ActivityUtils2 {
    /**
     * Mutable holder of per-event Actions for bindLifecycleSource; null entries are skipped when
     * events arrive.
     */
    class LifecycleCallbacks {
        var onAny: Action? = null
        var onCreate: Action? = null
        var onDestroy: Action? = null
        var onPause: Action? = null
        var onResume: Action? = null
        var onStart: Action? = null
        var onStop: Action? = null
    }

    /**
     * The fields are read once here, so reassigning them after binding does not change what the
     * observer calls.
     */
    fun bindLifecycleSource(context: Context, source: LifecycleCallbacks) {
        bindLifecycle(context, source.onDestroy, source.onAny, source.onCreate, source.onStart, source.onStop,
                source.onResume, source.onPause)
    }

    /* 按生命周期事件调用对应的Action */
    fun bindLifecycle(context: Context,
                      onDestroy: Action? = null,
                      onAny: Action? = null,
                      onCreate: Action? = null,
                      onStart: Action? = null,
                      onStop: Action? = null,
                      onResume: Action? = null,
                      onPause: Action? = null) {
        // getLifecycle returns null for a non-activity context or an activity that is not a
        // LifecycleOwner; then no observer is added and no Action ever runs.
        getLifecycle(context)?.let {
            it.addObserver(GenericLifecycleObserver { owner, event ->
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> onDestroy?.call()
                    Lifecycle.Event.ON_ANY -> onAny?.call()
                    Lifecycle.Event.ON_CREATE -> onCreate?.call()
                    Lifecycle.Event.ON_START -> onStart?.call()
                    Lifecycle.Event.ON_STOP -> onStop?.call()
                    Lifecycle.Event.ON_RESUME -> onResume?.call()
                    Lifecycle.Event.ON_PAUSE -> onPause?.call()
                }
            })
        }
    }

    fun findActivity(context: Context?) = findActivityIn(context)
    fun getApplication(context: Context?) = applicationOf(context)

    /**
     * Unlike getActivity, this recursion has no depth limit and only descends when the base
     * context has an application context, otherwise ending in null; a null context fails require
     * with IllegalArgumentException.
     */
    private fun findActivityIn(context: Context?): Activity? {
        require(context != null) { StringLookup.get("") }
        if (context is FragmentActivity) {
            return context
        }
        if (context is Activity) {
            return context
        }
        if (context is ContextWrapper) {
            if (context.baseContext.applicationContext != null) {
                return findActivityIn(context.baseContext)
            }
        }
        return null
    }

    private fun applicationOf(context: Context?): Application {
        require(context != null) { StringLookup.get("") }
        return if (context is Application) {
            context
        } else {
            // A context whose applicationContext is not an Application makes this cast throw
            // ClassCastException.
            context.applicationContext as Application
        }
    }

    /**
     * 当context为Activity时，得到这个Activity，强转为ComponentActivity
     * 可以操作viewModel、liveData
     */
    fun getComponentActivity(from: Context): ComponentActivity? {
        val act = getActivity(from)
        return if (act == null || act !is ComponentActivity) {
            null
        } else {
            act
        }
    }

    fun getLifecycle(context: Context): Lifecycle? {
        val act = getActivity(context)
        return if (act == null || act !is LifecycleOwner) {
            null
        } else act.lifecycle
    }

    fun getActivity(context: Context): Activity? {
        if (context is Activity) {
            return context
        } else {
            var t: Context? = context
            var loopCount = 0
            while (t is ContextWrapper) {
                if (t is Activity) {
                    return t
                } else {
                    // 限制向上查找baseContext的层数
                    if (loopCount > 15) {
                        return null
                    }
                    t = t.baseContext
                    ++loopCount
                }
            }
            return null
        }
    }

    /* 判断活动是否是存活的，存活：
    1、不是空引用
    2、是正常执行的 */
    fun isActivityAlive(act: Activity?): Boolean {
        var b = false

        act?.let {
            // isDestroyed only exists from API 17, so older devices rely on isFinishing alone; a
            // null activity leaves b false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) b = (!act.isFinishing && !act.isDestroyed)
            else b = !act.isFinishing
        }
        return b
    }

    fun canResolveActivity(pkg: String, cls: String): Boolean {
        var b = false
        val intent = Intent()
        intent.setClassName(pkg, cls)
        // Resolution uses the application from AppContext, not a caller's context, and all three
        // package manager checks must succeed for the result to be true.
        val context = AppContext.getApplication()
        if (context.packageManager.resolveActivity(intent, 0) != null && // 说明系统中存在这个activity
                intent.resolveActivity(context.packageManager) != null && // 说明系统中存在这个activity
                context.packageManager.queryIntentActivities(intent, 0).size != 0) {
            b = true
        }
        return b
    }
}
