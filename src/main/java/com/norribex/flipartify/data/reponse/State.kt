package com.norribex.flipartify.data.reponse

import androidx.annotation.Keep

@Keep
sealed class State
{

}

/** A frame's background changed. */
class BackgroundFrameAction : State()

/** A new frame goes after the current one. */
object FrameInsertAction : State()

/** A template image becomes the frame at [index]. */
data class InsertTemplateAction(val index: Int) : State()

/** The selection moves to the frame at [index]. */
data class MoveSelectionAction(val index: Int) : State()

/** The frame at [index] is selected. */
data class SelectFrameAction(val index: Int) : State()
