package com.bravatra.pregcare

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun MainActivity.texts() = views().filterIsInstance<TextView>()
    private fun MainActivity.shows(vararg texts: String) = texts.forEach { t -> assertTrue(t, texts().any { it.text == t }) }
    private fun MainActivity.icons(text: String) = texts().filter { it.text == text && it.compoundDrawables[1] != null }.size

    @Test
    fun splashThenTabBar() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.shows(AppConfig.SPLASH_TAGLINE)
        ShadowLooper.idleMainLooper(MainActivity.SPLASH_DELAY_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
        AppConfig.localTabs.forEach { assertEquals(1, activity.icons(it.name)) }
        assertEquals(Color.parseColor(AppConfig.THEME_COLOR), activity.texts().first { it.text == "呵护周历" }.currentTextColor)
        activity.shows("先安顿身心")
    }

    @Test
    fun nutritionTabShowsNutritionAndFeatureHub() {
        val activity = startApp()
        activity.tap("营养测算")
        activity.shows("科学打底", "营养膳食", "测算中心", "营养打底", "早孕 · 防风外套散步。", "冲刺 · 试跑入院路。")
        assertEquals(2, activity.supportFragmentManager.fragments.size)
        listOf("热量", "基础代谢", "蛋白质", "胎儿体重", "TDEE").forEach { assertEquals(it, 1, activity.icons(it)) }
        assertEquals(listOf("1", "2", "3"), activity.views().mapNotNull { it.tag as? String })
    }

    @Test
    fun careAndPrepareStickers() {
        val activity = startApp()
        assertEquals(1, activity.icons("孕期BMI"))
        activity.tap("待产备孕")
        activity.shows("备孕路线", "贴纸分类检查项。")
        assertEquals(2, activity.icons("排卵") + activity.icons("血型"))
    }

    @Test
    fun profileOpensPrivacyPolicy() {
        val activity = startApp()
        activity.tap("我的")
        activity.tap("隐私政策")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Constants.PRIVACY_POLICY_URL, intent.dataString)
    }

    @Test
    fun weekBoardPinsKeepsAndClears() {
        startApp().apply {
            shows("未定位孕周")
            views().filterIsInstance<SeekBar>().single().performAccessibilityAction(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS.id,
                Bundle().apply { putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 11f) },
            )
            shows("第 12 周")
        }
        startApp().apply {
            shows("第 12 周")
            tap("清除定位")
            shows("未定位孕周")
            assertEquals(-1, WeekDashboardStore.pinnedWeek(this))
        }
    }

    @Test
    fun handbookTicksPercentNoteAndClear() {
        startApp().apply {
            tap("待产备孕")
            val boxes = views().filterIsInstance<CheckBox>()
            boxes[0].performClick()
            shows("完成度 12%")
            boxes[5].performClick()
            boxes[6].performClick()
            shows("完成度 37%")
            views().filterIsInstance<EditText>().single().setText("带上产检本")
            tap("保存要点")
        }
        startApp().apply {
            tap("待产备孕")
            assertEquals(listOf(0, 5, 6), views().filterIsInstance<CheckBox>().withIndex().filter { it.value.isChecked }.map { it.index })
            assertEquals("带上产检本", views().filterIsInstance<EditText>().single().text.toString())
            tap("全部清除")
            shows("完成度 0%")
            assertTrue(views().filterIsInstance<CheckBox>().none { it.isChecked })
            assertEquals("", views().filterIsInstance<EditText>().single().text.toString())
        }
    }
}
