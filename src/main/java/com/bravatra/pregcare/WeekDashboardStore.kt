/*
 * Remembers one pinned week number in its own preferences file. The value -1 means no week is
 * pinned, and `clearPin` brings back that state by removing the key, so a later read falls back to
 * -1.
 */
package com.bravatra.pregcare

import android.content.Context
import androidx.core.content.edit

/** 孕周定位记忆 */
object WeekDashboardStore {
    private const val PREFS = "week_dashboard_store"

    fun pinnedWeek(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("pinned_week", -1)

    fun setPinnedWeek(context: Context, week: Int) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit { putInt("pinned_week", week) }
    }

    fun clearPin(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit { remove("pinned_week") }
    }
}
