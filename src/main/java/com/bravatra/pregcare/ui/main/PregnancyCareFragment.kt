package com.bravatra.pregcare.ui.main

class PregnancyCareFragment : StickerSectionFragment() {
    companion object {
        fun newInstance(title: String, subtitle: String, stickerIds: List<String>, labels: List<String>, compact: Boolean) =
            PregnancyCareFragment().withArgs(title, subtitle, compact, "stickerIds" to stickerIds, "labels" to labels)
    }
}
