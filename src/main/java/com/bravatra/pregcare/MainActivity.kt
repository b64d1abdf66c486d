/*
 * Start activity: a splash with the tagline, then the local tab shell built from `AppConfig.localTabs`.
 */
package com.bravatra.pregcare

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

class MainActivity : FragmentActivity() {
    private val themeColor by lazy { Color.parseColor(AppConfig.THEME_COLOR) }
    private lateinit var page: FrameLayout
    private lateinit var bar: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = AppConfig.SPLASH_TAGLINE
            gravity = Gravity.CENTER
            textSize = 22f
            setTextColor(themeColor)
        })
        Handler(Looper.getMainLooper()).postDelayed({
            if (AppConfig.USE_LOCAL_SHELL) showLocalShell()
        }, SPLASH_DELAY_MS)
    }

    private fun showLocalShell() {
        page = FrameLayout(this).apply { id = View.generateViewId() }
        bar = LinearLayout(this)
        AppConfig.localTabs.forEachIndexed { index, tab ->
            bar.addView(TextView(this).apply {
                text = tab.name
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(0, tab.iconRes, 0, 0)
                setOnClickListener { selectTab(index) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(page, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar)
        })
        selectTab(0)
    }

    private fun selectTab(index: Int) {
        for (i in 0 until bar.childCount) {
            (bar.getChildAt(i) as TextView).setTextColor(if (i == index) themeColor else Color.GRAY)
        }
        supportFragmentManager.fragments.forEach { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        page.removeAllViews()
        val tab = AppConfig.localTabs[index]
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(24, 24, 24, 24) }
        page.addView(ScrollView(this).apply { addView(column) })
        if (tab.isProfile) {
            column.addView(link("隐私政策", Constants.PRIVACY_POLICY_URL))
            column.addView(link("用户协议", Constants.USER_AGREEMENT_URL))
        } else {
            column.addView(TextView(this).apply { text = tab.introTitle; textSize = 20f; setTextColor(themeColor) })
            column.addView(TextView(this).apply { text = tab.introText })
            column.addView(ImageView(this).apply {
                setImageResource(resources.getIdentifier(tab.hubHero, "drawable", packageName))
            })
            tab.sectionKinds.forEachIndexed { i, kind ->
                column.addView(TextView(this).apply { text = tab.sectionLabels[i]; textSize = 18f })
                val box = FrameLayout(this).apply { id = View.generateViewId() }
                column.addView(box)
                supportFragmentManager.beginTransaction()
                    .add(box.id, AppConfig.createSectionFragment(kind, compact = true)).commitNow()
            }
        }
    }

    private fun link(label: String, url: String) = TextView(this).apply {
        text = label
        textSize = 18f
        setPadding(0, 24, 0, 24)
        setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    companion object {
        const val SPLASH_DELAY_MS = 1500L
    }
}
