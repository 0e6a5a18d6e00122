/*
 * A lambda that maps any tree node to its value(), usable as a selector.
 */
package app.flow.util

import tree.TreeNode

val ValueSelector = { it: TreeNode<*> -> it.value()
}
