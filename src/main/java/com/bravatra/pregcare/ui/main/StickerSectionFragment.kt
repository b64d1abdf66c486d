/*
 * A section of a title, a subtitle and one sticker entry per id; the three sticker sections share it.
 */
package com.bravatra.pregcare.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class StickerSectionFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        return SectionViews.header(
            context, args.getString(SectionViews.ARG_TITLE), args.getString(SectionViews.ARG_SUBTITLE),
            args.getBoolean(SectionViews.ARG_COMPACT),
        ).apply {
            addView(SectionViews.stickerRow(
                context, args.getStringArrayList(SectionViews.ARG_STICKER_IDS).orEmpty(),
                args.getStringArrayList(SectionViews.ARG_LABELS).orEmpty(),
            ))
        }
    }

    companion object {
        fun <T : Fragment> withArgs(
            fragment: T, title: String, subtitle: String, stickerIds: List<String>, labels: List<String>, compact: Boolean,
        ): T = fragment.apply {
            arguments = Bundle().apply {
                putString(SectionViews.ARG_TITLE, title)
                putString(SectionViews.ARG_SUBTITLE, subtitle)
                putBoolean(SectionViews.ARG_COMPACT, compact)
                putStringArrayList(SectionViews.ARG_STICKER_IDS, ArrayList(stickerIds))
                putStringArrayList(SectionViews.ARG_LABELS, ArrayList(labels))
            }
        }
    }
}
