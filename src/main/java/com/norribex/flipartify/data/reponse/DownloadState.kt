package com.norribex.flipartify.data.reponse

import androidx.annotation.Keep

@Keep
sealed class DownloadState
{

}
