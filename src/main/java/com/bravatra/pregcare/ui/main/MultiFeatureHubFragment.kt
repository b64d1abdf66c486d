/*
 * The 测算中心 section: the hub palette image, tagged sticker entries, then one row per village with its tip.
 */
package com.bravatra.pregcare.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class MultiFeatureHubFragment : StickerSectionFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val column = super.onCreateView(inflater, container, savedInstanceState) as LinearLayout
        column.addView(ImageView(requireContext()).apply {
            setImageResource(resources.getIdentifier(args.getString(ARG_HUB_PALETTE), "drawable", requireContext().packageName))
        }, 2)
        val stickers = column.getChildAt(3) as LinearLayout
        val ids = args.getStringArrayList(ARG_IDS).orEmpty()
        val quickActions = args.getStringArrayList(ARG_QUICK_ACTIONS).orEmpty()
        for (i in 0 until stickers.childCount) {
            val entry = stickers.getChildAt(i) as LinearLayout
            entry.tag = ids[i]
            if (quickActions[i].isNotEmpty()) entry.addView(TextView(requireContext()).apply { text = quickActions[i] })
        }
        val tips = args.getStringArrayList(ARG_VILLAGE_TIPS).orEmpty()
        args.getStringArrayList(ARG_VILLAGE_LABELS).orEmpty().forEachIndexed { i, label ->
            column.addView(TextView(requireContext()).apply { text = "$label · ${tips[i]}" })
        }
        return column
    }

    companion object {
        private const val ARG_HUB_PALETTE = "hub_palette"
        private const val ARG_IDS = "ids"
        private const val ARG_QUICK_ACTIONS = "quick_actions"
        private const val ARG_VILLAGE_LABELS = "village_labels"
        private const val ARG_VILLAGE_TIPS = "village_tips"

        fun newInstance(
            title: String, subtitle: String, hubPalette: String, stickerIds: List<String>, labels: List<String>,
            ids: List<String>, quickActions: List<String>, villageLabels: List<String>, villageTips: List<String>,
            compact: Boolean,
        ) = withArgs(MultiFeatureHubFragment(), title, subtitle, stickerIds, labels, compact).apply {
            requireArguments().apply {
                putString(ARG_HUB_PALETTE, hubPalette)
                putStringArrayList(ARG_IDS, ArrayList(ids))
                putStringArrayList(ARG_QUICK_ACTIONS, ArrayList(quickActions))
                putStringArrayList(ARG_VILLAGE_LABELS, ArrayList(villageLabels))
                putStringArrayList(ARG_VILLAGE_TIPS, ArrayList(villageTips))
            }
        }
    }
}
