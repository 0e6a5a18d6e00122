/*
 * Adapts a regex Matcher and its input to MatchResult. Group values are cached in d on first
 * access, and the next match comes from a fresh matcher starting at this match's end.
 */
package kotlin.text

import java.util.regex.Matcher
import ranges.RangeFactory

class o_2(matcher: Matcher, input: CharSequence) : MatchResult {
    @JvmField
    var d: l_2? = null

    @JvmField
    val a: Matcher = matcher

    @JvmField
    val b: CharSequence = input

    @JvmField
    val c: n_2 = n_2(this)

    override val groupValues: List<String> get() = d ?: l_2(this).also { d = it }

    fun b(): IntRange = RangeFactory.until(a.start(), a.end())

    override fun next(): o_2? {
        // An empty match advances by one character so the search cannot stall.
        val nextIndex = a.end() + (if (a.end() == a.start()) 1 else 0)
        // Past the input end no match can follow; for example, an empty match at index 5 of a
        // 5-char input gives 6.
        if (nextIndex > b.length) return null
        return a.pattern().matcher(b).let { n -> if (n.find(nextIndex)) { o_2(n, b) } else { null } }
    }
}
