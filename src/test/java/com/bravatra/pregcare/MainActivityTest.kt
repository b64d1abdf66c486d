package com.bravatra.pregcare

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.bravatra.pregcare.ui.main.MultiFeatureHubFragment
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
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(MainActivity.SPLASH_DELAY_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
        return activity
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun MainActivity.all() = views(window.decorView)
    private fun MainActivity.texts() = all().filterIsInstance<TextView>().map { it.text.toString() }
    private fun MainActivity.tap(text: String) = all().filterIsInstance<TextView>().first { it.text == text }.performClick()
    private fun MainActivity.has(text: String) = texts().any { it.contains(text) }
    private fun MainActivity.stickers() = all().filterIsInstance<ImageView>().count { it.drawable != null }

    @Test
    fun splashThenFourTabsWithFirstSelected() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(controller.get().has(AppConfig.SPLASH_TAGLINE))
        ShadowLooper.idleMainLooper(MainActivity.SPLASH_DELAY_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
        val activity = controller.get()
        val tabs = activity.all().filterIsInstance<TextView>().filter { t -> AppConfig.localTabs.any { it.name == t.text } }
        assertEquals(AppConfig.localTabs.map { it.name }, tabs.map { it.text.toString() })
        assertEquals(android.graphics.Color.parseColor(AppConfig.THEME_COLOR), tabs[0].currentTextColor)
        assertTrue(tabs.all { it.compoundDrawables[1] != null })
        assertTrue(activity.has("先安顿身心"))
    }

    @Test
    fun hubTabShowsIntroAndBothSections() {
        val activity = start()
        activity.tap("营养测算")
        listOf("科学打底", "热量蛋白与综合测算组合。", "营养膳食", "测算中心", "营养打底", "蛋白质", "基础代谢").forEach {
            assertTrue(it, activity.has(it))
        }
        assertEquals(2, activity.supportFragmentManager.fragments.size)
        val hub = activity.supportFragmentManager.fragments.filterIsInstance<MultiFeatureHubFragment>().single()
        val hubTexts = views(hub.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        listOf("孕周", "胎儿体重", "TDEE", "早孕 · 防风外套散步。", "冲刺 · 试跑入院路。").forEach { assertTrue(it, it in hubTexts) }
        assertEquals(listOf("1", "2", "3"), views(hub.requireView()).mapNotNull { it.tag as? String })
        // hero, three nutrition stickers, palette and three hub stickers
        assertEquals(8, activity.stickers())
    }

    @Test
    fun careAndPrepareSectionsShowStickersWithLabels() {
        val activity = start()
        listOf("体征呵护志", "孕期BMI", "孕周").forEach { assertTrue(it, activity.has(it)) }
        activity.tap("待产备孕")
        listOf("备孕路线", "贴纸分类检查项。", "排卵", "血型").forEach { assertTrue(it, activity.has(it)) }
        assertEquals(3, activity.stickers())
    }

    @Test
    fun profileEntriesOpenAgreementPages() {
        val activity = start()
        activity.tap("我的")
        activity.tap("隐私政策")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Constants.PRIVACY_POLICY_URL, intent.dataString)
        activity.tap("用户协议")
        assertEquals(Constants.USER_AGREEMENT_URL, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun weekBoardPinsSlidWeekKeepsItAndClears() {
        var activity = start()
        assertTrue(activity.has("未定位孕周"))
        val slider = activity.all().filterIsInstance<SeekBar>().single()
        slider.performAccessibilityAction(
            AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS.id,
            Bundle().apply { putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 11f) },
        )
        assertTrue(activity.has("第 12 周"))
        assertEquals(12, WeekDashboardStore.pinnedWeek(activity))
        activity = start()
        assertTrue(activity.has("第 12 周"))
        activity.tap("清除定位")
        assertTrue(activity.has("未定位孕周"))
        assertEquals(-1, WeekDashboardStore.pinnedWeek(activity))
    }

    @Test
    fun handbookTicksUpdatePercentNoteIsKeptAndClearEmptiesAll() {
        var activity = start()
        activity.tap("待产备孕")
        val boxes = activity.all().filterIsInstance<CheckBox>()
        assertEquals(8, boxes.size)
        boxes[0].performClick()
        assertTrue(activity.has("完成度 12%"))
        boxes[5].performClick()
        boxes[6].performClick()
        assertTrue(activity.has("完成度 37%"))
        assertTrue(HandbookStore.getChecked(activity, "birth_1"))
        activity.all().filterIsInstance<EditText>().single().setText("带上产检本")
        activity.tap("保存要点")
        activity = start()
        activity.tap("待产备孕")
        assertEquals("带上产检本", activity.all().filterIsInstance<EditText>().single().text.toString())
        assertEquals(3, activity.all().filterIsInstance<CheckBox>().count { it.isChecked })
        activity.tap("全部清除")
        assertTrue(activity.has("完成度 0%"))
        assertTrue(activity.all().filterIsInstance<CheckBox>().none { it.isChecked })
        assertEquals("", HandbookStore.loadNote(activity))
    }
}
