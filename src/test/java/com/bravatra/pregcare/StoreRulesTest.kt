package com.bravatra.pregcare

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun completionPercentHandlesNoItemsAndRoundsDown() {
        assertEquals(0, HandbookStore.completionPercent(context, 0, 0))
        HandbookStore.setChecked(context, "home_0", true)
        HandbookStore.setChecked(context, "birth_1", true)
        HandbookStore.setChecked(context, "birth_2", true)
        HandbookStore.setChecked(context, "home_3", true)
        assertEquals(42, HandbookStore.completionPercent(context, 3, 4))
    }

    @Test
    fun clearingChecksAlsoDropsTheNote() {
        HandbookStore.saveNote(context, "note")
        HandbookStore.setChecked(context, "home_0", true)
        HandbookStore.clearAllChecks(context)
        assertEquals("", HandbookStore.loadNote(context))
        assertEquals(0, HandbookStore.completionPercent(context, 1, 0))
    }
}
