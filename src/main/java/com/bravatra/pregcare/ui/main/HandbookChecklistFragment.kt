/*
 * The 待产手册 section: two tick lists kept in HandbookStore, the completion percent, a note and a clear action.
 */
package com.bravatra.pregcare.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bravatra.pregcare.HandbookStore

class HandbookChecklistFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        val column = SectionViews.header(
            context, args.getString(SectionViews.ARG_TITLE), args.getString(SectionViews.ARG_SUBTITLE),
            args.getBoolean(SectionViews.ARG_COMPACT),
        )
        val percent = TextView(context)
        fun showPercent() {
            percent.text = "完成度 ${HandbookStore.completionPercent(context, HOME_ITEMS.size, BIRTH_ITEMS.size)}%"
        }
        val boxes = mutableListOf<CheckBox>()
        for ((heading, prefix, items) in listOf(Triple("居家准备", "home", HOME_ITEMS), Triple("待产包", "birth", BIRTH_ITEMS))) {
            column.addView(TextView(context).apply { text = heading })
            items.forEachIndexed { i, item ->
                val key = "${prefix}_$i"
                column.addView(CheckBox(context).apply {
                    text = item
                    isChecked = HandbookStore.getChecked(context, key)
                    setOnCheckedChangeListener { _, checked ->
                        HandbookStore.setChecked(context, key, checked)
                        showPercent()
                    }
                    boxes += this
                })
            }
        }
        showPercent()
        column.addView(percent)
        val note = EditText(context).apply { hint = "自定义要点"; setText(HandbookStore.loadNote(context)) }
        column.addView(note)
        column.addView(Button(context).apply {
            text = "保存要点"
            setOnClickListener { HandbookStore.saveNote(context, note.text.toString()) }
        })
        column.addView(Button(context).apply {
            text = "全部清除"
            setOnClickListener {
                HandbookStore.clearAllChecks(context)
                boxes.forEach { it.isChecked = false }
                note.setText("")
                showPercent()
            }
        })
        return column
    }

    companion object {
        val HOME_ITEMS = listOf("婴儿床铺", "奶瓶消毒", "婴儿衣物", "安全座椅")
        val BIRTH_ITEMS = listOf("证件产检本", "产妇卫生巾", "哺乳内衣", "宝宝包被")

        fun newInstance(title: String, subtitle: String, compact: Boolean) = HandbookChecklistFragment().apply {
            arguments = Bundle().apply {
                putString(SectionViews.ARG_TITLE, title)
                putString(SectionViews.ARG_SUBTITLE, subtitle)
                putBoolean(SectionViews.ARG_COMPACT, compact)
            }
        }
    }
}
