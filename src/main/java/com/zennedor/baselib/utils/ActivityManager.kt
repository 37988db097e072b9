package com.zennedor.baselib.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.Utils

/**
 * The stack of open screens, oldest first; screens add themselves on create and leave on destroy.
 */
object ActivityManager {
    private val activityList = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activityList.add(activity)
    }

    fun delActivity(activity: Activity) {
        activityList.remove(activity)
    }

    fun getActivityList(): List<Activity> = activityList

    /** Finishes every open screen. */
    fun delAllActivity() {
        ArrayList(activityList).forEach { it.finish() }
        activityList.clear()
    }

    /** Finishes the open screens of the given classes. */
    fun finishAllByList(vararg classes: Class<*>) {
        ArrayList(activityList).filter { it.javaClass in classes }.forEach {
            it.finish()
            activityList.remove(it)
        }
    }

    /** Starts from the top screen, or from the application when none is open. */
    fun startActivity(clazz: Class<*>) = startActivity(activityList.lastOrNull() ?: Utils.getApp(), clazz)

    fun startActivity(clazz: Class<*>, bundle: Bundle) =
        startActivity(activityList.lastOrNull() ?: Utils.getApp(), clazz, bundle)

    fun startActivity(context: Context, clazz: Class<*>) = startActivity(context, clazz, Bundle())

    fun startActivity(context: Context, clazz: Class<*>, bundle: Bundle) {
        val intent = Intent(context, clazz).putExtras(bundle)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
