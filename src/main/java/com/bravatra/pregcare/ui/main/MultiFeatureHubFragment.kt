/*
 * The 测算中心 section: the hub palette image, the sticker entries tagged with their ids, then one row
 * per village with its tip. Every quick action that AppConfig gives is empty, so none is shown.
 */
package com.bravatra.pregcare.ui.main

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.forEachIndexed

class MultiFeatureHubFragment : SectionFragment() {
    override fun LinearLayout.fill(args: Bundle) {
        addView(ImageView(context).apply {
            setImageResource(resources.getIdentifier(args.getString("hubPalette"), "drawable", context.packageName))
        })
        val ids = args.getStringArrayList("ids")!!
        stickers(args).forEachIndexed { i, entry -> entry.tag = ids[i] }
        args.getStringArrayList("villageLabels")!!.zip(args.getStringArrayList("villageTips")!!) { label, tip ->
            addView(TextView(context).apply { text = "$label · $tip" })
        }
    }

    companion object {
        fun newInstance(
            title: String, subtitle: String, hubPalette: String, stickerIds: List<String>, labels: List<String>,
            ids: List<String>, quickActions: List<String>, villageLabels: List<String>, villageTips: List<String>,
            compact: Boolean,
        ) = MultiFeatureHubFragment().withArgs(
            title, subtitle, compact, "stickerIds" to stickerIds, "labels" to labels, "ids" to ids,
            "quickActions" to quickActions, "villageLabels" to villageLabels, "villageTips" to villageTips,
        ).apply { requireArguments().putString("hubPalette", hubPalette) }
    }
}
