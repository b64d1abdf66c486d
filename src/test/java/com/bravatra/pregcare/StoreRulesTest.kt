package com.bravatra.pregcare

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreRulesTest {
    @Test
    fun completionPercentWithNoItemsIsZero() {
        assertEquals(0, HandbookStore.completionPercent(RuntimeEnvironment.getApplication(), 0, 0))
    }
}
