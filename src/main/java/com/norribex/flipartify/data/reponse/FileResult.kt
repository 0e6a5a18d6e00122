package com.norribex.flipartify.data.reponse

import androidx.annotation.Keep
import java.io.File

@Keep
sealed class FileResult {

}

/** No export has run. */
object FileResultIdle : FileResult()

/** An export is running. */
object FileResultEmpty : FileResult()

/** An export failed with [error]. */
data class FileResultError(val error: String) : FileResult()

/** An export wrote [file]; [name] is the project name. */
data class FileResultSuccess(val file: File, val name: String) : FileResult()
