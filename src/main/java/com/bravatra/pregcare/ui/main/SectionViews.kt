/*
 * Shared pieces of the section fragments: the column with title and subtitle, and the sticker entry.
 */
package com.bravatra.pregcare.ui.main

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bravatra.pregcare.AppConfig

object SectionViews {
    const val ARG_TITLE = "title"
    const val ARG_SUBTITLE = "subtitle"
    const val ARG_COMPACT = "compact"
    const val ARG_STICKER_IDS = "sticker_ids"
    const val ARG_LABELS = "labels"

    /** A vertical column opened by the title and subtitle; `compact` tightens padding and text. */
    fun header(context: Context, title: String?, subtitle: String?, compact: Boolean): LinearLayout {
        val pad = if (compact) 8 else 24
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                text = title
                textSize = if (compact) 16f else 20f
                setTextColor(Color.parseColor(AppConfig.THEME_COLOR))
            })
            addView(TextView(context).apply { text = subtitle; textSize = if (compact) 12f else 14f })
        }
    }

    /** The image named `sticker_<id>` with its label under it. */
    fun sticker(context: Context, stickerId: String, label: String): LinearLayout =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(ImageView(context).apply {
                setImageResource(resources.getIdentifier("sticker_$stickerId", "drawable", context.packageName))
            })
            addView(TextView(context).apply { text = label })
        }

    /** One row of sticker entries, each with the label at the same index. */
    fun stickerRow(context: Context, stickerIds: List<String>, labels: List<String>): LinearLayout =
        LinearLayout(context).apply {
            stickerIds.forEachIndexed { i, id ->
                addView(sticker(context, id, labels[i]), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
}
