/*
 * Tree visitor that stores the first cursor satisfying the predicate in a shared Ref holder, so
 * the caller can read it after traversal.
 */
package app.flow.util

import traversal.ElementVisitor
import tree.TreeCursor
import kotlin.jvm.internal.Ref

internal class FirstMatchVisitor(private val result : Ref.ObjectRef<TreeCursor?>,
                                val predicate: (TreeCursor) -> Boolean
) : ElementVisitor() {
    /**
     * Turns false as soon as a match is stored, letting the traversal stop early.
     */
    override fun isSearching(currentCursor: TreeCursor): Boolean = result.element == null

    override fun visit(currentCursor: TreeCursor) {
        // The null check keeps the first match even if later cursors also satisfy the predicate.
        if(result.element == null && predicate(currentCursor))
            result.element = currentCursor
    }

    override fun getResult(): TreeCursor? = result.element

}
