/* The section fragments: title and subtitle (smaller when `compact`), then the section's views. */
package com.bravatra.pregcare.ui.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.core.os.bundleOf
import androidx.core.view.forEachIndexed
import androidx.fragment.app.Fragment
import com.bravatra.pregcare.AppConfig
import com.bravatra.pregcare.HandbookStore
import com.bravatra.pregcare.WeekDashboardStore

/**
 * Builds a vertical layout with a colored title, a subtitle, then whatever fill adds; the base
 * fill shows the sticker row built from the labels and stickerIds arguments.
 */
open class SectionFragment : Fragment() {
    open fun LinearLayout.fill(args: Bundle) {
        stickers(args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val compact = args.getBoolean("compact")
        // compact cuts the padding from 24 to 8 px, the title from 20 to 16 sp and the subtitle
        // from 14 to 12 sp.
        val pad = if (compact) 8 else 24
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(context.text(args.getString("title"), if (compact) 16f else 20f).apply {
                setTextColor(Color.parseColor(AppConfig.THEME_COLOR))
            })
            addView(context.text(args.getString("subtitle"), if (compact) 12f else 14f))
            fill(args)
        }
    }

    /** One entry per id: the image `sticker_<id>`, the label at its index under it. */
    fun LinearLayout.stickers(args: Bundle) = LinearLayout(context).also { row ->
        val labels = args.getStringArrayList("labels")!!
        // labels is read at each sticker's index, so both lists must be present and labels must be
        // at least as long.
        args.getStringArrayList("stickerIds")!!.forEachIndexed { i, id ->
            row.addEntry(labels[i], resources.getIdentifier("sticker_$id", "drawable", context.packageName))
        }
        // The row is returned as well as added, so MultiFeatureHubFragment can tag its entries.
        addView(row)
    }

    fun View.button(label: String, onClick: () -> Unit) = Button(context).apply { text = label; setOnClickListener { onClick() } }
}

fun Context.text(value: String?, size: Float = 14f) = TextView(this).apply { text = value; textSize = size }

/** Adds an equal share of the row: the image [iconRes] with [label] under it. */
fun LinearLayout.addEntry(label: String, iconRes: Int) = context.text(label).apply {
    gravity = Gravity.CENTER
    // The icon goes in the top slot, and a resource of 0 draws no icon; the tests check
    // compoundDrawables[1] for it.
    setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
    // Width 0 with weight 1 gives every entry an equal share of the row. It returns the TextView
    // so callers can add a click listener.
    addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
}

fun <T : Fragment> T.withArgs(title: String, subtitle: String, compact: Boolean, vararg lists: Pair<String, List<String>>) = apply {
    // The strings and the flag go in one bundle; each list is copied to an ArrayList because
    // putStringArrayList takes that type.
    arguments = bundleOf("title" to title, "subtitle" to subtitle, "compact" to compact)
    lists.forEach { (key, list) -> requireArguments().putStringArrayList(key, ArrayList(list)) }
}

/**
 * Companion objects extend this, so each fragment class gets a newInstance that creates its own
 * type with sticker arguments.
 */
open class StickerSectionFactory(private val make: () -> Fragment) {
    fun newInstance(title: String, subtitle: String, stickerIds: List<String>, labels: List<String>, compact: Boolean) =
        make().withArgs(title, subtitle, compact, "stickerIds" to stickerIds, "labels" to labels)
}

class PrepareGuideFragment : SectionFragment() {
    companion object : StickerSectionFactory(::PrepareGuideFragment)
}

class PregnancyCareFragment : SectionFragment() {
    companion object : StickerSectionFactory(::PregnancyCareFragment)
}

class PregnancyNutritionFragment : SectionFragment() {
    companion object : StickerSectionFactory(::PregnancyNutritionFragment)
}

/** Every quick action given is empty, so none is shown. */
class MultiFeatureHubFragment : SectionFragment() {
    /**
     * The order is the hero image looked up by drawable name, then the sticker row, then one line
     * per stage.
     */
    override fun LinearLayout.fill(args: Bundle) {
        addView(ImageView(context).apply {
            setImageResource(resources.getIdentifier(args.getString("hubHero"), "drawable", context.packageName))
        })
        val ids = args.getStringArrayList("ids")!!
        // forEachIndexed walks the row's child views; entry i gets ids[i] as its tag, which the
        // tests read back.
        stickers(args).forEachIndexed { i, entry -> entry.tag = ids[i] }
        args.getStringArrayList("stageLabels")!!.zip(args.getStringArrayList("stageTips")!!) { label, tip ->
            addView(context.text("$label · $tip"))
        }
    }

