/*
 * IOException subtype whose constructors build messages for file operations, failed HTTP status
 * codes or a full byte buffer, and keep any cause.
 */
package app.io

import java.io.File
import java.io.IOException

open class FileIoException : IOException {
    /**
     * Example: file "a", target "b" and message "m" give "a -> b: m"; null parts are left out.
     */
    constructor(file: File, fdo: File?, message: String?) : super(
        StringBuilder(file.toString()).apply {
            if (fdo != null) append(" -> $fdo")
            if (message != null) append(": $message")
        }.toString()
    )
    constructor(url: String?, statusCode: Int, e: IOException?) : super(
        "$url, status code: $statusCode", e
    )
    constructor(e: IndexOutOfBoundsException?) : super(
        "CodedOutputStream was writing to a flat byte array and ran out of space.", e
    )
    constructor(message: String?) : super(message)
}
