/*
 * Stores the handbook state in one private preferences file: one boolean per caller-supplied key,
 * plus a free-text note. `completionPercent` reads ticks through the key forms `home_i` and
 * `birth_i`, so items must be saved under those keys to be counted.
 */
package com.bravatra.pregcare

import android.content.Context
import androidx.core.content.edit

/**
 * 本地持久化：待产手册勾选项 + 自定义要点
 */
object HandbookStore {
    private const val PREFS = "preg_handbook"
    private const val KEY_NOTE = "custom_note"

    /**
     * A key that was never written reads as unchecked.
     */
    fun getChecked(context: Context, key: String): Boolean =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(key, false)

    fun setChecked(context: Context, key: String, checked: Boolean) {
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit { putBoolean(key, checked) }
    }

    /**
     * Clearing the whole file also deletes the saved custom note, not only the ticks.
     */
    fun clearAllChecks(context: Context) {
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit { clear() }
    }

    /**
     * Returns an empty string when no note has been saved.
     */
    fun loadNote(context: Context): String =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY_NOTE, "") ?: ""

    fun saveNote(context: Context, note: String) {
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit { putString(KEY_NOTE, note) }
    }

    /** 总完成度 0~100 */
    fun completionPercent(context: Context, homeCount: Int, birthCount: Int): Int {
        val total = homeCount + birthCount
        // With no items at all, this returns 0 instead of dividing by zero.
        if (total == 0) return 0
        var checked = 0
        for (i in 0 until homeCount) {
            if (getChecked(context, "home_$i")) checked++
        }
        for (i in 0 until birthCount) {
            if (getChecked(context, "birth_$i")) checked++
        }
        // Integer division rounds down: 3 ticked out of 7 gives 300 / 7 = 42.
        return checked * 100 / total
    }
}
