/*
 * Converts the last visible row to a page number and, once for each new page, sends the view model
 * the templates without an animation from the pages just passed, keyed by list position.
 */
package fragments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.data.model.TemplateFrame
import com.norribex.flipartify.ui.fragment.TemplateFragment

/**
 * Loads the template animations page by page as the list scrolls: when the last visible row
 * reaches a page past [currentPage], the rows of the pages up to it that have no animation yet are
 * queued on the template view model. A page is three rows, the first page being loaded with the
 * list itself.
 */
class ScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: TemplateFragment,
) : RecyclerView.OnScrollListener() {

    var currentPage = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // For example, last visible row 7 gives page 2, and with currentPage 0 rows 3 to 8 are
        // checked.
        val page = layoutManager.findLastVisibleItemPosition() / PAGE_SIZE
        if (page <= currentPage) return
        val items = fragment.templateAdapter.items
        val queue = HashMap<Int, TemplateFrame?>()
        // The upper bound is clamped to the item count, so a short last page doesn't index past
        // the end of the list.
        for (i in (currentPage + 1) * PAGE_SIZE until minOf((page + 1) * PAGE_SIZE, items.size)) {
            val template = items[i] as TemplateFrame
            if (template.animation == null) queue[i] = template
        }
        // currentPage only grows, so scrolling back never queues a page twice.
        currentPage = page
        if (queue.isNotEmpty()) fragment.templateViewModel.loadAnimations(queue)
    }

    private companion object {
        const val PAGE_SIZE = 3
    }
}
