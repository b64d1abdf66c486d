/*
 * Shared by the six section fragments: the arguments, the column opened by the title and subtitle
 * (`compact` tightens padding and text), and the sticker entries.
 */
package com.bravatra.pregcare.ui.main

import android.graphics.Color
import android.os.Bundle
import android.view.*
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bravatra.pregcare.AppConfig

abstract class SectionFragment : Fragment() {
    abstract fun LinearLayout.fill(args: Bundle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val compact = args.getBoolean("compact")
        val pad = if (compact) 8 else 24
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                text = args.getString("title")
                textSize = if (compact) 16f else 20f
                setTextColor(Color.parseColor(AppConfig.THEME_COLOR))
            })
            addView(TextView(context).apply { text = args.getString("subtitle"); textSize = if (compact) 12f else 14f })
            fill(args)
        }
    }

    /** A row of entries, each the image named `sticker_<id>` with the label at the same index under it. */
    fun LinearLayout.stickers(args: Bundle) = LinearLayout(context).also { row ->
        val labels = args.getStringArrayList("labels")!!
        args.getStringArrayList("stickerIds")!!.forEachIndexed { i, id ->
            row.addView(TextView(context).apply {
                text = labels[i]
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(0, resources.getIdentifier("sticker_$id", "drawable", context.packageName), 0, 0)
            }, LinearLayout.LayoutParams(0, -2, 1f))
        }
        addView(row)
    }
}

open class StickerSectionFragment : SectionFragment() {
    override fun LinearLayout.fill(args: Bundle) {
        stickers(args)
    }
}

fun <T : Fragment> T.withArgs(title: String, subtitle: String, compact: Boolean, vararg lists: Pair<String, List<String>>) = apply {
    arguments = bundleOf("title" to title, "subtitle" to subtitle, "compact" to compact)
    lists.forEach { (key, list) -> requireArguments().putStringArrayList(key, ArrayList(list)) }
}
