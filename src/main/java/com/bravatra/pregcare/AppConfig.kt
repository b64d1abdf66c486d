/*
 * Defines the app's local tab layout and builds the fragment for each tab section. `localTabs`
 * holds three hub tabs, each naming two sections, plus one profile tab. `createSectionFragment`
 * turns each `SectionKind` into a fragment whose titles, subtitles, sticker ids and labels are
 * fixed per kind. Each hub tab's `sectionKinds` and `sectionLabels` are parallel lists read by
 * index. So a tab's section kinds can be handed one by one to `createSectionFragment`, with the
 * matching label taken from the same position.
 */
package com.bravatra.pregcare

import androidx.fragment.app.Fragment
import com.bravatra.pregcare.ui.main.HandbookChecklistFragment
import com.bravatra.pregcare.ui.main.MultiFeatureHubFragment
import com.bravatra.pregcare.ui.main.PregnancyCareFragment
import com.bravatra.pregcare.ui.main.PregnancyNutritionFragment
import com.bravatra.pregcare.ui.main.PrepareGuideFragment
import com.bravatra.pregcare.ui.main.WeekDashboardFragment

object AppConfig {
    /**
     * The theme colour is kept as a `#RRGGBB` string, so it must be parsed before it can be used
     * as a colour int.
     */
    const val THEME_COLOR = "#0277BD"
    const val USE_LOCAL_SHELL = true
    const val SPLASH_TAGLINE = "孕迹备忘 · 留有回声"

    /**
     * Each hub tab lists two section kinds with two labels at the same indices, so the two lists
     * must be kept the same length and order. `hubHero` is a name string, not a resource id. The
     * profile entry sets both `isProfile` and `kind = PROFILE` and takes every other field from
     * the defaults.
     */
    val localTabs: List<LocalTab> = listOf(
        LocalTab(
            name = "呵护周历",
            introTitle = "先安顿身心",
            introText = "呵护卡 + 孕周看板，按周写感受。",
            iconRes = R.drawable.ic_tab_nutrition,
            kind = TabKind.COMPOSITE_HUB,
            hubHero = "img_tab_hub_a",
            sectionKinds = listOf(SectionKind.PREGNANCY_CARE, SectionKind.WEEK_BOARD),
            sectionLabels = listOf("孕期呵护", "孕周看板"),
        ),
        LocalTab(
            name = "营养测算",
            introTitle = "科学打底",
            introText = "热量蛋白与综合测算组合。",
            iconRes = R.drawable.ic_tab_prepare,
            kind = TabKind.COMPOSITE_HUB,
            hubHero = "img_tab_hub_b",
            sectionKinds = listOf(SectionKind.NUTRITION, SectionKind.FEATURE_HUB),
            sectionLabels = listOf("营养膳食", "测算中心"),
        ),
        LocalTab(
            name = "待产备孕",
            introTitle = "两头都要记",
            introText = "备孕路线与待产手册沉淀成册。",
            iconRes = R.drawable.ic_tab_pregnancy,
            kind = TabKind.COMPOSITE_HUB,
            hubHero = "img_tab_hub_c",
            sectionKinds = listOf(SectionKind.PREPARE_GUIDE, SectionKind.HANDBOOK),
            sectionLabels = listOf("备孕路线", "待产手册"),
        ),
        LocalTab(
            name = "我的",
            isProfile = true,
            iconRes = R.drawable.ic_tab_profile,
            kind = TabKind.PROFILE,
        ),
    )

    enum class TabKind {
        COMPOSITE_HUB,
        PROFILE,
    }

    /**
     * Every value has its own branch in `createSectionFragment`. Because that `when` is an
     * expression, adding a value here will not compile until a matching branch is added.
     */
    enum class SectionKind {
        WEEK_BOARD,
        PREPARE_GUIDE,
        PREGNANCY_CARE,
        FEATURE_HUB,
        NUTRITION,
        HANDBOOK,
    }

    /**
     * Any field left out takes its default: empty intro texts, icon 0, no sections, and the first
     * hub image name. The profile tab depends on these defaults.
     */
    data class LocalTab(
        val name: String,
        val isProfile: Boolean = false,
        val introTitle: String = "",
        val introText: String = "",
        val iconRes: Int = 0,
        val kind: TabKind = TabKind.COMPOSITE_HUB,
        val hubHero: String = "img_tab_hub_a",
        val sectionKinds: List<SectionKind> = emptyList(),
        val sectionLabels: List<String> = emptyList(),
    )

    /**
     * Builds a new fragment on every call. Only `compact` comes from the caller; every other
     * argument is fixed per kind.
     */
    fun createSectionFragment(kind: SectionKind, compact: Boolean): Fragment = when (kind) {
        SectionKind.WEEK_BOARD -> WeekDashboardFragment.newInstance(
            title = "孕周看板",
            subtitle = "滑动定位当前周。",
            compact = compact,
        )
        /**
         * `stickerIds` and `labels` are matched by position: sticker "29" goes with the first
         * label and "2" with the second.
         */
        SectionKind.PREPARE_GUIDE -> PrepareGuideFragment.newInstance(
            title = "备孕路线",
            subtitle = "贴纸分类检查项。",
            stickerIds = listOf("29", "2"),
            labels = listOf("排卵", "血型"),
            compact = compact,
        )
        SectionKind.PREGNANCY_CARE -> PregnancyCareFragment.newInstance(
            title = "体征呵护志",
            subtitle = "海雾蓝调下的三期观察。",
            stickerIds = listOf("23", "27"),
            labels = listOf("孕期BMI", "孕周"),
            compact = compact,
        )
        /**
         * All six list arguments hold three entries that line up by index, so the first sticker,
         * label, id, quick action, stage label and tip belong together. Changing one list means
         * changing all of them.
         */
        SectionKind.FEATURE_HUB -> MultiFeatureHubFragment.newInstance(
            title = "测算中心",
            subtitle = "孕周胎儿与 TDEE。",
            hubHero = "img_tab_hub_b",
            stickerIds = listOf("27", "34", "31"),
            labels = listOf("孕周", "胎儿体重", "TDEE"),
            ids = listOf("1", "2", "3"),
            quickActions = listOf("", "", ""),
            stageLabels = listOf("早孕", "中层", "冲刺"),
            stageTips = listOf("防风外套散步。", "泳池先问医。", "试跑入院路。"),
            compact = compact,
        )
        /**
         * Three stickers go with three labels, in the same order.
         */
        SectionKind.NUTRITION -> PregnancyNutritionFragment.newInstance(
            title = "营养打底",
            subtitle = "分期食谱 + 代谢工具。",
            stickerIds = listOf("25", "7", "33"),
            labels = listOf("热量", "基础代谢", "蛋白质"),
            compact = compact,
        )
        SectionKind.HANDBOOK -> HandbookChecklistFragment.newInstance(
            title = "待产手册",
            subtitle = "备忘式勾选清单。",
            compact = compact,
        )
    }
}
