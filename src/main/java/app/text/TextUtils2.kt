package app.text

import kotlin.text.prependIndent

object TextUtils2 {

    /**
     * True when current equals the query, or when stripping one enclosing bracket pair and
     * trimming gives the query. A null query never matches.
     */
    fun matchesUnwrapped(current: String, queryUnwrapped: String?): Boolean {
        if (current == queryUnwrapped) return true
        // Needed because an empty string skips the loop with depth 0, and substring(1, -1) would
        // then throw.
        if (current.isEmpty()) return false

        // 'current' only unwraps if a single outer bracket pair encloses all of it:
        // e.g. ((a)(b))    => unwraps into "(a)(b)"
        //      ((a)b)(c)   => does not unwrap, the outer bracket closes too early

        // Bracket-depth check:
        var depth = 0
        for (i in current.indices) {
            val c = current[i]
            // The string has to start with '('
            if (i == 0 && c != '(') return false
            if (c == '(') {
                depth++
            } else if (c == ')') {
                depth--
                // If depth is zero right here, and it's not the last char,
                // that means we closed the outer bracket too early
                if (depth == 0 && i != current.length - 1) return false
            }
        }

        // Only balanced brackets can be unwrapped
        return if (depth == 0) {
            // Remove the very first and last character
            val unwrapped = current.substring(1, current.length - 1)
            unwrapped.trim() == queryUnwrapped
        } else {
            false
        }
    }

    fun formatCollection(collection: Collection<Any>): String {
        return when {
            collection.isNotEmpty() -> {
                // Puts each element on its own indented line and closes with "},". An empty
                // collection gives " }" with no comma.
                collection.joinToString(",\n", "\n", "\n").prependIndent() + "},"
            }
            else -> {
                " }"
            }
        }
    }
}
