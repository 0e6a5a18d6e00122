/*
 * Lists the onboarding pages as pairs of image and caption resources. The order of the constants
 * is the order of the pages.
 */
package app.elsato

import com.norribex.flipartify.R

/**
 * The onboarding pages, in order: the picture and the caption (string resource) of each.
 */
enum class OnboardingPages(val image: Int, val caption: Int) {
    DRAW(R.drawable.img_onboarding_1, R.string.onboarding_caption_1),
    TEMPLATES(R.drawable.img_onboarding_2, R.string.onboarding_caption_2),
    MOVIE(R.drawable.img_onboarding_3, R.string.onboarding_caption_3);

    companion object {
        /**
         * Built once from entries, so a new constant adds a page at its position.
         */
        val items: List<Pair<Int, Int>> = entries.map { it.image to it.caption }
    }
}
