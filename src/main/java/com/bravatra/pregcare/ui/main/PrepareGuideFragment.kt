package com.bravatra.pregcare.ui.main

class PrepareGuideFragment : StickerSectionFragment() {
    companion object {
        fun newInstance(title: String, subtitle: String, stickerIds: List<String>, labels: List<String>, compact: Boolean) =
            withArgs(PrepareGuideFragment(), title, subtitle, stickerIds, labels, compact)
    }
}
