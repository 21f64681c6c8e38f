/*
 * Keeps a crash counter mirrored in shared preferences under APP_SWITCH_CRASH_FLAG, plus an app
 * switch counter held only in memory. The static wrappers forward to one lazy instance.
 * loadCrashCount should run before any increase or decrease, since those write the in-memory value
 * over the stored one and would otherwise start from 0.
 */
package com.veldato.maiduidui.util

import app.util2.SpHelper

/**
 * 记录App崩溃计数并持久化
 */
class AppCrashCountHelper {
    var crashCount: Int = 0
        private set
    var appSwitchCount: Int = 0
        private set

    companion object {
        const val TAG = "AppCrashCountHelper"

        @JvmStatic
        val instance by lazy { AppCrashCountHelper() }

        @JvmStatic
        fun loadCrashCount() = instance.restoreCrashCount()

        @JvmStatic
        fun incrementAppSwitchCount() = instance.countAppSwitch()

        @JvmStatic
        fun increaseCrashCountStatic() = instance.increaseCrashCount()

        @JvmStatic
        fun decreaseCrashCountStatic() = instance.decreaseCrashCount()
    }

    private fun increaseCrashCount() {
        // Each change is written at once; there is no lower bound, so decreasing from 0 stores -1.
        saveCrashCount(++crashCount)
    }

    private fun decreaseCrashCount() {
        saveCrashCount(--crashCount)
    }

    private fun crashCountKey(type: Int) = "app_crash_count_$type"

    private fun readSavedCrashCount(): Int {
        return SpHelper.getInt("APP_SWITCH_CRASH_FLAG", 0)
    }

    private fun restoreCrashCount() {
        crashCount = readSavedCrashCount()
    }

    private fun countAppSwitch() {
        ++appSwitchCount
    }

    private fun saveCrashCount(count: Int) {
        SpHelper.putInt2("APP_SWITCH_CRASH_FLAG", count)
    }
}
