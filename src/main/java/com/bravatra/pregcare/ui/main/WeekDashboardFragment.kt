/*
 * The 孕周看板 section: a slider over weeks 1–40 that shows and pins the chosen week, and a clear action.
 */
package com.bravatra.pregcare.ui.main

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.bravatra.pregcare.WeekDashboardStore

class WeekDashboardFragment : SectionFragment() {
    override fun LinearLayout.fill(args: Bundle) {
        val line = TextView(context)
        fun show(week: Int) {
            line.text = if (week == -1) "未定位孕周" else "第 $week 周"
        }
        val pinned = WeekDashboardStore.pinnedWeek(context)
        show(pinned)
        addView(line)
        addView(SeekBar(context).apply {
            max = 39
            progress = pinned - 1
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    WeekDashboardStore.setPinnedWeek(context, progress + 1)
                    show(progress + 1)
                }
                override fun onStartTrackingTouch(bar: SeekBar) {}
                override fun onStopTrackingTouch(bar: SeekBar) {}
            })
        })
        addView(Button(context).apply {
            text = "清除定位"
            setOnClickListener { WeekDashboardStore.clearPin(context); show(-1) }
        })
    }

    companion object {
        fun newInstance(title: String, subtitle: String, compact: Boolean) = WeekDashboardFragment().withArgs(title, subtitle, compact)
    }
}
