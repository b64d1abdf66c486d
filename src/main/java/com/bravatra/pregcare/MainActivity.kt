/* Start activity: a splash with the tagline, then the local tab shell of `AppConfig.localTabs`. */
package com.bravatra.pregcare

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.*
import android.view.*
import android.widget.*
import androidx.fragment.app.FragmentActivity
import com.bravatra.pregcare.ui.main.addEntry
import com.bravatra.pregcare.ui.main.text

class MainActivity : FragmentActivity() {
    private val themeColor by lazy { Color.parseColor(AppConfig.THEME_COLOR) }
    /**
     * Tab bar shared by showLocalShell, which fills it with one entry per tab, and selectTab,
     * which recolors its children.
     */
    private val bar by lazy { LinearLayout(this) }
    /**
     * A ScrollView may hold only one child, so selectTab empties it before adding each tab's page.
     */
    private val page by lazy { ScrollView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(text(AppConfig.SPLASH_TAGLINE, 22f).apply { gravity = Gravity.CENTER })
        // After SPLASH_DELAY_MS the splash is replaced by the shell, unless USE_LOCAL_SHELL is
        // false, in which case the splash stays.
        Handler(Looper.getMainLooper()).postDelayed({ if (AppConfig.USE_LOCAL_SHELL) showLocalShell() }, SPLASH_DELAY_MS)
    }

    private fun showLocalShell() {
        AppConfig.localTabs.forEachIndexed { index, tab ->
            bar.addEntry(tab.name, tab.iconRes).setOnClickListener { selectTab(index) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(page, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar)
        })
        // This must follow setContentView, because fragment containers are looked up in the
        // attached view tree when the transaction commits.
        selectTab(0)
    }

    private fun selectTab(index: Int) {
        // Every bar child is taken as a TextView; the entry at the selected index gets the theme
        // color and the rest turn gray.
        for (i in 0 until bar.childCount) (bar.getChildAt(i) as TextView).setTextColor(if (i == index) themeColor else Color.GRAY)
        val fragments = supportFragmentManager.beginTransaction()
        // Old section fragments are removed in the same transaction that adds the new ones.
        supportFragmentManager.fragments.forEach { fragments.remove(it) }
        val tab = AppConfig.localTabs[index]
        page.removeAllViews()
        page.addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24, 24, 24, 24)
            if (tab.isProfile) {
                for ((label, url) in listOf("隐私政策" to Constants.PRIVACY_POLICY_URL, "用户协议" to Constants.USER_AGREEMENT_URL)) {
                    addView(text(label, 18f).apply {
                        setPadding(0, 24, 0, 24)
                        setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                    })
                }
            } else {
                addView(text(tab.introTitle, 20f).apply { setTextColor(themeColor) })
                addView(text(tab.introText))
                addView(ImageView(context).apply { setImageResource(resources.getIdentifier(tab.hubHero, "drawable", packageName)) })
                // sectionLabels is read at the same index, so it needs at least as many entries as
                // sectionKinds.
                tab.sectionKinds.forEachIndexed { i, kind ->
                    addView(text(tab.sectionLabels[i], 18f))
                    val box = FrameLayout(context).apply { id = View.generateViewId() }
                    addView(box)
                    fragments.add(box.id, AppConfig.createSectionFragment(kind, compact = true))
                }
            }
        })
        // commitNow runs the transaction before returning, so the sections' views exist as soon as
        // a tab is selected.
        fragments.commitNow()
    }

    companion object {
        const val SPLASH_DELAY_MS = 1500L
    }
}
