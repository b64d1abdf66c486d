/*
 * The 待产手册 section: two tick lists kept in HandbookStore, the completion percent, a note and a clear action.
 */
package com.bravatra.pregcare.ui.main

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bravatra.pregcare.HandbookStore

class HandbookChecklistFragment : SectionFragment() {
    override fun LinearLayout.fill(args: Bundle) {
        val percent = TextView(context)
        fun showPercent() {
            percent.text = "完成度 ${HandbookStore.completionPercent(context, HOME_ITEMS.size, BIRTH_ITEMS.size)}%"
        }
        val lists = listOf(Triple("居家准备", "home", HOME_ITEMS), Triple("待产包", "birth", BIRTH_ITEMS))
        val boxes = lists.flatMap { (heading, prefix, items) ->
            addView(TextView(context).apply { text = heading })
            items.mapIndexed { i, item ->
                CheckBox(context).apply {
                    text = item
                    isChecked = HandbookStore.getChecked(context, "${prefix}_$i")
                    setOnCheckedChangeListener { _, checked ->
                        HandbookStore.setChecked(context, "${prefix}_$i", checked)
                        showPercent()
                    }
                }.also { addView(it) }
            }
        }
        showPercent()
        addView(percent)
        val note = EditText(context).apply { hint = "自定义要点"; setText(HandbookStore.loadNote(context)) }
        addView(note)
        addView(Button(context).apply {
            text = "保存要点"
            setOnClickListener { HandbookStore.saveNote(context, note.text.toString()) }
        })
        addView(Button(context).apply {
            text = "全部清除"
            setOnClickListener {
                HandbookStore.clearAllChecks(context)
                boxes.forEach { it.isChecked = false }
                note.setText("")
                showPercent()
            }
        })
    }

    companion object {
        val HOME_ITEMS = listOf("婴儿床铺", "奶瓶消毒", "婴儿衣物", "安全座椅")
        val BIRTH_ITEMS = listOf("证件产检本", "产妇卫生巾", "哺乳内衣", "宝宝包被")

        fun newInstance(title: String, subtitle: String, compact: Boolean) = HandbookChecklistFragment().withArgs(title, subtitle, compact)
    }
}