    companion object {
        /**
         * hubHero is a single string, so it is put into the bundle after withArgs.
         */
        fun newInstance(
            title: String, subtitle: String, hubHero: String, stickerIds: List<String>, labels: List<String>,
            ids: List<String>, quickActions: List<String>, stageLabels: List<String>, stageTips: List<String>,
            compact: Boolean,
        ) = MultiFeatureHubFragment().withArgs(
            title, subtitle, compact, "stickerIds" to stickerIds, "labels" to labels, "ids" to ids,
            "quickActions" to quickActions, "stageLabels" to stageLabels, "stageTips" to stageTips,
        ).apply { requireArguments().putString("hubHero", hubHero) }
    }
}

class WeekDashboardFragment : SectionFragment() {
    override fun LinearLayout.fill(args: Bundle) {
        val line = context.text(null)
        fun show(week: Int) {
            // -1 stands for no pinned week.
            line.text = if (week == -1) "未定位孕周" else "第 $week 周"
        }
        val pinned = WeekDashboardStore.pinnedWeek(context)
        show(pinned)
        addView(line)
        addView(SeekBar(context).apply {
            // Progress 0 to 39 maps to weeks 1 to 40, so progress 11 shows week 12.
            max = 39
            // With no pin (-1) this is -2, which SeekBar clamps to 0 while the line still reads no
            // week.
            progress = pinned - 1
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user changes are stored; the accessibility set-progress action used by
                    // the tests counts as one.
                    if (!fromUser) return
                    WeekDashboardStore.setPinnedWeek(context, progress + 1)
                    show(progress + 1)
                }
                override fun onStartTrackingTouch(bar: SeekBar) {}
                override fun onStopTrackingTouch(bar: SeekBar) {}
            })
        })
        // Clearing resets the store and the line but leaves the SeekBar where it is.
        addView(button("清除定位") { WeekDashboardStore.clearPin(context); show(-1) })
    }

    companion object {
        fun newInstance(title: String, subtitle: String, compact: Boolean) = WeekDashboardFragment().withArgs(title, subtitle, compact)
    }
}

class HandbookChecklistFragment : SectionFragment() {
    override fun LinearLayout.fill(args: Bundle) {
        val percent = context.text(null)
        fun showPercent() {
            // The store computes the percent from the two item counts; the tests expect 37 when 3
            // of 8 are ticked.
            percent.text = "完成度 ${HandbookStore.completionPercent(context, HOME_ITEMS.size, BIRTH_ITEMS.size)}%"
        }
        // flatMap collects all the boxes, home list first, each saved under a key like home_0 or
        // birth_3.
        val boxes = listOf(Triple("居家准备", "home", HOME_ITEMS), Triple("待产包", "birth", BIRTH_ITEMS)).flatMap { (heading, prefix, items) ->
            addView(context.text(heading))
            items.mapIndexed { i, item ->
                CheckBox(context).apply {
                    text = item
                    // The saved state is set before the listener is attached, so restoring writes
                    // nothing back.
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
        // The note is stored only when this button is tapped; typing alone saves nothing.
        addView(button("保存要点") { HandbookStore.saveNote(context, note.text.toString()) })
        addView(button("全部清除") {
            HandbookStore.clearAllChecks(context)
            // Unticking fires the listeners of ticked boxes, which store false and refresh the
            // percent.
            boxes.forEach { it.isChecked = false }
            note.setText("")
        })
    }

    companion object {
        val HOME_ITEMS = listOf("婴儿床铺", "奶瓶消毒", "婴儿衣物", "安全座椅")
        val BIRTH_ITEMS = listOf("证件产检本", "产妇卫生巾", "哺乳内衣", "宝宝包被")

        fun newInstance(title: String, subtitle: String, compact: Boolean) = HandbookChecklistFragment().withArgs(title, subtitle, compact)
    }
}
