package com.bravatra.pregcare.ui.main

class PrepareGuideFragment : StickerSectionFragment() {
    companion object {
        fun newInstance(title: String, subtitle: String, stickerIds: List<String>, labels: List<String>, compact: Boolean) =
            PrepareGuideFragment().withArgs(title, subtitle, compact, "stickerIds" to stickerIds, "labels" to labels)
    }
}
