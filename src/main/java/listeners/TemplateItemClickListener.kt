/*
 * A one-argument function over a nullable item, so it can sit where a plain click callback is
 * expected; host is the only state it keeps.
 */
package listeners

import com.norribex.flipartify.ui.fragment.TemplateFragment

/**
 * The template list's click callback. ItemClickHandler2 (mode 2) finds it on the adapter and hands
 * the tapped row and its position to [host]'s selectTemplate; the adapter never calls it itself.
 */
class TemplateItemClickListener(val host: TemplateFragment) : (Any?) -> Unit {
    override fun invoke(item: Any?) {}
}
