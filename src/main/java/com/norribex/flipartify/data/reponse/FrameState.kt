package com.norribex.flipartify.data.reponse

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
sealed class FrameState
{

}

/** No frame rendered yet. */
object FrameStateIdle : FrameState()

/** A frame is being rendered (background or insert actions clear the old result first). */
object FrameStateEmpty : FrameState()

/** Rendering a frame failed; [message] is shown to the user. */
data class FrameStateError(val message: String) : FrameState()

/** A frame rendered with its background, and the [action] it was rendered for. */
data class FrameStateResult(val frameBitmap: Bitmap, val action: State) : FrameState()
