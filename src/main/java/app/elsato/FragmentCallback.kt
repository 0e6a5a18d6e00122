/*
 * Turns two untyped callback values into an action on one of four fragments, chosen by kind: 0
 * selects a background, 1 selects a movie, 2 shares from the result screen, and any other value
 * filters templates by category. Each branch casts the fragment and both values to the types it
 * expects, so a mismatched kind or value throws ClassCastException. The movie branch stores the
 * position that MovieAdapterListener later reads as currentMovieId.
 */
package app.elsato

import app.base.BaseBindingFragment
import app.util.handleShare
import com.norribex.flipartify.data.model.Background
import com.norribex.flipartify.data.model.Movie
import com.norribex.flipartify.data.model.TemplateFrame
import com.norribex.flipartify.ui.fragment.BackgroundFragment
import com.norribex.flipartify.ui.fragment.ResultFragment
import com.norribex.flipartify.ui.fragment.TemplateFragment

class FragmentCallback(
    private val fragment: BaseBindingFragment<*>,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val background = p1 as Background
                val url = p2 as String
                val thiz = fragment as BackgroundFragment
                thiz.background = background
                thiz.selectedImageUrl = url
                thiz.analytics.logEvent("pj_background_default_select", hashMapOf("background" to url))
            }

            1 -> {
                val movie = p1 as Movie
                val position = p2 as Int
                val fragment = fragment as MovieDetailFragment
                fragment.selectedMovie = movie
                fragment.currentMovieId = position
            }

            2 -> {
                // These casts only check the types; the share reads neither value.
                p1 as String
                p2 as Int
                val context = (fragment as ResultFragment).context
                if (context != null) {
                    handleShare(context)
                }
            }

            else -> {
                val name = p1 as String
                val position = p2 as Int
                val thiz = fragment as TemplateFragment

                val listTemp = thiz.templateItems
                val adapter = thiz.templateAdapter

                // Position 0 shows the full list. Any other position keeps only items whose
                // category or level equals name.
                if (position != 0) {
                    // Reuses pendingItems and clears it before refilling, so matches from a
                    // previous category never remain.
                    val filtered = thiz.pendingItems.also { it.clear() }
                    filtered.addAll(listTemp.filter { it.category == name || it.level == name })
                    adapter.updateTemplateFrames(filtered)
                    thiz.scrollListener?.currentPage = 0
                    // Maps each of the first three indices whose item has no animation. An index
                    // past the end maps to null as well, so a one-item list without animation
                    // gives {0: item, 1: null, 2: null}.
                    val frameMap = HashMap<Int, TemplateFrame?>()

                    if (filtered.getOrNull(0)?.animation == null) {
                        frameMap[0] = filtered.getOrNull(0)
                    }
                    if (filtered.getOrNull(1)?.animation == null) {
                        frameMap[1] = filtered.getOrNull(1)
                    }
                    if (filtered.getOrNull(2)?.animation == null) {
                        frameMap[2] = filtered.getOrNull(2)
                    }
                    thiz.templateViewModel.loadAnimations(frameMap)
                } else {
                    adapter.updateTemplateFrames(listTemp)
                }
                thiz.topicId = position

                thiz.analytics.logEvent(
                    "category_click",
                    hashMapOf("category_click" to name)
                )
            }
        }
    }
}
