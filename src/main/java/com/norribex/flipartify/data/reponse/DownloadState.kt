package com.norribex.flipartify.data.reponse

import androidx.annotation.Keep

@Keep
sealed class DownloadState
{

}

/** No download has run. */
object Idle : DownloadState()

/** A download is running (the loading overlay shows). */
object Loading : DownloadState()

/** A download failed with [message]. */
data class Error(val message: String) : DownloadState()

/** A download finished; [message] names the file. */
data class Saved(val message: String) : DownloadState()
