/*
 * Provides static helpers that split a string into lines, rework each line and rejoin them with
 * "\n". c and d drop a blank first or last line, and both size their StringBuilder to the input
 * length.
 */
package kotlin.text

import kotlin.collections.CollectionsKt
import lambdas.IndexedFunction
import sequences.LineSequence
import sequences.SequenceUtils

open class u : t_2 {
    constructor() : super(0)

    constructor(i: Int) : super(0)

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun b(lines: String): String = SequenceUtils.join(SequenceUtils.map(LineSequence(lines, 1), IndexedFunction(11)), "\n")

        // Cuts the indent shared by all non-blank lines and drops blank first and last lines.
        @JvmStatic
        fun c(lines: String): String {
            val myLines = SequenceUtils.toList(LineSequence(lines, 1)) as List<String>
            val result = myLines.filter { !it.isBlank() }
            // For each non-blank line the count is the index of its first non-whitespace
            // character. A line with no such character counts as its full length. A null result
            // from CollectionsKt.p becomes 0.
            val minCommonIndent = (CollectionsKt.p(result.map { line -> line.indexOfFirst { !it.isWhitespace() }.let { index -> if (index == -1) line.length else index } }) as Int?) ?: 0
            // Only a blank line at index 0 or at the last index is dropped; inner blank lines
            // stay. A null from E_2.s keeps the line unchanged.
            return myLines.lastIndex.let { textLastIndex -> myLines.mapIndexedNotNull { index, line -> if ((index == 0 || index == textLastIndex) && line.isBlank()) null else E_2.s(minCommonIndent, line) ?: line } }.joinTo(StringBuilder(lines.length), "\n").toString()
        }

        // Removes leading whitespace followed by "|" from each line and drops blank first and last lines.
        @JvmStatic
        fun d(lines: String): String {
            require("|".isNotBlank()) { "marginPrefix must be non-blank string." }
            // A line stays unchanged unless it has a non-whitespace character and A_2.k accepts
            // "|" at that index. In that case only the text after that one-character prefix is
            // kept.
            return (SequenceUtils.toList(LineSequence(lines, 1)) as List<String>).let { results -> results.lastIndex.let { results.mapIndexedNotNull { n, e -> if ((n == 0 || n == it) && e.isBlank()) { null } else { e.indexOfFirst { char -> !char.isWhitespace() }.takeIf { it != -1 && A_2.k(it, e, "|", false) }?.let { v -> e.substring(v + "|".length) } ?: e } } } }.joinTo(StringBuilder(lines.length), "\n").toString()
        }
    }
}
