/*
 * The 孕周看板 section: a slider over weeks 1–40 that pins the chosen week, and a clear action.
 */
package com.bravatra.pregcare.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bravatra.pregcare.WeekDashboardStore

class WeekDashboardFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        val column = SectionViews.header(
            context, args.getString(SectionViews.ARG_TITLE), args.getString(SectionViews.ARG_SUBTITLE),
            args.getBoolean(SectionViews.ARG_COMPACT),
        )
        val weekLine = TextView(context)
        val slider = SeekBar(context).apply { max = 39 }
        fun show(week: Int) {
            weekLine.text = if (week == -1) "未定位孕周" else "第 $week 周"
        }
        val pinned = WeekDashboardStore.pinnedWeek(context)
        if (pinned != -1) slider.progress = pinned - 1
        show(pinned)
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                WeekDashboardStore.setPinnedWeek(context, progress + 1)
                show(progress + 1)
            }
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        column.addView(weekLine)
        column.addView(slider)
        column.addView(Button(context).apply {
            text = "清除定位"
            setOnClickListener {
                WeekDashboardStore.clearPin(context)
                show(-1)
            }
        })
        return column
    }

    companion object {
        fun newInstance(title: String, subtitle: String, compact: Boolean) = WeekDashboardFragment().apply {
            arguments = Bundle().apply {
                putString(SectionViews.ARG_TITLE, title)
                putString(SectionViews.ARG_SUBTITLE, subtitle)
                putBoolean(SectionViews.ARG_COMPACT, compact)
            }
        }
    }
}
