/*
 * Robolectric tests that launch MainActivity with startApp and check the splash, the tab bar,
 * section contents and the profile link. They also check that week pins and handbook ticks and
 * notes survive a second launch in the same test. The helpers shows and ticked scan views() for
 * TextViews and checked CheckBoxes.
 */
package com.bravatra.pregcare

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo.*
import android.widget.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PregCareTest {
    /**
     * With icon, the matching TextView must also have a top compound drawable, as addEntry sets.
     */
    private fun MainActivity.shows(vararg texts: String, icon: Boolean = false) = texts.forEach { t ->
        assertTrue(t, views().any { it is TextView && "${it.text}" == t && (!icon || it.compoundDrawables[1] != null) })
    }

    private fun MainActivity.ticked() = views().filter { it is CheckBox && it.isChecked }.map { "${(it as CheckBox).text}" }

    @Test
    fun splashThenTabBar() = startApp { shows(AppConfig.SPLASH_TAGLINE) }.run {
        shows(*AppConfig.localTabs.map { it.name }.toTypedArray(), icon = true)
        assertEquals(Color.parseColor(AppConfig.THEME_COLOR), views().filterIsInstance<TextView>().first { it.text == "呵护周历" }.currentTextColor)
    }

    @Test
    fun nutritionTabShowsNutritionAndFeatureHub() = startApp().run {
        tap("营养测算")
        shows("科学打底", "营养膳食", "测算中心", "营养打底", "冲刺 · 试跑入院路。")
        shows("蛋白质", "TDEE", icon = true)
        // The hub's sticker entries carry these tags, so this checks their ids in order.
        assertEquals(listOf("1", "2", "3"), views().mapNotNull { it.tag as? String })
    }

    @Test
    fun careAndPrepareStickers() = startApp().run {
        shows("体征呵护志")
        shows("孕期BMI", icon = true)
        tap("待产备孕")
        shows("排卵", "血型", icon = true)
    }

    @Test
    fun profileOpensPrivacyPolicy() = startApp().run {
        tap("我的")
        tap("隐私政策")
        // Robolectric records the started intent instead of opening it.
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Constants.PRIVACY_POLICY_URL, intent.action to intent.dataString)
    }

    @Test
    fun weekBoardPinsKeepsAndClears() {
        startApp().run {
            // Progress 11 is stored as week 12.
            views().filterIsInstance<SeekBar>().single().performAccessibilityAction(
                AccessibilityAction.ACTION_SET_PROGRESS.id, Bundle().apply { putFloat(ACTION_ARGUMENT_PROGRESS_VALUE, 11f) },
            )
            shows("第 12 周")
        }
        // A new activity reads the pin back from the store.
        startApp().run {
            shows("第 12 周")
            tap("清除定位")
            shows("未定位孕周")
            assertEquals(-1, WeekDashboardStore.pinnedWeek(this))
        }
    }

    @Test
    fun handbookTicksPercentNoteAndClear() {
        startApp().run {
            tap("待产备孕")
            // Boxes 0, 5 and 6 are home_0, birth_1 and birth_2, which is 3 of 8 items, shown as
            // 37%.
            listOf(0, 5, 6).forEach { views().filterIsInstance<CheckBox>()[it].performClick() }
            shows("完成度 37%")
            views().filterIsInstance<EditText>().single().setText("带上产检本")
            tap("保存要点")
        }
        startApp().run {
            tap("待产备孕")
            assertEquals(listOf("婴儿床铺", "产妇卫生巾", "哺乳内衣"), ticked())
            shows("带上产检本")
            tap("全部清除")
            shows("完成度 0%")
            assertEquals(listOf<String>(), ticked())
            assertFalse(views().any { it is EditText && "${it.text}".isNotEmpty() })
        }
    }

    @Test
    fun completionPercentWithNoItemsIsZero() = startApp().run {
        // No items at all must give 0.
        assertEquals(0, HandbookStore.completionPercent(this, 0, 0))
    }
}
